// Stand-in for Firebase Realtime Database's DataSnapshot (the real SDK is not served): a copy of
// one location of the in-process tree, taken when a listener is called.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    static Object at(Object node, String path) {
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), at(value, path));
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : FirebaseDatabase.castMap(value).entrySet()) {
                children.add(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    public String getKey() {
        return ref.getKey();
    }

    /** String, Long, Double, Boolean, or a Map for a node; null if nothing is here. */
    public Object getValue() {
        return Values.plain(value);
    }

    /** The value as valueType: text as String, whole numbers as Integer/Long, nodes as objects. */
    public <T> T getValue(Class<T> valueType) {
        return Values.convert(value, valueType);
    }
}

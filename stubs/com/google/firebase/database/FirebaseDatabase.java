// Stand-in for Firebase Realtime Database (the real SDK is not served): one in-process tree of
// values shared by every caller in the process. Nodes are sorted maps (see KEY_ORDER), leaves are
// String, Long, Double or Boolean. Writes apply at once; reads are delivered on the main thread.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Children order: keys that are 32-bit integers first, by value, then the rest as text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    final Object lock = new Object();
    private TreeMap<String, Object> root = new TreeMap<>(KEY_ORDER);

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
    }

    /** A deep copy of the value stored at path, or null (also for the root when it is empty). */
    Object read(List<String> path) {
        synchronized (lock) {
            Object node = root;
            for (String key : path) {
                if (!(node instanceof Map)) return null;
                node = ((Map<?, ?>) node).get(key);
            }
            return node instanceof Map && ((Map<?, ?>) node).isEmpty() ? null : copy(node);
        }
    }

    /** Stores an already converted value (see Values.toStored) at path; null deletes. */
    void write(List<String> path, Object value) {
        synchronized (lock) {
            if (path.isEmpty()) {
                root = value instanceof TreeMap ? castMap(value) : new TreeMap<>(KEY_ORDER);
                return;
            }
            if (value == null) {
                delete(path);
                return;
            }
            TreeMap<String, Object> node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                Object next = node.get(key);
                if (!(next instanceof TreeMap)) {
                    next = new TreeMap<String, Object>(KEY_ORDER);
                    node.put(key, next);
                }
                node = castMap(next);
            }
            node.put(path.get(path.size() - 1), value);
        }
    }

    /** Removes the value at path and every parent left empty by it, as the service does. */
    private void delete(List<String> path) {
        List<TreeMap<String, Object>> parents = new ArrayList<>();
        TreeMap<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            Object next = node.get(key);
            if (!(next instanceof TreeMap)) return;
            parents.add(node);
            node = castMap(next);
        }
        node.remove(path.get(path.size() - 1));
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(path.get(i));
            node = parents.get(i);
        }
    }

    @SuppressWarnings("unchecked")
    static TreeMap<String, Object> castMap(Object o) {
        return (TreeMap<String, Object>) o;
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            out.put((String) e.getKey(), copy(e.getValue()));
        }
        return out;
    }
}

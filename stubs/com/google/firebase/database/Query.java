// Stand-in for Firebase Realtime Database's Query (the real SDK is not served): a location in the
// in-process tree, optionally narrowed to the children whose child orderKey equals a value.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderKey;
    private final boolean filtered;
    private final String equalValue;

    Query(FirebaseDatabase database, List<String> path, String orderKey, boolean filtered, String equalValue) {
        this.database = database;
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
        this.orderKey = orderKey;
        this.filtered = filtered;
        this.equalValue = equalValue;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public Query orderByChild(String key) {
        if (key == null) throw new NullPointerException("Can't pass null for argument 'path' in orderByChild()");
        return new Query(database, path, key, false, null);
    }

    /** Children whose child orderKey is this text (a null value matches children without it). */
    public Query equalTo(String value) {
        if (orderKey == null) throw new IllegalArgumentException("equalTo needs orderByChild first");
        return new Query(database, path, orderKey, true, value);
    }

    /** Posts the data as it stands when the main thread gets to it, after this call returns. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot()));
    }

    DataSnapshot snapshot() {
        Object value = database.read(path);
        if (filtered) {
            TreeMap<String, Object> matches = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
            if (value instanceof Map) {
                for (Map.Entry<String, Object> child : FirebaseDatabase.castMap(value).entrySet()) {
                    Object v = DataSnapshot.at(child.getValue(), orderKey);
                    if (Objects.equals(v, equalValue)) matches.put(child.getKey(), child.getValue());
                }
            }
            value = matches.isEmpty() ? null : matches;
        }
        return new DataSnapshot(getRef(), value);
    }
}

// Part of the Firebase Realtime Database stand-in: turns what callers write into stored values
// and stored values back into what getValue(Class) asks for.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * Converts written values into stored ones and back, but reading a node into a class goes through
 * Gson, which fills fields directly and ignores setters, unlike the library's class mapper.
 */
final class Values {
    private static final Gson GSON = new Gson();

    private Values() {
    }

    /**
     * Whole numbers are stored as Long, other numbers as Double. Maps, collections (keys 0, 1, ...)
     * and other objects become nodes; an object gives its public getters (getX / isX, named x) and
     * public fields. Null and empty nodes give null, which deletes.
     */
    static Object toStored(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Number) {
            if (v instanceof Double || v instanceof Float) {
                double d = ((Number) v).doubleValue();
                return d == Math.rint(d) && Math.abs(d) < 9.0e15 ? (Object) (long) d : (Object) d;
            }
            return ((Number) v).longValue();
        }
        // A Character becomes a String here, while the library refuses characters; an enum is
        // stored by toString(), where the library stores name().
        if (v instanceof Character || v instanceof Enum) return v.toString();
        TreeMap<String, Object> node = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                put(node, String.valueOf(e.getKey()), e.getValue());
            }
        } else if (v instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) v) put(node, String.valueOf(i++), item);
        } else {
            try {
                for (Method m : v.getClass().getMethods()) {
                    String name = propertyName(m);
                    if (name != null) put(node, name, m.invoke(v));
                }
                for (Field f : v.getClass().getFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                        put(node, f.getName(), f.get(v));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Can't store " + v.getClass().getName(), e);
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static void put(TreeMap<String, Object> node, String key, Object value) {
        Object stored = toStored(value);
        if (stored != null) node.put(key, stored);
    }

    private static String propertyName(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
                || m.getDeclaringClass() == Object.class || m.getReturnType() == void.class) return null;
        String n = m.getName();
        int prefix = n.startsWith("get") ? 3
                : n.startsWith("is") && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class) ? 2 : 0;
        if (prefix == 0 || n.length() == prefix) return null;
        return Character.toLowerCase(n.charAt(prefix)) + n.substring(prefix + 1);
    }

    /** A stored value as valueType; throws like the service when the stored type doesn't fit. */
    @SuppressWarnings("unchecked")
    static <T> T convert(Object stored, Class<T> valueType) {
        if (stored == null) return null;
        if (valueType == Object.class || valueType.isInstance(stored) && !(stored instanceof Map)) {
            return (T) plain(stored);
        }
        if (stored instanceof Number) {
            Number n = (Number) stored;
            boolean whole = n instanceof Long;
            if (valueType == Integer.class && whole && n.longValue() == n.intValue()) return (T) Integer.valueOf(n.intValue());
            if (valueType == Long.class && whole) return (T) Long.valueOf(n.longValue());
            if (valueType == Double.class) return (T) Double.valueOf(n.doubleValue());
            if (valueType == Float.class) return (T) Float.valueOf(n.floatValue());
        }
        if (stored instanceof Map && !valueType.isPrimitive() && !Number.class.isAssignableFrom(valueType)
                && valueType != String.class && valueType != Boolean.class) {
            if (valueType.isAssignableFrom(java.util.HashMap.class)) return (T) plain(stored);
            return GSON.fromJson(GSON.toJsonTree(plain(stored)), valueType);
        }
        // Throws IllegalStateException where the library throws DatabaseException.
        throw new IllegalStateException("Failed to convert value of type "
                + stored.getClass().getName() + " to " + valueType.getSimpleName());
    }

    /** Stored nodes as plain HashMaps, the form getValue() hands out. */
    static Object plain(Object stored) {
        // Always gives a Map, even for nodes keyed 0, 1, 2..., where the library hands such
        // array-like nodes back as a List.
        if (!(stored instanceof Map)) return stored;
        java.util.HashMap<String, Object> out = new java.util.HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) stored).entrySet()) {
            out.put((String) e.getKey(), plain(e.getValue()));
        }
        return out;
    }
}

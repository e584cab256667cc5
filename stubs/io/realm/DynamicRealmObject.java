// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;

/** A stored object reached by field names, as a migration sees it. */
public class DynamicRealmObject {
    private final RealmStore store;
    private final g0 object;

    DynamicRealmObject(RealmStore store, g0 object) {
        this.store = store;
        this.object = object;
    }

    /**
     * getInt: the field's value as an int. A field that a model already keeps as text holds the
     * number's digits.
     */
    public int t2(String name) {
        Object value = get(name);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            throw new IllegalArgumentException("Field '" + name + "' holds no number");
        }
        // Text is parsed here, so a String field gives its number, where Realm Java's getInt
        // throws IllegalArgumentException for a field that holds no integer.
        return Integer.parseInt(String.valueOf(value).trim());
    }

    Object get(String name) {
        Field field = RealmStore.info(object.getClass()).field(name);
        if (field != null) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        java.util.Map<String, Object> extra = store.dynamicValues.get(object);
        return extra == null ? null : extra.get(name);
    }

    /** setString */
    public void a(String name, String value) {
        set(name, value);
    }

    void set(String name, Object value) {
        Field field = RealmStore.info(object.getClass()).field(name);
        if (field != null) {
            assign(object, field, value);
        } else {
            // A field that the model class lacks is kept in the store's side map, where Realm Java
            // throws IllegalArgumentException for a field name that does not exist.
            store.dynamicValues.computeIfAbsent(object, o -> new HashMap<>()).put(name, value);
        }
    }

    /** Writes a value into a model field, turning text into the field's number type where needed. */
    static void assign(Object object, Field field, Object value) {
        Class<?> type = field.getType();
        try {
            if (value == null && type.isPrimitive()) {
                value = type == boolean.class ? Boolean.FALSE : (Object) 0;
                if (type == long.class) {
                    value = 0L;
                } else if (type == double.class) {
                    value = 0d;
                } else if (type == float.class) {
                    value = 0f;
                }
            } else if (value != null && !type.isInstance(value) && !type.isPrimitive() && type != String.class
                    || (value != null && type.isPrimitive() && !(value instanceof Number || value instanceof Boolean))) {
                String text = String.valueOf(value);
                if (type == Integer.class || type == int.class) {
                    value = Integer.valueOf(text);
                } else if (type == Long.class || type == long.class) {
                    value = Long.valueOf(text);
                } else if (type == Double.class || type == double.class) {
                    value = Double.valueOf(text);
                } else if (type == Boolean.class || type == boolean.class) {
                    value = Boolean.valueOf(text);
                }
            } else if (value != null && type == String.class && !(value instanceof String)) {
                value = String.valueOf(value);
            }
            field.set(object, value);
        } catch (IllegalAccessException | NumberFormatException e) {
            throw new IllegalArgumentException("Cannot set field '" + field.getName() + "' to " + value, e);
        }
    }
}

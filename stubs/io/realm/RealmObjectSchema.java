// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One class's fields as migrations change them. Field values of the stored objects of the class
 * (those whose model class has this simple name) move along: a removed field loses its values, a
 * renamed one carries them to the new name.
 */
public class RealmObjectSchema {
    private final RealmStore store;
    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    RealmObjectSchema copy() {
        RealmObjectSchema copy = new RealmObjectSchema(store, className);
        copy.fields.putAll(fields);
        copy.primaryKey = primaryKey;
        return copy;
    }

    public String getClassName() {
        return className;
    }

    public boolean hasField(String name) {
        return fields.containsKey(name);
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    /** addField */
    public RealmObjectSchema a(String name, Class<?> type) {
        if (fields.containsKey(name)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + name);
        }
        fields.put(name, type);
        return this;
    }

    /** addRealmListField */
    public RealmObjectSchema a(String name, RealmObjectSchema elementSchema) {
        if (fields.containsKey(name)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + name);
        }
        fields.put(name, elementSchema);
        return this;
    }

    /** addPrimaryKey */
    public RealmObjectSchema a(String name) {
        if (primaryKey != null) {
            throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        }
        // Realm rejects a field that does not exist; this stub accepts any name.
        primaryKey = name;
        return this;
    }

    /** removePrimaryKey */
    public RealmObjectSchema f() {
        primaryKey = null;
        return this;
    }

    /** removeField: the field and its values go. */
    public RealmObjectSchema f(String name) {
        // A missing field is ignored here; Realm throws IllegalArgumentException.
        fields.remove(name);
        if (name.equals(primaryKey)) {
            primaryKey = null;
        }
        for (g0 object : objects()) {
            Map<String, Object> extra = store.dynamicValues.get(object);
            if (extra != null) {
                extra.remove(name);
            }
            Field field = RealmStore.info(object.getClass()).field(name);
            if (field != null) {
                DynamicRealmObject.assign(object, field, null);
            }
        }
        return this;
    }

    /** renameField: the values move to the new name. */
    public RealmObjectSchema a(String oldName, String newName) {
        // Realm throws when oldName is missing or newName exists; this stub overwrites newName.
        Object type = fields.remove(oldName);
        fields.put(newName, type);
        if (oldName.equals(primaryKey)) {
            primaryKey = newName;
        }
        for (g0 object : objects()) {
            DynamicRealmObject dynamic = new DynamicRealmObject(store, object);
            Object value = dynamic.get(oldName);
            Map<String, Object> extra = store.dynamicValues.get(object);
            if (extra != null) {
                extra.remove(oldName);
            }
            dynamic.set(newName, value);
        }
        return this;
    }

    /** transform: runs the function on every object of the class. */
    public RealmObjectSchema a(Function function) {
        for (g0 object : objects()) {
            function.apply(new DynamicRealmObject(store, object));
        }
        return this;
    }

    private List<g0> objects() {
        List<g0> objects = new ArrayList<>();
        for (g0 object : store.rows(g0.class)) {
            if (object.getClass().getSimpleName().equals(className)) {
                objects.add(object);
            }
        }
        return objects;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}

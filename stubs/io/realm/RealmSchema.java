// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /**
     * get: the schema of a class. The store knows a class's fields only from the model class and
     * earlier migrations, so a class not met yet is entered here empty.
     */
    public RealmObjectSchema b(String className) {
        // Realm returns null for an unknown class instead.
        return store.schemas.computeIfAbsent(className, name -> new RealmObjectSchema(store, name));
    }

    /** create */
    public RealmObjectSchema a(String className) {
        if (store.schemas.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(store, className);
        store.schemas.put(className, schema);
        return schema;
    }
}

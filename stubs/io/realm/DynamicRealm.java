// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
package io.realm;

/** The Realm a migration gets: reaches the store's objects by class name. */
public class DynamicRealm extends x {
    private final RealmSchema schema;

    DynamicRealm(RealmStore store, RealmConfiguration configuration) {
        super(store, configuration);
        schema = new RealmSchema(store);
    }

    /** getSchema */
    public RealmSchema q() {
        return schema;
    }
}

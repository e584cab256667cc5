// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
// x is the obfuscated BaseRealm, the common base of Realm and DynamicRealm.
package io.realm;

import java.io.Closeable;

public abstract class x implements Closeable {
    final RealmStore store;
    final RealmConfiguration configuration;
    boolean closed;

    x(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    /** getPath: this Realm's file, written with the store's current content. */
    public String o() {
        store.writeFile();
        return store.path;
    }

    @Override
    public void close() {
        closed = true;
    }
}

// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
// g0 is the obfuscated base of the app's Realm model classes (RealmObject extends it).
package io.realm;

public abstract class g0 implements RealmModel {
    /** The store holding this object, or null while the object is unmanaged. */
    transient RealmStore realm$store;

    /** deleteFromRealm: removes this object from the store that holds it. */
    public final void U3() {
        if (realm$store == null) {
            throw new IllegalStateException("Object is not managed by Realm, so it cannot be removed.");
        }
        realm$store.delete(this);
    }
}

// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
package io.realm;

/** Marks a class whose objects a Realm can hold. */
public interface RealmModel {
}

// Stand-in for Realm Java (io.realm.internal), which cannot be used here: an in-memory object store.
// No class implements it here: the store keeps the model objects themselves.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}

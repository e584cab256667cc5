// Stand-in for Realm Java (io.realm.internal), which cannot be used here: an in-memory object store.
// n is the obfuscated RealmObjectProxy; no class implements it here.
package io.realm.internal;

public interface n {
    /** realm$injectObjectContext */
    void g2();
}

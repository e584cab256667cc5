// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}

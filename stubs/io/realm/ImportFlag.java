// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}

// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
// c0 is the obfuscated OrderedRealmCollection.
package io.realm;

import java.util.List;

public interface c0<E> extends List<E> {
}

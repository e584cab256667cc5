// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
package io.realm;

import java.util.ArrayList;

/** A list field of a model; the store keeps it as the model holds it. */
public class RealmList<E> extends ArrayList<E> implements c0<E> {
    public RealmList() {
    }
}

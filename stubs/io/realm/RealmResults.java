// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The objects a query found. They are looked up again when a transaction has committed since the
 * last look, and stay put while a transaction runs (so a loop can delete them one by one).
 */
public class RealmResults<E> extends AbstractList<E> implements c0<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final Supplier<List<E>> query;
    private List<E> found;
    private long seenCommits = -1;

    RealmResults(RealmStore store, Class<E> clazz, Supplier<List<E>> query) {
        this.store = store;
        this.clazz = clazz;
        this.query = query;
        current();
    }

    private List<E> current() {
        long commits = store.commits;
        // Realm results change at once inside a transaction; these stay put until it commits.
        if (found == null || (commits != seenCommits && !store.isInTransaction())) {
            found = query.get();
            seenCommits = commits;
        }
        return found;
    }

    @Override
    public E get(int index) {
        return current().get(index);
    }

    @Override
    public int size() {
        return current().size();
    }

    /** where: a query over these results. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(store, clazz, () -> new ArrayList<>(current()));
    }

    /** where */
    public RealmQuery<E> k() {
        return where();
    }

    /** sort: new results in ascending order of the field; these stay as they are. */
    public RealmResults<E> a(String field) {
        return where().b(field).a();
    }

    /** deleteAllFromRealm */
    public boolean c() {
        List<E> rows = new ArrayList<>(current());
        if (!rows.isEmpty() && !store.isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        for (E row : rows) {
            store.delete((g0) row);
        }
        found = new ArrayList<>();
        return !rows.isEmpty();
    }

    /** first */
    public E d() {
        List<E> rows = current();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }
}

// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Conditions are and-ed; or() (c()) starts another group, and an object matches when every
 * condition of some group holds.
 */
public class RealmQuery<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    /** The objects searched: a whole table, or the objects of a RealmResults. */
    private final Supplier<List<E>> source;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    @SuppressWarnings("unchecked")
    RealmQuery(RealmStore store, Class<E> clazz) {
        this(store, clazz, () -> (List<E>) (List<?>) store.rows(clazz));
    }

    RealmQuery(RealmStore store, Class<E> clazz, Supplier<List<E>> source) {
        this.store = store;
        this.clazz = clazz;
        this.source = source;
        groups.add(new ArrayList<>());
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        groups.get(groups.size() - 1).add(condition);
        return this;
    }

    /** equalTo */
    public RealmQuery<E> a(String field, String value) {
        // Unlike Realm, which rejects a value of another type than the field's, comparisons cross
        // types here, so "5" matches 5. An unknown field fails only when an object is tested.
        return add(o -> RealmStore.sameValue(RealmStore.valueAt(o, field), value));
    }

    /** equalTo */
    public RealmQuery<E> a(String field, Integer value) {
        return add(o -> RealmStore.sameValue(RealmStore.valueAt(o, field), value));
    }

    /** equalTo */
    public RealmQuery<E> a(String field, Long value) {
        return add(o -> RealmStore.sameValue(RealmStore.valueAt(o, field), value));
    }

    /** equalTo */
    public RealmQuery<E> a(String field, Boolean value) {
        return add(o -> RealmStore.sameValue(RealmStore.valueAt(o, field), value));
    }

    /** notEqualTo */
    public RealmQuery<E> b(String field, Integer value) {
        return add(o -> !RealmStore.sameValue(RealmStore.valueAt(o, field), value));
    }

    /** notEqualTo */
    public RealmQuery<E> b(String field, String value) {
        return add(o -> !RealmStore.sameValue(RealmStore.valueAt(o, field), value));
    }

    /** or */
    public RealmQuery<E> c() {
        groups.add(new ArrayList<>());
        return this;
    }

    /** sort */
    public RealmQuery<E> a(String field, Sort order) {
        sortFields.add(field);
        sortOrders.add(order);
        return this;
    }

    /** sort ascending */
    public RealmQuery<E> b(String field) {
        return a(field, Sort.ASCENDING);
    }

    /** max: the largest number in the field over the matching objects, or null when none match. */
    public Number a(String field) {
        Number max = null;
        for (E object : evaluate()) {
            Object value = RealmStore.valueAt(object, field);
            // Realm throws for a non-numeric field; here such values are skipped.
            if (value instanceof Number && (max == null || RealmStore.compareValues(value, max) > 0)) {
                max = (Number) value;
            }
        }
        return max;
    }

    /** findAll: live results; they look again once another transaction has committed. */
    public RealmResults<E> a() {
        return new RealmResults<>(store, clazz, this::evaluate);
    }

    /** findFirst, or null when nothing matches. */
    public E b() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    private List<E> evaluate() {
        List<E> matches = new ArrayList<>();
        for (E object : source.get()) {
            if (matches(object)) {
                matches.add(object);
            }
        }
        if (!sortFields.isEmpty()) {
            Comparator<E> order = null;
            for (int i = 0; i < sortFields.size(); i++) {
                final String field = sortFields.get(i);
                Comparator<E> next = (x, y) -> RealmStore.compareValues(
                        RealmStore.valueAt(x, field), RealmStore.valueAt(y, field));
                if (sortOrders.get(i) == Sort.DESCENDING) {
                    next = next.reversed();
                }
                order = order == null ? next : order.thenComparing(next);
            }
            matches.sort(order);
        }
        return matches;
    }

    private boolean matches(Object object) {
        for (List<Predicate<Object>> group : groups) {
            boolean all = true;
            for (Predicate<Object> condition : group) {
                if (!condition.test(object)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}

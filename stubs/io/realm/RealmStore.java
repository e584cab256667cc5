// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
// One RealmStore per configuration path holds the objects of every model class; the objects
// kept are the managed instances themselves.
package io.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> stores = new HashMap<>();
    private static final Map<Class<?>, ModelInfo> models = new HashMap<>();

    final String path;
    private final byte[] encryptionKey;
    volatile long schemaVersion;
    private final Map<Class<?>, List<g0>> tables = new LinkedHashMap<>();
    /** Values of fields that a migration added and that no model class declares. */
    final Map<g0, Map<String, Object>> dynamicValues = new IdentityHashMap<>();
    final Map<String, RealmObjectSchema> schemas = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Snapshot snapshot;
    /** Counts committed transactions, so results made earlier know when to look again. */
    volatile long commits;

    private RealmStore(RealmConfiguration configuration) {
        this.path = configuration.getPath();
        this.encryptionKey = configuration.getEncryptionKey();
        this.schemaVersion = configuration.getSchemaVersion();
    }

    static RealmStore open(RealmConfiguration configuration) {
        RealmStore store;
        synchronized (stores) {
            store = stores.get(configuration.getPath());
            if (store == null) {
                store = new RealmStore(configuration);
                stores.put(store.path, store);
                return store;
            }
        }
        if (!Arrays.equals(store.encryptionKey, configuration.getEncryptionKey())) {
            throw new IllegalArgumentException("Realm at " + store.path + " is encrypted with another key");
        }
        if (store.schemaVersion == configuration.getSchemaVersion()) {
            return store;
        }
        store.writeLock.lock();
        try {
            if (store.schemaVersion > configuration.getSchemaVersion()) {
                throw new IllegalArgumentException("Provided schema version " + configuration.getSchemaVersion()
                        + " is less than last set version " + store.schemaVersion);
            }
            if (store.schemaVersion < configuration.getSchemaVersion()) {
                if (configuration.getMigration() == null) {
                    throw new IllegalStateException("Migration is required due to schema version change, from "
                            + store.schemaVersion + " to " + configuration.getSchemaVersion());
                }
                store.beginTransaction();
                try {
                    configuration.getMigration().migrate(new DynamicRealm(store, configuration),
                            store.schemaVersion, configuration.getSchemaVersion());
                } catch (RuntimeException | Error e) {
                    store.rollbackTransaction();
                    throw e;
                }
                store.schemaVersion = configuration.getSchemaVersion();
                store.commitTransaction();
            }
        } finally {
            store.writeLock.unlock();
        }
        return store;
    }

    // ---- transactions ----

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void beginTransaction() {
        writeLock.lock();
        if (writeLock.getHoldCount() == 1) {
            synchronized (this) {
                snapshot = new Snapshot();
            }
        }
    }

    void commitTransaction() {
        if (writeLock.getHoldCount() == 1) {
            synchronized (this) {
                snapshot = null;
                commits++;
            }
        }
        writeLock.unlock();
    }

    void rollbackTransaction() {
        if (writeLock.getHoldCount() == 1) {
            synchronized (this) {
                snapshot.restore();
                snapshot = null;
            }
        }
        writeLock.unlock();
    }

    /** What every table held and every field's value when the transaction began. */
    private final class Snapshot {
        private final Map<Class<?>, List<g0>> tableRows = new HashMap<>();
        private final Map<g0, Object[]> values = new IdentityHashMap<>();
        private final long version = schemaVersion;
        private final Map<g0, Map<String, Object>> dynamic = new IdentityHashMap<>();
        private final Map<String, RealmObjectSchema> schemaCopy = new LinkedHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<g0>> table : tables.entrySet()) {
                tableRows.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (g0 row : table.getValue()) {
                    values.put(row, info(row.getClass()).read(row));
                }
            }
            for (Map.Entry<g0, Map<String, Object>> entry : dynamicValues.entrySet()) {
                dynamic.put(entry.getKey(), new HashMap<>(entry.getValue()));
            }
            for (Map.Entry<String, RealmObjectSchema> entry : schemas.entrySet()) {
                schemaCopy.put(entry.getKey(), entry.getValue().copy());
            }
        }

        void restore() {
            for (List<g0> rows : tables.values()) {
                for (g0 row : rows) {
                    row.realm$store = null;
                }
            }
            tables.clear();
            for (Map.Entry<Class<?>, List<g0>> table : tableRows.entrySet()) {
                tables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (g0 row : table.getValue()) {
                    row.realm$store = RealmStore.this;
                    info(row.getClass()).write(row, values.get(row));
                }
            }
            schemaVersion = version;
            dynamicValues.clear();
            dynamicValues.putAll(dynamic);
            schemas.clear();
            schemas.putAll(schemaCopy);
        }
    }

    // ---- objects ----

    synchronized List<g0> rows(Class<?> clazz) {
        List<g0> rows = new ArrayList<>();
        for (Map.Entry<Class<?>, List<g0>> table : tables.entrySet()) {
            if (clazz.isAssignableFrom(table.getKey())) {
                rows.addAll(table.getValue());
            }
        }
        return rows;
    }

    private List<g0> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    synchronized <E extends RealmModel> E create(Class<E> clazz) {
        g0 object = (g0) info(clazz).newInstance();
        object.realm$store = this;
        table(clazz).add(object);
        return clazz.cast(object);
    }

    synchronized void delete(g0 object) {
        List<g0> rows = tables.get(object.getClass());
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == object) {
                    rows.remove(i);
                    break;
                }
            }
        }
        dynamicValues.remove(object);
        object.realm$store = null;
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E copyToRealm(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return (E) toManaged(object, new IdentityHashMap<>());
    }

    /** The managed object for this one: the stored object with the same primary key, updated, or a new one. */
    private Object toManaged(Object value, IdentityHashMap<Object, Object> done) {
        if (value instanceof g0) {
            g0 object = (g0) value;
            if (object.realm$store == this) {
                return object;
            }
            Object known = done.get(object);
            if (known != null) {
                return known;
            }
            ModelInfo info = info(object.getClass());
            g0 target = null;
            if (info.primaryKey != null) {
                Object key = info.get(object, info.primaryKey);
                for (g0 row : table(object.getClass())) {
                    if (sameValue(info.get(row, info.primaryKey), key)) {
                        target = row;
                        break;
                    }
                }
            }
            boolean isNew = target == null;
            if (isNew) {
                target = (g0) info.newInstance();
            }
            done.put(object, target);
            for (Field field : info.fields) {
                info.set(target, field, toManaged(info.get(object, field), done));
            }
            if (isNew) {
                target.realm$store = this;
                table(object.getClass()).add(target);
            }
            return target;
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(toManaged(element, done));
            }
            return list;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E copyFromRealm(E object) {
        if (!(object instanceof g0) || ((g0) object).realm$store == null) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) toUnmanaged(object, new IdentityHashMap<>());
    }

    private Object toUnmanaged(Object value, IdentityHashMap<Object, Object> done) {
        if (value instanceof g0) {
            Object known = done.get(value);
            if (known != null) {
                return known;
            }
            ModelInfo info = info(value.getClass());
            g0 copy = (g0) info.newInstance();
            done.put(value, copy);
            for (Field field : info.fields) {
                info.set(copy, field, toUnmanaged(info.get(value, field), done));
            }
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(toUnmanaged(element, done));
            }
            return list;
        }
        return value;
    }

    // ---- field values ----

    /**
     * The value at a field path such as "conversation_id" or "message.message_time"; a name is a
     * field's serialized name or its Java name.
     */
    static Object valueAt(Object object, String path) {
        Object current = object;
        for (String name : path.split("\\.")) {
            if (current == null) {
                return null;
            }
            ModelInfo info = info(current.getClass());
            Field field = info.field(name);
            if (field == null) {
                RealmStore store = ((g0) current).realm$store;
                Map<String, Object> extra = store == null ? null : store.dynamicValues.get(current);
                if (extra != null && extra.containsKey(name)) {
                    current = extra.get(name);
                    continue;
                }
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                        + current.getClass().getSimpleName() + "'.");
            }
            current = info.get(current, field);
        }
        return current;
    }

    /** Equality as a query sees it: numbers by value, and a number against its text. */
    static boolean sameValue(Object a, Object b) {
        if (Objects.equals(a, b)) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        if (a instanceof String || b instanceof String) {
            return String.valueOf(a).equals(String.valueOf(b));
        }
        return false;
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    static synchronized ModelInfo info(Class<?> clazz) {
        return models.computeIfAbsent(clazz, ModelInfo::new);
    }

    /** The persisted fields of a model class: every instance field it declares below g0. */
    static final class ModelInfo {
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        final Field primaryKey;
        private final Constructor<?> constructor;

        ModelInfo(Class<?> clazz) {
            Field key = null;
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != g0.class && c != Object.class;
                 c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    byName.putIfAbsent(field.getName(), field);
                    SerializedName serialized = field.getAnnotation(SerializedName.class);
                    if (serialized != null) {
                        byName.put(serialized.value(), field);
                    }
                    if (key == null && field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                }
            }
            primaryKey = key;
            try {
                constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(clazz.getName() + " needs a constructor without parameters", e);
            }
        }

        Field field(String name) {
            return byName.get(name);
        }

        Object newInstance() {
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create " + constructor.getDeclaringClass().getName(), e);
            }
        }

        Object get(Object object, Field field) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Object object, Field field, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        Object[] read(Object object) {
            Object[] values = new Object[fields.size()];
            for (int i = 0; i < values.length; i++) {
                Object value = get(object, fields.get(i));
                values[i] = value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : value;
            }
            return values;
        }

        @SuppressWarnings("unchecked")
        void write(Object object, Object[] values) {
            for (int i = 0; i < values.length; i++) {
                Object value = values[i];
                Field field = fields.get(i);
                if (value instanceof ArrayList && !(value instanceof RealmList)) {
                    Object current = get(object, field);
                    if (current instanceof RealmList) {
                        ((RealmList<Object>) current).clear();
                        ((RealmList<Object>) current).addAll((List<Object>) value);
                        continue;
                    }
                    RealmList<Object> list = new RealmList<>();
                    list.addAll((List<Object>) value);
                    value = list;
                }
                set(object, field, value);
            }
        }
    }
}

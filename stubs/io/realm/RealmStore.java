// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
// One RealmStore per configuration path holds the objects of every model class; the objects
// kept are the managed instances themselves. The store is written to its file when the file's
// path is asked for (the app reaches the file only that way, to back it up), and a store whose
// file was replaced reads it on its next open (a restored backup).
package io.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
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
    /**
     * Only compared against the key of a later open. writeFile stores the data without encryption,
     * whereas Realm encrypts its file with this key.
     */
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
                store.readFileIfReplaced();
                return store;
            }
        }
        store.readFileIfReplaced();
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
                // Realm throws RealmMigrationNeededException in this case; this stub throws
                // IllegalStateException instead.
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

    // ---- the file ----

    private static final String FILE_FORMAT = "realm-stand-in 1";
    private static final int NULL = 0, TEXT = 1, INT = 2, LONG = 3, DOUBLE = 4, FLOAT = 5, BOOLEAN = 6, SHORT = 7,
            BYTE = 8, DATE = 9, BYTES = 10, OBJECT = 11, LIST = 12;
    /** Length and time of the file as this store last wrote or read it. */
    private long fileLength = -1, fileTime = -1;

    /** Writes every table, with the fields migrations added, to the store's file. */
    void writeFile() {
        writeLock.lock();
        try {
            synchronized (this) {
                File file = new File(path);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                List<g0> all = new ArrayList<>();
                IdentityHashMap<Object, Integer> index = new IdentityHashMap<>();
                for (List<g0> rows : tables.values()) {
                    for (g0 row : rows) {
                        index.put(row, all.size());
                        all.add(row);
                    }
                }
                try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
                    out.writeUTF(FILE_FORMAT);
                    out.writeInt(tables.size());
                    for (Map.Entry<Class<?>, List<g0>> table : tables.entrySet()) {
                        out.writeUTF(table.getKey().getName());
                        out.writeInt(table.getValue().size());
                    }
                    for (g0 row : all) {
                        ModelInfo info = info(row.getClass());
                        for (Field field : info.fields) {
                            writeValue(out, info.get(row, field), index);
                        }
                        Map<String, Object> extra = dynamicValues.get(row);
                        out.writeInt(extra == null ? 0 : extra.size());
                        if (extra != null) {
                            for (Map.Entry<String, Object> entry : extra.entrySet()) {
                                out.writeUTF(entry.getKey());
                                writeValue(out, entry.getValue(), index);
                            }
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("Could not write " + path, e);
                }
                fileLength = file.length();
                fileTime = file.lastModified();
            }
        } finally {
            writeLock.unlock();
        }
    }

    /** Reads the file when it is not the one this store last wrote or read. */
    private void readFileIfReplaced() {
        File file = new File(path);
        if (!file.isFile() || (file.length() == fileLength && file.lastModified() == fileTime)) {
            return;
        }
        writeLock.lock();
        try {
            synchronized (this) {
                Map<Class<?>, List<g0>> read = new LinkedHashMap<>();
                Map<g0, Map<String, Object>> extras = new IdentityHashMap<>();
                try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                    if (!FILE_FORMAT.equals(in.readUTF())) {
                        throw new IllegalStateException("Not a Realm file: " + path);
                    }
                    List<g0> all = new ArrayList<>();
                    int tableCount = in.readInt();
                    for (int t = 0; t < tableCount; t++) {
                        Class<?> clazz = Class.forName(in.readUTF(), true, RealmStore.class.getClassLoader());
                        List<g0> rows = new ArrayList<>();
                        for (int n = in.readInt(); n > 0; n--) {
                            g0 row = (g0) info(clazz).newInstance();
                            row.realm$store = this;
                            rows.add(row);
                            all.add(row);
                        }
                        read.put(clazz, rows);
                    }
                    for (g0 row : all) {
                        ModelInfo info = info(row.getClass());
                        for (Field field : info.fields) {
                            info.set(row, field, readValue(in, all));
                        }
                        int extraCount = in.readInt();
                        if (extraCount > 0) {
                            Map<String, Object> extra = new HashMap<>();
                            for (int e = 0; e < extraCount; e++) {
                                extra.put(in.readUTF(), readValue(in, all));
                            }
                            extras.put(row, extra);
                        }
                    }
                } catch (IOException | ClassNotFoundException | RuntimeException e) {
                    // A file still being written (a restore copying over it): read it on a later open.
                    return;
                }
                for (List<g0> rows : tables.values()) {
                    for (g0 row : rows) {
                        row.realm$store = null;
                    }
                }
                tables.clear();
                tables.putAll(read);
                dynamicValues.clear();
                dynamicValues.putAll(extras);
                commits++;
                fileLength = file.length();
                fileTime = file.lastModified();
            }
        } finally {
            writeLock.unlock();
        }
    }

    private static void writeValue(DataOutputStream out, Object value, IdentityHashMap<Object, Integer> index) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof String) {
            byte[] bytes = ((String) value).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            out.writeByte(TEXT);
            out.writeInt(bytes.length);
            out.write(bytes);
        } else if (value instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) value);
        } else if (value instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) value);
        } else if (value instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Short) {
            out.writeByte(SHORT);
            out.writeShort((Short) value);
        } else if (value instanceof Byte) {
            out.writeByte(BYTE);
            out.writeByte((Byte) value);
        } else if (value instanceof java.util.Date) {
            out.writeByte(DATE);
            out.writeLong(((java.util.Date) value).getTime());
        } else if (value instanceof byte[]) {
            out.writeByte(BYTES);
            out.writeInt(((byte[]) value).length);
            out.write((byte[]) value);
        } else if (value instanceof g0) {
            Integer i = index.get(value);
            out.writeByte(i == null ? NULL : OBJECT);
            if (i != null) {
                out.writeInt(i);
            }
        } else if (value instanceof List) {
            out.writeByte(LIST);
            out.writeInt(((List<?>) value).size());
            for (Object element : (List<?>) value) {
                writeValue(out, element, index);
            }
        } else {
            throw new IllegalStateException("A Realm field cannot hold " + value.getClass().getName());
        }
    }

    private static Object readValue(DataInputStream in, List<g0> all) throws IOException {
        switch (in.readByte()) {
            case NULL: return null;
            case TEXT: {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
            }
            case INT: return in.readInt();
            case LONG: return in.readLong();
            case DOUBLE: return in.readDouble();
            case FLOAT: return in.readFloat();
            case BOOLEAN: return in.readBoolean();
            case SHORT: return in.readShort();
            case BYTE: return in.readByte();
            case DATE: return new java.util.Date(in.readLong());
            case BYTES: {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return bytes;
            }
            case OBJECT: return all.get(in.readInt());
            case LIST: {
                RealmList<Object> list = new RealmList<>();
                for (int n = in.readInt(); n > 0; n--) {
                    list.add(readValue(in, all));
                }
                return list;
            }
            default: throw new IOException("Unknown value in a Realm file");
        }
    }

    // ---- transactions ----

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void beginTransaction() {
        writeLock.lock();
        // Nested begins on one thread only deepen the lock's hold count, and only the outermost
        // one takes a snapshot. Realm instead throws IllegalStateException when a write
        // transaction is already open.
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

    /**
     * There is no write-transaction check and no primary-key requirement here. Realm's
     * createObject throws outside a write transaction, and also for a class that has a primary key
     * when no key value is given.
     */
    synchronized <E extends RealmModel> E create(Class<E> clazz) {
        g0 object = (g0) info(clazz).newInstance();
        object.realm$store = this;
        table(clazz).add(object);
        return clazz.cast(object);
    }

    /**
     * There is no write-transaction check here. Realm's deleteFromRealm throws
     * IllegalStateException outside a write transaction; RealmResults.c makes that check itself
     * before calling this.
     */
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

    /**
     * This stub runs without a write transaction and updates the stored object with the same
     * primary key, as copyToRealmOrUpdate would. Realm's copyToRealm throws outside a write
     * transaction, and throws when an object with that primary key already exists.
     */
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
        // Here a number matches its own text, so 5 equals "5". Realm's equalTo with a value of
        // another type than the field throws IllegalArgumentException instead.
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
                    // Realm ignores Gson's SerializedName. A query that uses such a name therefore
                    // works in this stub but fails in Realm unless the name matches the Java field
                    // name.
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

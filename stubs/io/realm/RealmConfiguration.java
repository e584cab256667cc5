// Stand-in for Realm Java (io.realm), which cannot be used here: an in-memory object store.
package io.realm;

import java.io.File;

/** Which store to open (by file name in the directory given to Realm.b(Context)), its key, version and migration. */
public class RealmConfiguration {
    private final String path;
    private final byte[] encryptionKey;
    private final long schemaVersion;
    private final RealmMigration migration;

    RealmConfiguration(Builder builder) {
        this.path = new File(builder.directory, builder.fileName).getPath();
        this.encryptionKey = builder.encryptionKey;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public String getPath() {
        return path;
    }

    public byte[] getEncryptionKey() {
        return encryptionKey == null ? null : encryptionKey.clone();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public static class Builder {
        private final File directory;
        private final String fileName = "default.realm";
        private byte[] encryptionKey;
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
            if (Realm.directory == null) {
                throw new IllegalStateException("Call Realm.b(Context) before creating a RealmConfiguration");
            }
            directory = Realm.directory;
        }

        /** encryptionKey: a 64-byte key. */
        public Builder a(byte[] key) {
            if (key == null || key.length != 64) {
                throw new IllegalArgumentException("The encryption key must be 64 bytes long");
            }
            encryptionKey = key.clone();
            return this;
        }

        /** schemaVersion */
        public Builder a(long version) {
            if (version < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher");
            }
            schemaVersion = version;
            return this;
        }

        /** migration */
        public Builder a(RealmMigration realmMigration) {
            // A null migration is accepted and kept here, where Realm Java throws
            // IllegalArgumentException for a null migration.
            migration = realmMigration;
            return this;
        }

        /** build */
        public RealmConfiguration a() {
            return new RealmConfiguration(this);
        }
    }
}

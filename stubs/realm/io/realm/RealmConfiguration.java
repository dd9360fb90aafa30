// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm;

/**
 * Settings of one Realm. The name selects the in-memory store: every configuration with the same
 * name reaches the same stored objects for the life of the process.
 */
public class RealmConfiguration {
    private final String name;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
    }

    public String getRealmFileName() {
        return name;
    }

    public static class Builder {
        private String name = "default.realm";

        /** As in Realm, a configuration can only be built after Realm.init(Context). */
        public Builder() {
            if (!Realm.isInitialized()) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        /** Recorded by Realm to detect schema changes; an in-memory store has none to detect. */
        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            return this;
        }

        /** Nothing is kept across processes here, so there is never an old schema to migrate. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}

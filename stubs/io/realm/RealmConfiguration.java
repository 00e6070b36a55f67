// Stand-in for the Realm database: where the data file lives and whether unreadable data is discarded.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final File file;
    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(File file, boolean deleteRealmIfMigrationNeeded) {
        this.file = file;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    public static class Builder {

        private final File mFile;
        private boolean mDelete;

        public Builder() {
            mFile = new File(Realm.filesDir, "default.realm");
        }

        public Builder deleteRealmIfMigrationNeeded() {
            mDelete = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(mFile, mDelete);
        }
    }
}

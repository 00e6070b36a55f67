// Stand-in for the Realm database: objects committed in a transaction are appended to one file in
// the app's files folder (Java serialization), so later instances and app starts read them back.
// Realm is served as an AAR, but its native library loads only on Android, not under Robolectric.
package io.realm;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Realm {

    static File filesDir;

    private final RealmConfiguration mConfig;
    private List<RealmObject> mPending;
    private List<RealmObject> mDeleted;

    private Realm(RealmConfiguration config) {
        mConfig = config;
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static Realm getInstance(RealmConfiguration config) {
        Realm realm = new Realm(config);
        realm.readAll();
        return realm;
    }

    public void beginTransaction() {
        mPending = new ArrayList<>();
        mDeleted = new ArrayList<>();
    }

    public void commitTransaction() {
        List<RealmObject> all = readAll();
        all.addAll(mPending);
        // Objects read back are copies, so a deleted one is found by its stored content.
        for (RealmObject gone : mDeleted) {
            // Every stored object with the same content is removed, so deleting one of two
            // identical objects removes both, where Realm deletes only the given objects.
            all.removeIf(object -> Arrays.equals(toBytes(gone), toBytes(object)));
        }
        try (OutputStream out = new FileOutputStream(mConfig.file)) {
            out.write(toBytes(all));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mPending = null;
        mDeleted = null;
    }

    // Nothing is held open between calls: each one reads or writes the file itself.
    public void close() {
    }

    /**
     * The returned object is a detached serialized copy: unlike the managed object Realm returns,
     * later changes to it are not stored.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        E stored = copy(object);
        mPending.add(stored);
        return stored;
    }

    void delete(List<? extends RealmObject> objects) {
        mDeleted.addAll(objects);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> modelClass) {
        return new RealmQuery<>(this, modelClass);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E object : objects) {
            list.add(copy(object));
        }
        return list;
    }

    <E extends RealmObject> List<E> objectsOf(Class<E> modelClass) {
        List<RealmObject> all = readAll();
        // Deletions pending in the running transaction still show up here until commit, whereas
        // Realm stops returning deleted objects at once.
        if (mPending != null) {
            all.addAll(mPending);
        }
        List<E> found = new ArrayList<>();
        for (RealmObject object : all) {
            if (object.getClass() == modelClass) {
                found.add(modelClass.cast(object));
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private List<RealmObject> readAll() {
        File file = mConfig.file;
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (InputStream in = new FileInputStream(file)) {
            return (List<RealmObject>) fromBytes(in);
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            // Any read failure, not only a schema change, discards the whole file when
            // deleteRealmIfMigrationNeeded is set.
            if (!mConfig.deleteRealmIfMigrationNeeded) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
            file.delete();
            return new ArrayList<>();
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            return (E) fromBytes(new ByteArrayInputStream(toBytes(object)));
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] toBytes(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static Object fromBytes(InputStream in) throws IOException, ClassNotFoundException {
        try (ObjectInputStream objects = new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                try {
                    return Class.forName(desc.getName(), false, Realm.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    return super.resolveClass(desc);
                }
            }
        }) {
            return objects.readObject();
        }
    }
}

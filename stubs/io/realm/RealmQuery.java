// Stand-in for the Realm database: a query for the stored objects of one class, optionally those
// whose field holds a given value.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Realm mRealm;
    private final Class<E> mClass;
    private Field mField;
    private String mValue;

    RealmQuery(Realm realm, Class<E> modelClass) {
        mRealm = realm;
        mClass = modelClass;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        try {
            mField = mClass.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(e);
        }
        mField.setAccessible(true);
        // Only one condition is kept: a second equalTo replaces the first instead of being
        // combined with it as in Realm.
        mValue = value;
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        try {
            for (E object : mRealm.objectsOf(mClass)) {
                if (mField == null || Objects.equals(mField.get(object), mValue)) {
                    found.add(object);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return new RealmResults<>(mRealm, found);
    }
}

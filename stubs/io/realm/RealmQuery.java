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
    private final List<Field> mFields = new ArrayList<>();
    private final List<String> mValues = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> modelClass) {
        mRealm = realm;
        mClass = modelClass;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        try {
            Field field = mClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            mFields.add(field);
            mValues.add(value);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + mClass.getSimpleName(), e);
        }
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : mRealm.objectsOf(mClass)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        return new RealmResults<>(mRealm, found);
    }

    private boolean matches(E object) {
        try {
            for (int i = 0; i < mFields.size(); i++) {
                if (!Objects.equals(mFields.get(i).get(object), mValues.get(i))) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for the Realm database: a query for all stored objects of one class.
package io.realm;

public class RealmQuery<E extends RealmObject> {

    private final Realm mRealm;
    private final Class<E> mClass;

    RealmQuery(Realm realm, Class<E> modelClass) {
        mRealm = realm;
        mClass = modelClass;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mRealm.objectsOf(mClass));
    }
}

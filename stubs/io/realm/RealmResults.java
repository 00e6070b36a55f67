// Stand-in for the Realm database: the read-only list of objects a query found, which can delete
// them within a transaction.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm mRealm;
    private final List<E> mItems;

    RealmResults(Realm realm, List<E> items) {
        mRealm = realm;
        mItems = items;
    }

    // Deletes the found objects from the database when the running transaction commits.
    public void deleteAllFromRealm() {
        mRealm.delete(mItems);
    }

    @Override
    public E get(int index) {
        return mItems.get(index);
    }

    @Override
    public int size() {
        return mItems.size();
    }
}

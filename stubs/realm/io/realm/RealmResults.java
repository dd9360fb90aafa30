// Stand-in for the Realm Java library (io.realm), written for this project: an in-memory object store.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The managed objects a query found, as a read-only list (add/remove are unsupported, as in Realm).
 * The list is taken when the query runs; deleteAllFromRealm empties it.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        // Unlike Realm, which throws IllegalStateException after close, get never checks that the
        // Realm is open.
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes every object of these results from the store; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        if (rows.isEmpty()) {
            return false;
        }
        for (E row : rows) {
            realm.remove((RealmModel) row);
        }
        rows.clear();
        return true;
    }
}

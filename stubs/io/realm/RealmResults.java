// Stand-in for Realm Java's io.realm.RealmResults: Realm's native core can't load on a desktop JVM.
// Holds the rows a query found, in store order.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes these rows from the store (inside a write transaction); false when there were none. */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        if (rows.isEmpty())
            return false;
        realm.removeRows(rows);
        rows.clear();
        return true;
    }
}

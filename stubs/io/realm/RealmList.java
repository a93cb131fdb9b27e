// Stand-in for Realm Java's io.realm.RealmList: Realm's native core can't load on a desktop JVM.
// A plain list; stored objects keep their lists as RealmList copies.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}

// Stand-in for Realm Java's io.realm.RealmObject: Realm's native core can't load on a desktop JVM.
// The base class of the stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {
}

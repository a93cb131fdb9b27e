// Stand-in for Realm Java's io.realm.RealmModel: Realm's native core can't load on a desktop JVM.
// Marks the classes Realm stores.
package io.realm;

public interface RealmModel {
}

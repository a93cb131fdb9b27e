// Stand-in for Realm Java's io.realm.DynamicRealm: Realm's native core can't load on a desktop JVM.
// Only the type that RealmMigration.migrate takes; nothing creates one.
package io.realm;

public class DynamicRealm {
}

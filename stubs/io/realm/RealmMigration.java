// Stand-in for Realm Java's io.realm.RealmMigration: Realm's native core can't load on a desktop
// JVM. The stand-in keeps objects in memory, with no schema on disk to migrate, so migrate is
// declared for the migration to implement and never called.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}

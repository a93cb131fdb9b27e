// Stand-in for Realm Java's io.realm.RealmObjectSchema: Realm's native core can't load on a
// desktop JVM. Only the nested Function interface a migration step implements; nothing calls it.
package io.realm;

public abstract class RealmObjectSchema {

    public interface Function {

        void apply(DynamicRealmObject obj);
    }
}

// Stand-in for Realm Java's io.realm.DynamicRealmObject: Realm's native core can't load on a
// desktop JVM. Only the type that RealmObjectSchema.Function.apply takes; nothing creates one.
package io.realm;

public class DynamicRealmObject {
}

// Stand-in for Realm Java's io.realm.ImportFlag: Realm's native core can't load on a desktop JVM.
// The app passes no flag (only empty arrays), so none is declared.
package io.realm;

public enum ImportFlag {
}

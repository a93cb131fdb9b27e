// Stand-in for Realm Java's io.realm.DefaultRealmModuleMediator, which Realm's annotation
// processor generates from the models (Realm's native core can't load on a desktop JVM, and the
// models' @PrimaryKey annotations did not survive). Here it only names each model's primary key.
package io.realm;

import java.util.Map;

class DefaultRealmModuleMediator {

    private static final Map<String, String> PRIMARY_KEYS = Map.ofEntries(
            Map.entry("app.data.rlm.RealmCredentials", "login"),
            Map.entry("app.data.rlm.RlmUser", "type"),
            Map.entry("app.data.rlm.RealmHomeZone", "id"),
            Map.entry("app.data.rlm.RealmCity", "id"),
            Map.entry("app.data.rlm.RlmLayer", "id"),
            Map.entry("app.data.rlm.RlmParking", "id"),
            Map.entry("app.data.rlm.RlmOperatingHour", "uuid"),
            Map.entry("app.data.rlm.RealmJourney", "id"),
            Map.entry("app.data.rlm.RlmJourneyVehicle", "id"),
            Map.entry("app.data.rlm.RlmStation", "id"),
            Map.entry("app.data.rlm.RlmVehicleModel", "id"));

    /** The primary key field of the class, or null when it has none. */
    static String primaryKey(Class<?> clazz) {
        return PRIMARY_KEYS.get(clazz.getName());
    }
}

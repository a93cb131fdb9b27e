package app.data.rlm;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Realm migration whose only member does nothing, so it adds no behaviour.
 */
public class NoopRealmMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}

package app.api.request;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Filter implementation whose only member does nothing, so it adds no behaviour.
 */
public class NoopFilter implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}

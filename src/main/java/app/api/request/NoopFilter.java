package app.api.request;

import io.realm.RealmMigration;

/**
 * Filter implementation with no members of its own, so it adds no behaviour.
 */
public class NoopFilter implements RealmMigration {

}

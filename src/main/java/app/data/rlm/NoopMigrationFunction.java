package app.data.rlm;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

/**
 * Binding whose constructor accepts a NoopRealmMigration but keeps nothing from it.
 */
public class NoopMigrationFunction implements RealmObjectSchema.Function {

    public NoopMigrationFunction(NoopRealmMigration migration) {

    }

    @Override
    public void apply(DynamicRealmObject obj) {

    }
}

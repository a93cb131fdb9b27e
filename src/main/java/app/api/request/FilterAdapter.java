package app.api.request;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

/**
 * Binding whose constructor accepts a NoopFilter but keeps nothing from it.
 */
public class FilterAdapter implements RealmObjectSchema.Function {

    public FilterAdapter(NoopFilter filter) {

    }

    @Override
    public void apply(DynamicRealmObject obj) {

    }
}

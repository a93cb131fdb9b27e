package app.api.request;

import androidx.annotation.NonNull;

import app.journey2.ImportFlags;
import app.journey2.RealmInstance;

import java.util.List;

/**
 * Transaction that calls where on the class, then insertOrUpdateAll on every item, passing no
 * import flags.
 */
public class ClassListRequest implements RealmInstance.Transaction {
    public final Class targetClass;
    public final List items;

    public ClassListRequest(@NonNull final Class clazz, @NonNull final List items) {
        this.targetClass = clazz;
        this.items = items;
    }

    @Override
    public void execute(@NonNull RealmInstance realmInstance) {
        realmInstance.where(targetClass);
        realmInstance.insertOrUpdateAll(items, new ImportFlags[0]);
    }
}

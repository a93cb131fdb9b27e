package app.api.request;

import androidx.annotation.NonNull;

import app.journey2.ImportFlags;
import app.journey2.RealmInstance;
import app.journey2.RealmModel;

/**
 * Transaction that calls where on the class, then insertOrUpdate with the given model, passing no
 * import flags.
 */
public class ClassFilterRequest implements RealmInstance.Transaction {
    public final Class targetClass;
    public final RealmModel filter;

    public ClassFilterRequest(@NonNull final Class clazz, @NonNull final RealmModel filter) {
        this.targetClass = clazz;
        this.filter = filter;
    }

    @Override
    public void execute(@NonNull RealmInstance realmInstance) {
        realmInstance.where(targetClass);
        realmInstance.insertOrUpdate(filter, new ImportFlags[0]);
    }
}

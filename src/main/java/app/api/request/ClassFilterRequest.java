package app.api.request;

import androidx.annotation.NonNull;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmModel;

/**
 * Transaction that deletes the class, then copyToRealmOrUpdate with the given model, passing no
 * import flags.
 */
public class ClassFilterRequest implements Realm.Transaction {
    public final Class targetClass;
    public final RealmModel filter;

    public ClassFilterRequest(@NonNull final Class clazz, @NonNull final RealmModel filter) {
        this.targetClass = clazz;
        this.filter = filter;
    }

    @Override
    public void execute(@NonNull Realm realmInstance) {
        realmInstance.delete(targetClass);
        realmInstance.copyToRealmOrUpdate(filter, new ImportFlag[0]);
    }
}

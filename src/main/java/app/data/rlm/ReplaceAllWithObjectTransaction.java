package app.data.rlm;

import androidx.annotation.NonNull;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmModel;

/**
 * Transaction that deletes the class, then copyToRealmOrUpdate with the given model, passing no
 * import flags.
 */
public class ReplaceAllWithObjectTransaction implements Realm.Transaction {
    public final Class targetClass;
    public final RealmModel model;

    public ReplaceAllWithObjectTransaction(@NonNull final Class clazz, @NonNull final RealmModel model) {
        this.targetClass = clazz;
        this.model = model;
    }

    @Override
    public void execute(@NonNull Realm realmInstance) {
        realmInstance.delete(targetClass);
        realmInstance.copyToRealmOrUpdate(model, new ImportFlag[0]);
    }
}

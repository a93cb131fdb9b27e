package app.data.rlm;

import androidx.annotation.NonNull;

import io.realm.ImportFlag;
import io.realm.Realm;

import java.util.List;

/**
 * Transaction that deletes the class, then copyToRealmOrUpdate on every item, passing no
 * import flags.
 */
public class ReplaceAllWithListTransaction<E> implements Realm.Transaction {
    public final Class targetClass;
    public final List items;

    public ReplaceAllWithListTransaction(@NonNull final Class clazz, @NonNull final List items) {
        this.targetClass = clazz;
        this.items = items;
    }

    @Override
    public void execute(@NonNull Realm realmInstance) {
        realmInstance.delete(targetClass);
        realmInstance.copyToRealmOrUpdate(items, new ImportFlag[0]);
    }
}

package app.data.rlm;

import androidx.annotation.NonNull;

import io.realm.Realm;

/**
 * Transaction that deletes every stored object of the class.
 */
public class DeleteAllTransaction implements Realm.Transaction {
    public final Class targetClass;

    public DeleteAllTransaction(@NonNull final Class clazz) {
        this.targetClass = clazz;
    }

    @Override
    public void execute(@NonNull Realm realmInstance) {
        realmInstance.delete(targetClass);
    }
}

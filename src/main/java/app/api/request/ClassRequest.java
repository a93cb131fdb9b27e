package app.api.request;

import androidx.annotation.NonNull;

import app.journey2.RealmInstance;

/**
 * Transaction that only calls where on the stored class and writes nothing.
 */
public class ClassRequest implements RealmInstance.Transaction {
    public final Class targetClass;

    public ClassRequest(@NonNull final Class clazz) {
        this.targetClass = clazz;
    }

    @Override
    public void execute(@NonNull RealmInstance realmInstance) {
        realmInstance.where(targetClass);
    }
}

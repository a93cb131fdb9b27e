/*
 * Deletes, inside a Realm write, every stored credentials row whose login equals the given
 * credentials' login. CredentialsManager.signOut runs it through executeTransaction, which opens
 * the write and commits it.
 */
package app.quanorex.api;

import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;

import app.data.rlm.RealmCredentials;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class CredentialsClearTransaction implements Realm.Transaction {

    public final VlgCredentials credentials;
    public CredentialsClearTransaction(CredentialsManager credentialsManager, VlgCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public void execute(Realm realmInstance) {
        realmInstance.checkIfValid();
        RealmQuery<RealmCredentials> query = new RealmQuery<>(realmInstance, RealmCredentials.class);
        // Rows match by login alone, so every row for that account is removed, whatever its grant
        // type.
        query.equalTo("login", credentials.getLogin());
        RealmResults<RealmCredentials> results = query.findAll();
        if (results.size() > 0) {
            results.deleteAllFromRealm();
        }
    }
}

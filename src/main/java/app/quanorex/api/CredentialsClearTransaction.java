package app.quanorex.api;

import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;

import app.data.rlm.RealmCredentials;

import app.journey2.z;

import io.realm.RealmQuery;
import io.realm.internal.OsResults;

/**
 * Deletes every stored credentials row whose login matches; the manager argument is not kept.
 */
public class CredentialsClearTransaction implements z.a_2 {

    public final VlgCredentials credentials;
    public CredentialsClearTransaction(CredentialsManager credentialsManager, VlgCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public void execute(z realmInstance) {
        realmInstance.h();
        RealmQuery<RealmCredentials> query = new RealmQuery<>(realmInstance, RealmCredentials.class);
        query.b("login", credentials.getLogin());
        g.c.w results = query.a();
        results.a.h();
        // Clearing is skipped when no row matched.
        if (results.size() > 0) {
            OsResults.nativeClear(results.d.a);
        }
    }
}

package app.quanorex.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.data.rlm.RealmCredentials;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/** Credentials rows: one per login, updated in place by storeCredentials, removed by login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CredentialsManagerTest {

    private final CredentialsManager manager = CredentialsManager.getInstance();

    @Before
    public void freshStore() {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfiguration configuration = new RealmConfiguration.Builder().build();
        Realm.deleteRealm(configuration);
        Realm.setDefaultConfiguration(configuration);
    }

    private static VlgCredentials credentials(String login, String token) {
        return new VlgCredentials(login, VlgCredentials.GRANTTYPE.Password, 3600, token, "refresh-" + token);
    }

    private static List<RealmCredentials> stored() {
        Realm realm = Realm.getDefaultInstance();
        List<RealmCredentials> rows = realm.copyFromRealm(realm.where(RealmCredentials.class).findAll());
        realm.close();
        return rows;
    }

    @Test
    public void aRefreshedTokenReplacesTheRowOfItsLogin() {
        manager.storeCredentials(credentials("ann@example.org", "t1"));
        manager.storeCredentials(credentials("bob@example.org", "t2"));
        manager.storeCredentials(credentials("ann@example.org", "t3"));

        List<RealmCredentials> rows = stored();
        assertEquals(2, rows.size());
        assertEquals("t3", rows.get(0).getAccessToken());
        assertEquals("refresh-t3", rows.get(0).getRefreshToken());
    }

    @Test
    public void clearingRemovesOnlyThatLogin() {
        manager.storeCredentials(credentials("ann@example.org", "t1"));
        manager.storeCredentials(credentials("bob@example.org", "t2"));

        Realm.getDefaultInstance().executeTransaction(
                new CredentialsClearTransaction(manager, credentials("ann@example.org", "t1")));

        List<RealmCredentials> rows = stored();
        assertEquals(1, rows.size());
        assertEquals("bob@example.org", rows.get(0).getLogin());
    }
}

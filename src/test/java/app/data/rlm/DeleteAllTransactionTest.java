package app.data.rlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The journey transactions JourneyManager runs: a new journey replaces the stored one, an empty one clears it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeleteAllTransactionTest {

    @Before
    public void freshStore() {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfiguration configuration = new RealmConfiguration.Builder().build();
        Realm.deleteRealm(configuration);
        Realm.setDefaultConfiguration(configuration);
    }

    private static RealmJourney journey(String id) {
        RealmJourney journey = new RealmJourney();
        journey.realmSet$id(id);
        return journey;
    }

    @Test
    public void anEndedJourneyIsCleared() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new ReplaceAllWithObjectTransaction(RealmJourney.class, journey("j1")));
        realm.executeTransaction(new ReplaceAllWithObjectTransaction(RealmJourney.class, journey("j2")));
        assertEquals(1, realm.where(RealmJourney.class).findAll().size());
        assertEquals("j2", realm.where(RealmJourney.class).findFirst().realmGet$id());

        realm.executeTransaction(new DeleteAllTransaction(RealmJourney.class));

        assertNull(realm.where(RealmJourney.class).findFirst());
        realm.close();
    }
}

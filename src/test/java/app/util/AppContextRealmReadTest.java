package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.rlm.RlmStation;
import app.startup.StationsRepository;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/** Realm reads give detached copies and close the instance they open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppContextRealmReadTest {

    @Before
    public void freshStore() {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfiguration configuration = new RealmConfiguration.Builder().build();
        Realm.deleteRealm(configuration);
        Realm.setDefaultConfiguration(configuration);
    }

    @Test
    public void changingAReadRowLeavesTheStoreAlone() {
        RlmStation station = new RlmStation();
        station.setId("s1");
        station.setName("Gare");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(station));
        realm.close();

        AppContext.findFirst(RlmStation.class, "id", "s1").setName("Changed");
        AppContext.findAll(RlmStation.class).get(0).setName("Changed too");

        assertEquals("Gare", StationsRepository.instance.findStation("s1").getName());
        // the reads closed what they opened: this thread's instance is gone with one close
        Realm after = Realm.getDefaultInstance();
        after.close();
        assertTrue(after.isClosed());
    }
}

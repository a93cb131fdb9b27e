package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import app.data.rlm.ReplaceAllWithListTransaction;
import app.data.rlm.RlmVehicleModel;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/** Vehicle models go through the app's store path: ReplaceAllWithListTransaction writes, findModel reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VehicleModelsRepositoryTest {

    private final VehicleModelsRepository repository = VehicleModelsRepository.instance;

    @Before
    public void freshStore() {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfiguration configuration = new RealmConfiguration.Builder().build();
        Realm.deleteRealm(configuration);
        Realm.setDefaultConfiguration(configuration);
    }

    private static VlgVehicleModel model(int id, String name) {
        return new VlgVehicleModel(id, name, null, 300, 5, "icons/%1$s", null, null);
    }

    @Test
    public void savedModelsAreFoundById() {
        repository.saveModels(Arrays.asList(model(1, "City"), model(42, "Van")));

        VlgVehicleModel found = repository.findModel(42);
        assertEquals("Van", found.getName());
        assertEquals(Integer.valueOf(5), found.getSeats());
        assertNull(repository.findModel(7));
    }

    @Test
    public void savingReplacesTheStoredModels() {
        repository.saveModels(Arrays.asList(model(1, "City"), model(2, "Van")));
        repository.saveModels(Collections.singletonList(model(2, "Van XL")));

        assertNull(repository.findModel(1));
        assertEquals("Van XL", repository.findModel(2).getName());
    }

    @Test
    public void aFailedWriteKeepsThePreviousModels() {
        repository.saveModels(Collections.singletonList(model(1, "City")));

        // The request deletes the models first, then fails on the null item: nothing of it stays.
        ReplaceAllWithListTransaction<RlmVehicleModel> failing = new ReplaceAllWithListTransaction<>(RlmVehicleModel.class,
                Arrays.asList(new RlmVehicleModel(model(2, "Van")), null));
        assertThrows(IllegalArgumentException.class,
                () -> Realm.getDefaultInstance().executeTransaction(failing));

        assertEquals("City", repository.findModel(1).getName());
        assertNull(repository.findModel(2));
    }

    @Test
    public void modelsSavedOnAnotherThreadAreReadHere() throws Exception {
        Thread writer = new Thread(() -> repository.saveModels(Collections.singletonList(model(3, "Bike"))));
        writer.start();
        writer.join();

        assertEquals("Bike", repository.findModel(3).getName());
    }
}

package app.quanorex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.melrivio.quanorex.sdk.model.swg.SwgLayer;
import com.melrivio.quanorex.sdk.model.vlg.VlgLayer;
import com.melrivio.quanorex.sdk.model.vlg.VlgParking;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** Layers and parkings: stored by storeLayers, updated by key, found by a vehicle they hold. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParkingRepositoryTest {

    private final ParkingRepository repository = ParkingRepository.getInstance();

    @Before
    public void freshStore() {
        Realm.init(RuntimeEnvironment.getApplication());
        RealmConfiguration configuration = new RealmConfiguration.Builder().build();
        Realm.deleteRealm(configuration);
        Realm.setDefaultConfiguration(configuration);
    }

    private static VlgLayer layer(String id, String serviceId, String... parkingIds) {
        StringBuilder features = new StringBuilder();
        for (String parkingId : parkingIds)
            features.append(features.length() == 0 ? "" : ",").append("{\"type\":\"Feature\",\"id\":\"")
                    .append(parkingId).append("\",\"geometry\":{\"type\":\"Point\",\"coordinates\":[2.35,48.85]},")
                    .append("\"properties\":{\"name\":\"Parking ").append(parkingId).append("\"}}");
        String json = "{\"id\":\"" + id + "\",\"serviceId\":\"" + serviceId + "\",\"serviceType\":\"FREE_FLOATING\","
                + "\"content\":{\"type\":\"FeatureCollection\",\"features\":[" + features + "]}}";
        return new VlgLayer(new Gson().fromJson(json, SwgLayer.class));
    }

    @Test
    public void parkingsAreFoundByTheVehiclesTheyHold() {
        repository.storeLayers(Collections.singletonList(layer("L1", "S1", "P1", "P2")));
        VlgParking p1 = repository.getParkingFromId("P1");
        p1.setVehicleIds(Arrays.asList("V1", "V2"));

        repository.updateParkings("L1", Collections.singletonList(p1));

        assertTrue(repository.containsVehicle("V2"));
        assertFalse(repository.containsVehicle("V9"));
        assertEquals("P1", repository.getParkingFromVehicleId("V1").getId());
        // updated by its id, not added a second time
        assertEquals(2, repository.getLastParkingList().size());
        assertTrue(repository.isParkingAlreadyUpdated("L1"));
    }

    @Test
    public void storingLayersReplacesTheOldOnes() {
        repository.storeLayers(Arrays.asList(layer("L1", "S1", "P1"), layer("L2", "S2", "P2", "P3")));
        repository.storeLayers(Collections.singletonList(layer("L3", "S2", "P4")));

        List<VlgParking> s2 = repository.getParkingsFromServiceId("S2");
        assertEquals(1, s2.size());
        assertEquals("Parking P4", s2.get(0).getName());
        assertEquals(1, repository.getLastParkingList().size());
    }
}

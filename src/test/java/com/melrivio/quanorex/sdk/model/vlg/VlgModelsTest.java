package com.melrivio.quanorex.sdk.model.vlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.melrivio.quanorex.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.quanorex.sdk.model.swg.SwgLayer;
import com.melrivio.quanorex.sdk.model.swg.SwgUserProfile;
import com.melrivio.quanorex.sdk.model.swg.SwgUserService;
import com.melrivio.quanorex.sdk.model.swg.SwgVehicleKey;

import app.data.rlm.RealmJourney;
import app.data.rlm.RlmParking;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The app models built from the wire and from the stored copies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VlgModelsTest {

    @Test
    public void layerContentGivesParkingsThatSurviveTheStoredCopy() {
        SwgLayer layer = new Gson().fromJson("{\"id\":\"L1\",\"serviceId\":\"S1\",\"serviceType\":\"ROUND_TRIP_BOOKING\","
                + "\"content\":{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"id\":\"P1\","
                + "\"geometry\":{\"type\":\"Point\",\"coordinates\":[2.35,48.85]},"
                + "\"properties\":{\"name\":\"Gare\",\"address\":\"1 rue\",\"maxSpots\":12}}]}}", SwgLayer.class);

        VlgLayer vlgLayer = new VlgLayer(layer);

        assertEquals(1, vlgLayer.getContent().size());
        VlgParking parking = vlgLayer.getContent().get(0);
        assertEquals("P1", parking.getId());
        assertEquals("Gare", parking.getName());
        assertEquals(Integer.valueOf(12), parking.getMaxSpots());
        assertEquals(48.85, parking.getLat(), 1e-9);
        assertEquals(2.35, parking.getLon(), 1e-9);
        parking.setVehicleIds(Collections.singletonList("V1"));
        assertEquals(parking, new VlgParking(new RlmParking(parking)));
    }

    @Test
    public void journeyKeepsStatusFlagsAndKeyThroughTheStoredCopy() {
        SwgExtendedJourney swgJourney = new SwgExtendedJourney();
        swgJourney.id = "J1";
        swgJourney.status = "IN_TRIP";
        swgJourney.canPauseTrip = true;
        swgJourney.canCancelBooking = false;
        swgJourney.engineOn = true;
        swgJourney.bookingExpiration = new DateTime(2030, 1, 2, 8, 0, DateTimeZone.UTC);
        swgJourney.key = new SwgVehicleKey().deviceName("box").sessionKey("sk").token("tk");

        VlgJourney journey = new VlgJourney(swgJourney);
        VlgJourney restored = new VlgJourney(new RealmJourney(journey));

        assertEquals(2, restored.getStatus().ordinal());
        assertTrue(restored.getCanPauseTrip());
        assertFalse(restored.getCanCancelBooking());
        assertTrue(restored.isEngineOn());
        assertFalse(restored.isBleEmpty());
        assertEquals(journey.getBookingExpiration().getMillis(), restored.getBookingExpiration().getMillis());
        assertTrue(new VlgJourney().isEmpty());
        assertEquals(VlgJourney.JourneyStatus.UNKNOWN, new VlgJourney().getStatus());
    }

    @Test
    public void accountStatusesGiveErrorsAndWarningReasons() {
        SwgUserService swgService = new SwgUserService();
        swgService.setStatus("DOC_PENDING_REVIEW");
        SwgUserProfile swgProfile = new SwgUserProfile();
        swgProfile.setStatus("MOP_EXPIRED");
        swgProfile.setServices(Collections.singletonList(swgService));

        VlgUserProfile profile = new VlgUserProfile(swgProfile);

        assertTrue(profile.hasError());
        assertEquals(1, profile.getWarningReason().ordinal());
        assertTrue(profile.getServices().get(0).hasError());
        assertEquals(7, profile.getServices().get(0).getWarningReason().ordinal());

        swgService.setStatus("APPROVED");
        VlgUserService approved = new VlgUserService(swgService);
        assertFalse(approved.hasError());
        assertNull(approved.getWarningReason());
    }
}

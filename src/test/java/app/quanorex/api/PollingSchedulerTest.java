package app.quanorex.api;

import static com.melrivio.quanorex.MainLooper.await;
import static com.melrivio.quanorex.MainLooper.idle;
import static com.melrivio.quanorex.MainLooper.mainScreenIntent;
import static com.melrivio.quanorex.MainLooper.openMainScreen;
import static com.melrivio.quanorex.MainLooper.resetRealm;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.melrivio.quanorex.Outcome;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.activities.SplashScreenActivity;
import com.melrivio.quanorex.sdk.MelrivioSdkApplication;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.managers.StatesMgr;
import com.melrivio.quanorex.sdk.model.vlg.VlgBookingRequest;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import backend.Backend;

/**
 * While the main screen shows, the poller brings the journey and the stations from the
 * backend stand-in; leaving the app stops the managers and coming back starts them again.
 */
@RunWith(RobolectricTestRunner.class)
public class PollingSchedulerTest {

    @Test
    public void theMainScreenPollsTheJourneyAndStationsAndTheBackgroundStopsTheManagers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend backend = startBackend(app);
        try {
            resetRealm(app);
            ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
            Intent next = mainScreenIntent(app);
            splash.pause().stop().destroy();
            // a customer without a booking: signed in, the poller asks for the journey and the stations
            Outcome<Void> signIn = new Outcome<>();
            MelrivioSdkManager.Credentials_Mgr.signInAsCustomer("tom.durand@example.org", "Quanorex-2024", "", "424242", signIn);
            await(signIn);
            ActivityController<MainActivity> main = openMainScreen(app, next);
            for (int i = 0; i < 100 && MelrivioSdkManager.States_Mgr.getLastStatus() != StatesMgr.StateEnum.CONNECTED; i++) {
                idle();
            }
            assertEquals(StatesMgr.StateEnum.CONNECTED, MelrivioSdkManager.States_Mgr.getLastStatus());
            assertTrue(MelrivioSdkManager.Scheduler_Mgr.journeyActive && MelrivioSdkManager.Scheduler_Mgr.stationsEnabled);

            // the stored stations are gone; the main screen shows again and the next poll brings
            // them back from the server
            MelrivioSdkManager.Station_Mgr_SB.saveStations(new ArrayList<>());
            assertNull(MelrivioSdkManager.Station_Mgr_SB.findStation("st-lyon-partdieu"));
            main.pause().resume();
            for (int i = 0; i < 100 && MelrivioSdkManager.Station_Mgr_SB.findStation("st-lyon-partdieu") == null; i++) {
                idle();
            }
            assertNotNull(MelrivioSdkManager.Station_Mgr_SB.findStation("st-lyon-partdieu"));

            // the server gets a booking under way: the next poll brings that journey
            assertTrue(MelrivioSdkManager.Journey_Mgr.getJourney().isEmpty());
            Outcome<VlgBookingRequest> booked = new Outcome<>();
            MelrivioSdkManager.Api_Mgr.createBooking(DateTime.now().minusMinutes(1), DateTime.now().plusHours(1), 1,
                    "st-lyon-partdieu", "p-tom", "svc-lyon", null, booked);
            await(booked);
            main.pause().resume();
            for (int i = 0; i < 100 && MelrivioSdkManager.Journey_Mgr.getJourney().isEmpty(); i++) {
                idle();
            }
            assertEquals(VlgJourney.JourneyStatus.ON_BOOK, MelrivioSdkManager.Journey_Mgr.getJourney().getStatus());
            for (int i = 0; i < 50 && MelrivioSdkManager.States_Mgr.getLastStatus() != StatesMgr.StateEnum.ON_BOOK; i++) {
                idle();
            }
            assertEquals(StatesMgr.StateEnum.ON_BOOK, MelrivioSdkManager.States_Mgr.getLastStatus());

            // to the background: the managers stop
            main.pause().stop();
            idle();
            assertTrue(MelrivioSdkApplication.isAppBackground());
            assertTrue(MelrivioSdkManager.States_Mgr.journeySubscription.isDisposed());
            assertTrue(MelrivioSdkManager.Network_Mgr.observerDisposable.isDisposed());
            assertTrue(MelrivioSdkManager.Journey_Mgr.bluetoothStatusSubscription.isDisposed());
            // the state StatesMgr emits again on stopping re-arms the poller's task, whose ticks do
            // nothing while the main screen is paused
            assertFalse(MelrivioSdkManager.Scheduler_Mgr.active);

            // and back: they start again
            main.restart().resume();
            idle();
            assertFalse(MelrivioSdkApplication.isAppBackground());
            assertTrue(MelrivioSdkManager.Scheduler_Mgr.active);
            assertNotNull(PollingScheduler.scheduledTask);
            assertFalse(MelrivioSdkManager.Journey_Mgr.bluetoothStatusSubscription.isDisposed());
            assertFalse(MelrivioSdkManager.States_Mgr.journeySubscription.isDisposed());
            assertFalse(MelrivioSdkManager.Network_Mgr.observerDisposable.isDisposed());
        } finally {
            backend.stop();
        }
    }
}

package com.melrivio.quanorex.journey;

import static com.melrivio.quanorex.MainLooper.clickEnabled;
import static com.melrivio.quanorex.MainLooper.confirm;
import static com.melrivio.quanorex.MainLooper.idle;
import static com.melrivio.quanorex.MainLooper.openMainScreen;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static com.melrivio.quanorex.MainLooper.startSignedIn;
import static com.melrivio.quanorex.MainLooper.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.FeatureActivity;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.config.DamageReport;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.util.AppContext;
import backend.Backend;

/**
 * The journey tab's rules: which actions each journey state offers, and what a refused
 * action shows. Signed in as the customer whose booking (b-1001, car v-101) is on now; the
 * journeys below are what the app last heard while the server's booking is still ON_BOOK.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyFragActiveTest {

    private Application app;
    private Backend backend;
    private MainActivity main;

    @Before
    public void startSignedInOnTheJourneyTab() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = startBackend(app);
        Intent next = startSignedIn(app);
        main = openMainScreen(app, next).get();
        for (int i = 0; i < 200 && !(page() instanceof JourneyFragActiveOnBook && !MelrivioSdkManager.Journey_Mgr.getJourneyVehicle().isEmpty()); i++) {
            if (i % 10 == 0) {
                MelrivioSdkManager.Scheduler_Mgr.pollingTask.run();
            }
            idle();
        }
        assertTrue(page() instanceof JourneyFragActiveOnBook);
        // no more polls: the tab keeps the journeys given below
        MelrivioSdkManager.Scheduler_Mgr.setActive(false);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void eachJourneyStateOffersItsActions() throws Exception {
        JourneyFragActiveOnBook booked = show(journey("b-1001", "ON_BOOK", true, true, false, false, false), JourneyFragActiveOnBook.class);
        assertEquals(View.VISIBLE, booked.startView.getVisibility());
        assertTrue(booked.startViewIcon.isEnabled());
        assertEquals(View.GONE, booked.startViewIconProgress.getVisibility());
        assertEquals(app.getString(R.string.Key_status_ready), booked.status.getText().toString());
        assertEquals(View.VISIBLE, booked.cancelView.getVisibility());
        assertEquals(View.VISIBLE, booked.reportView.getVisibility());

        // the car is not ready yet: start dimmed and disabled, no cancel
        booked = show(journey("b-1001", "ON_BOOK", false, false, false, false, false), JourneyFragActiveOnBook.class);
        assertFalse(booked.startViewIcon.isEnabled());
        assertEquals(View.VISIBLE, booked.startViewIconProgress.getVisibility());
        assertEquals(View.INVISIBLE, booked.status.getVisibility());
        assertEquals(View.GONE, booked.cancelView.getVisibility());

        JourneyFragActiveInTrip inTrip = show(journey("b-1001", "IN_TRIP", false, false, true, false, true), JourneyFragActiveInTrip.class);
        assertEquals(View.VISIBLE, inTrip.pauseView.getVisibility());
        assertEquals(View.VISIBLE, inTrip.endView.getVisibility());
        inTrip = show(journey("b-1001", "IN_TRIP", false, false, false, false, true), JourneyFragActiveInTrip.class);
        assertEquals(View.GONE, inTrip.pauseView.getVisibility());

        JourneyFragActiveOnStopOver stopOver = show(journey("b-1001", "ON_STOP_OVER", false, false, false, true, false), JourneyFragActiveOnStopOver.class);
        assertEquals(View.VISIBLE, stopOver.resumeView.getVisibility());
        assertEquals(View.GONE, stopOver.endView.getVisibility());

        // a status the tab does not know leaves the page as it is
        show(journey("b-1001", "UNKNOWN", false, false, false, false, false), JourneyFragActiveOnStopOver.class);

        JourneyFragEmpty empty = show(new VlgJourney(), JourneyFragEmpty.class);
        // signed in: no login link
        assertEquals(View.GONE, empty.journeyLoginText.getVisibility());
        assertEquals(View.VISIBLE, empty.emptyBookingBtn.getVisibility());
    }

    @Test
    public void refusedTripActionsShowTheirMessages() throws Exception {
        // the server's trip has not started: pause -> 403 tripNotStarted -> CODE_1253, the checklist
        JourneyFragActiveInTrip inTrip = show(journey("b-1001", "IN_TRIP", false, false, true, false, true), JourneyFragActiveInTrip.class);
        clickEnabled(inTrip.pauseViewIcon);
        assertChecklist("pause_trip_failure_dlg", R.string.Trip_pause_failure_title, R.string.Trip_pause_failure_checklist);
        assertTrue(inTrip.pauseViewIcon.isEnabled());

        // end -> 403 tripNotStarted -> CODE_1246, the checklist
        clickEnabled(inTrip.endViewIcon);
        confirm(main, "end_confirm_dialog");
        assertChecklist("end_trip_failure_dlg", R.string.Trip_end_failure_title, R.string.Trip_end_failure_checklist);

        // an end the server cannot place (404) -> CODE_1240; with the engine off, the unknown reason
        inTrip = show(journey("b-0000", "IN_TRIP", false, false, true, false, true), JourneyFragActiveInTrip.class);
        clickEnabled(inTrip.endViewIcon);
        confirm(main, "end_confirm_dialog");
        assertChecklist("end_trip_failure_dlg", R.string.Trip_end_failure_title, R.string.Trip_end_failure_unknown_message);

        // resume -> 403 tripNotPaused -> CODE_1262, an error dialog with its message
        JourneyFragActiveOnStopOver stopOver = show(journey("b-1001", "ON_STOP_OVER", false, false, false, true, true), JourneyFragActiveOnStopOver.class);
        clickEnabled(stopOver.resumeViewIcon);
        TextView message = waitForDialog(main, "error_dlg").getDialog().findViewById(R.id.dialog_message_txt);
        assertEquals(app.getString(VlgErrorsEnum.CODE_1262.getMessageResource()), message.getText().toString());
        assertEquals(VlgJourney.JourneyStatus.ON_STOP_OVER, MelrivioSdkManager.Journey_Mgr.getJourney().getStatus());
    }

    @Test
    public void aMandatoryReportOpensBeforeTheTripStartsAndAgainInTripAtItsEnd() throws Exception {
        DamageReport damageReport = BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport();
        damageReport.beforeUnlockMandatory = true;
        try {
            JourneyFragActiveOnBook booked = (JourneyFragActiveOnBook) page();
            AppContext.setDamageReportCompleted(app, false);
            clickEnabled(booked.startViewIcon);
            confirm(main, "damage_report");

            ShadowActivity.IntentForResult report = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(FeatureActivity.class.getName(), report.intent.getComponent().getClassName());
            assertEquals(3216, report.intent.getIntExtra("feature_type", 0));
            assertEquals("b-1001", report.intent.getStringExtra("booking_id"));
            assertEquals("v-101", report.intent.getStringExtra("vehicle_id"));
            assertEquals(VlgJourney.JourneyStatus.ON_BOOK, MelrivioSdkManager.Journey_Mgr.getJourney().getStatus());

            // the report is done (as its screen records it), and coming back retries the start
            AppContext.setDamageReportCompleted(app, true);
            shadowOf(main).receiveResult(report.intent, Activity.RESULT_OK, null);
            MelrivioSdkManager.Scheduler_Mgr.setActive(true);
            for (int i = 0; i < 200 && !(page() instanceof JourneyFragActiveInTrip); i++) {
                if (i % 10 == 0) {
                    MelrivioSdkManager.Scheduler_Mgr.pollingTask.run();
                }
                idle();
            }
            assertTrue(page() instanceof JourneyFragActiveInTrip);

            // the started trip cleared the flag, so the end asks for the report again, in trip
            assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("damage_report_completed", true));
            damageReport.afterUnlockMandatory = true;
            clickEnabled(((JourneyFragActiveInTrip) page()).endViewIcon);
            confirm(main, "damage_report");
            assertTrue(shadowOf(main).getNextStartedActivityForResult().intent.getBooleanExtra("feature_is_in_trip", false));
        } finally {
            damageReport.beforeUnlockMandatory = false;
            damageReport.afterUnlockMandatory = false;
        }
    }

    /** What the app last heard of the journey, as the poll hands it on. */
    private static VlgJourney journey(String id, String status, boolean canStart, boolean canCancel, boolean canPause, boolean canResume, boolean canEnd) {
        SwgExtendedJourney swg = new SwgExtendedJourney();
        swg.id = id;
        swg.vehicleId = "v-101";
        swg.status = status;
        swg.engineOn = false;
        swg.canStartTrip = canStart;
        swg.canCancelBooking = canCancel;
        swg.canPauseTrip = canPause;
        swg.canResumeTrip = canResume;
        swg.canEndTrip = canEnd;
        return new VlgJourney(swg);
    }

    private <T extends Fragment> T show(VlgJourney journey, Class<T> type) throws Exception {
        // handed on again if a poll that was under way when polling stopped brought the server's
        // journey back
        for (int round = 0; round < 5 && (round == 0 || !(type.isInstance(page()) && page().isResumed())); round++) {
            MelrivioSdkManager.Journey_Mgr.updateJourney(journey);
            for (int i = 0; i < 20; i++) {
                idle();
            }
        }
        Fragment page = page();
        assertTrue("the tab shows " + page, type.isInstance(page) && page.isResumed());
        return type.cast(page);
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.journey_view_container);
    }

    private void assertChecklist(String tag, int title, int message) throws Exception {
        DialogFragment dialog = waitForDialog(main, tag);
        assertEquals(app.getString(title), ((TextView) dialog.getDialog().findViewById(R.id.popup_title_txt)).getText().toString());
        assertEquals(app.getString(message), ((TextView) dialog.getDialog().findViewById(R.id.popup_message_txt)).getText().toString());
        dialog.getDialog().findViewById(R.id.popup_positive_btn).performClick();
        idle();
        idle();
    }
}

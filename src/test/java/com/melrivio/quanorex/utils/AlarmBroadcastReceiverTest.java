package com.melrivio.quanorex.utils;

import static com.melrivio.quanorex.MainLooper.idle;
import static com.melrivio.quanorex.MainLooper.mainScreenIntent;
import static com.melrivio.quanorex.MainLooper.openMainScreen;
import static com.melrivio.quanorex.MainLooper.resetRealm;
import static com.melrivio.quanorex.MainLooper.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.melrivio.quanorex.Outcome;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.MainActivity;
import com.melrivio.quanorex.activities.SplashScreenActivity;
import com.melrivio.quanorex.booking.BookingUpcomingFrag;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import backend.Backend;

/**
 * The upcoming list arms the expiry warning of the booking that ends first; when that
 * alarm goes off the warning is posted, tapping it opens the app, and the next booking's warning
 * is armed.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmBroadcastReceiverTest {

    @Test
    public void theUpcomingListArmsTheFirstWarningWhichPostsItsNotificationWhenItFires() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend backend = startBackend(app);
        try {
            resetRealm(app);
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            Intent next = mainScreenIntent(app);
            Outcome<Void> signIn = new Outcome<>();
            MelrivioSdkManager.Credentials_Mgr.signInAsCustomer("claire.martin@example.org", "Quanorex-2024", "", "", signIn);
            for (int i = 0; i < 100 && !signIn.done; i++) {
                idle();
            }
            assertTrue(signIn.done && signIn.error == null);
            MainActivity main = openMainScreen(app, next).get();
            MelrivioSdkManager.Scheduler_Mgr.setActive(false);
            main.selectNavigationItem(MainActivity.Destination.FRAG_BOOKING_UPCOMING);
            BookingUpcomingFrag tab = main.bookingUpcomingFragment;
            for (int i = 0; i < 100 && (tab.adapter == null || tab.adapter.getItemCount() < 3); i++) {
                idle();
            }
            List<VlgBooking> bookings = tab.adapter.bookings;
            assertEquals("b-1001", bookings.get(0).getId());
            long delayMs = BuildConfigurationUtils.getConfiguration().getNotifications().getBookingExpirationWarning().getDelay() * 1000L;

            // one shared alarm, armed for the booking that ends first
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            assertEquals(1, alarms.getScheduledAlarms().size());
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
            assertEquals(bookings.get(0).getEndDate().getMillis() - delayMs, alarm.triggerAtTime);
            assertEquals("b-1001", shadowOf(alarm.operation).getSavedIntent().getStringExtra("alarm_bookingid"));

            // it goes off: the receiver posts the warning and arms the next booking's one
            alarms.fireAlarm(alarm);
            idle();
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification warning = shadowOf(notifications).getNotification(2);
            assertNotNull("no warning posted", warning);
            assertEquals("scheduled_notifications", warning.getChannelId());
            assertEquals(app.getString(R.string.booking_expiration_warning_title), warning.extras.getString(Notification.EXTRA_TITLE));
            ShadowAlarmManager.ScheduledAlarm following = alarms.peekNextScheduledAlarm();
            assertEquals("b-1002", shadowOf(following.operation).getSavedIntent().getStringExtra("alarm_bookingid"));
            assertEquals(bookings.get(1).getEndDate().getMillis() - delayMs, following.triggerAtTime);

            // tapping it opens the app at its launcher
            shadowOf(app).clearNextStartedActivities();
            warning.contentIntent.send();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }
}

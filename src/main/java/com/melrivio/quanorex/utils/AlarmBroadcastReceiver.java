package com.melrivio.quanorex.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.util.AppContext;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.activities.SplashScreenActivity;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.config.Notifications;
import com.melrivio.quanorex.sdk.model.vlg.VlgBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgBookingStatusEnum;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Every PendingIntent here uses the same component, action and request code 0, so only one warning
 * alarm can be armed at a time. Arming a new one replaces the old one.
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {

    /**
     * Schedule booking warning.
     */
    public static void scheduleBookingWarning(Context context, String bookingId, long time, String action) {

        Notifications notifications = BuildConfigurationUtils.getConfiguration().getNotifications();

        // Nothing is done if warnings are disabled, the id is "0", or the time is already past.
        if (notifications != null
                && (notifications.getBookingExpirationWarning() != null && notifications.getBookingExpirationWarning().getEnabled())
                && !bookingId.equalsIgnoreCase("0") && time >= DateTime.now().getMillis()) {

            // Next scheduled alarm as {bookingId, time}
            Object[] nextAlarm = AppContext.getNextAlarm();

            // An id of "0" from getNextAlarm is treated as no alarm armed.
            if (nextAlarm != null && !String.valueOf(nextAlarm[0]).equalsIgnoreCase("0")) {
                String currentId = String.valueOf(nextAlarm[0]);
                long currentTime = (Long) nextAlarm[1];

                // Only an earlier warning replaces the armed one. A later one is only recorded in
                // the file below.
                if (time < currentTime) {
                    cancelBookingWarning(context.getApplicationContext(), currentId, action);
                    setBookingAlarm(context.getApplicationContext(), bookingId, time, action);
                }
            } else {
                setBookingAlarm(context.getApplicationContext(), bookingId, time, action);
            }

            HashMap<String, Long> scheduledAlarms = AppContext.getScheduledAlarms();
            if (scheduledAlarms == null) {
                scheduledAlarms = new HashMap<>();
            }
            Long timeLong = Long.valueOf(time);
            // A booking already recorded is not added again. A booking whose time exactly matches
            // another entry's is not added either, so two bookings ending together keep one entry.
            if (!scheduledAlarms.containsKey(bookingId) && !scheduledAlarms.containsValue(timeLong)) {
                scheduledAlarms.put(bookingId, timeLong);
                try {
                    // The whole map is rewritten. Write failures are ignored, and any alarm set
                    // above stays armed.
                    FileOutputStream fos = AppContext.context.openFileOutput("local_notifications.txt", Context.MODE_PRIVATE);
                    ObjectOutputStream os = new ObjectOutputStream(fos);
                    try {
                        os.writeObject(scheduledAlarms);
                        os.flush();
                    } finally {
                        try {
                            os.close();
                        } finally {
                            fos.close();
                        }
                    }
                } catch (Throwable ignore) {
                }
            }
        }
    }

    /**
     * It reschedule the warning to the next filed if the current warn is canceled/removed.
     */
    public static void rescheduleBookingWarning(Context context, String bookingId, String action) {
        Notifications notifications = BuildConfigurationUtils.getConfiguration().getNotifications();

        if (notifications != null
                && (notifications.getBookingExpirationWarning() != null && notifications.getBookingExpirationWarning().getEnabled())) {
            Object[] nextAlarm = AppContext.getNextAlarm();

            if (nextAlarm != null && !String.valueOf(nextAlarm[0]).equalsIgnoreCase("0")) {
                String nextId = String.valueOf(nextAlarm[0]);
                long time = (Long) nextAlarm[1];

                //Remove from scheduledAlarms.
                AppContext.removeScheduledAlarm(bookingId);

                // Only the armed booking's alarm is cancelled. Removing any other booking leaves
                // the armed alarm in place.
                if (nextId.equalsIgnoreCase(bookingId)) {
                    cancelBookingWarning(context.getApplicationContext(), nextId, action);

                    // Read after the entry was removed, so the cancelled booking is not armed
                    // again.
                    Object[] nextNextAlarm = AppContext.getNextAlarm();
                    if (nextNextAlarm != null && !String.valueOf(nextNextAlarm[0]).equalsIgnoreCase("0")) {
                        String nId = String.valueOf(nextNextAlarm[0]);
                        long nTime = (Long) nextNextAlarm[1];
                        setBookingAlarm(context.getApplicationContext(), nId, nTime, action);
                    }
                }
            }
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("AlarmBroadcastReceiver.booking_expiration_warning")) {

            String bookingId = intent.getExtras().getString("alarm_bookingid", "");

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Intent mainActivityIntent = new Intent(context, SplashScreenActivity.class);
            mainActivityIntent.setAction(Intent.ACTION_MAIN);
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainActivityIntent, PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "scheduled_notifications");
            mBuilder.setSmallIcon(R.drawable.ic_stat_name);
            mBuilder.setContentTitle(context.getString(R.string.booking_expiration_warning_title));
            mBuilder.setContentText(context.getString(R.string.booking_expiration_warning));

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(context.getString(R.string.booking_expiration_warning));
            mBuilder.setStyle(bigTextStyle);

            mBuilder.setPriority(Notification.PRIORITY_HIGH);
            mBuilder.setContentIntent(pendingIntent);

            mBuilder.setAutoCancel(true);

            Notification notification = mBuilder.build();
            NotificationManagerCompat.from(context).notify(null, 2, notification);

            // Set the next alarm if one exists
            AppContext.removeScheduledAlarm(bookingId);
            // Read after this booking's entry was removed, so the warning that just fired is not
            // re-armed.
            Object[] nextAlarm = AppContext.getNextAlarm();
            if (nextAlarm != null && !String.valueOf(nextAlarm[0]).equalsIgnoreCase("0")) {
                setBookingAlarm(context, String.valueOf(nextAlarm[0]), (Long) nextAlarm[1], "AlarmBroadcastReceiver.booking_expiration_warning");
            }
        }
    }

    public static void setBookingAlarm(Context context, String bookingId, long time, String action) {
        Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        intent.setAction(action);
        intent.putExtra("alarm_bookingid", bookingId);
        // Request code 0 and this action give one shared PendingIntent. FLAG_UPDATE_CURRENT
        // replaces its bookingId extra.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Clears the single shared alarm before it is re-armed for the new booking.
        alarmManager.cancel(alarmIntent);
        // RTC_WAKEUP takes wall-clock millis, the same kind the DateTime values give, and wakes a
        // sleeping device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, alarmIntent);
        else
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, alarmIntent);
    }

    public static void scheduleAllBookingWarnings(Context context, List<VlgBooking> bookings, String action) {
        Notifications notifications = BuildConfigurationUtils.getConfiguration().getNotifications();

        if (notifications != null
                && (notifications.getBookingExpirationWarning() != null && notifications.getBookingExpirationWarning().getEnabled())) {
            for (VlgBooking booking1 : bookings) {

                // Bookings in ALERT or CANCELLED status get no warning.
                if (booking1.getStatus() != VlgBookingStatusEnum.ALERT && booking1.getStatus() != VlgBookingStatusEnum.CANCELLED) {
                    // Warning time is the end date minus getDelay() seconds. An end at 12:00 with
                    // a delay of 900 gives 11:45.
                    DateTime warnlimitDate = booking1.getEndDate().minusSeconds(notifications.getBookingExpirationWarning().getDelay());

                    long timeLong = warnlimitDate.getMillis();
                    // Warnings whose time is already past are dropped inside
                    // scheduleBookingWarning.
                    scheduleBookingWarning(context, booking1.getId(), timeLong, action);
                }
            }
        }
    }

    public static void clearBookingWarnings(Context context, String action) {
        Notifications notifications = BuildConfigurationUtils.getConfiguration().getNotifications();

        if (notifications != null
                && (notifications.getBookingExpirationWarning() != null && notifications.getBookingExpirationWarning().getEnabled())) {

            // Next scheduled alarm as {bookingId, time}
            Object[] nextAlarm = AppContext.getNextAlarm();

            // Only the armed alarm is cancelled, since all warnings share one PendingIntent.
            if (nextAlarm != null && !String.valueOf(nextAlarm[0]).equalsIgnoreCase("0")) {
                String currentId = String.valueOf(nextAlarm[0]);
                long currentTime = (Long) nextAlarm[1];
                cancelBookingWarning(context.getApplicationContext(), currentId, action);
            }

            // Writing null over the file clears every recorded warning.
            try {
                FileOutputStream fos = AppContext.context.openFileOutput("local_notifications.txt", Context.MODE_PRIVATE);
                ObjectOutputStream os = new ObjectOutputStream(fos);
                try {
                    os.writeObject(null);
                    os.flush();
                } finally {
                    try {
                        os.close();
                    } finally {
                        fos.close();
                    }
                }
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * The Intent must be built like the one in setBookingAlarm, with the same component, action
     * and request code 0, or the cancel will not match. The bookingId extra does not affect
     * matching.
     */
    public static void cancelBookingWarning(Context context, String currentId, String action) {
        Intent intentTmp = new Intent(context, AlarmBroadcastReceiver.class);
        intentTmp.setAction(action);
        intentTmp.putExtra("alarm_bookingid", currentId);
        PendingIntent alarmIntentTmp = PendingIntent.getBroadcast(context, 0, intentTmp, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManagerTmp = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManagerTmp.cancel(alarmIntentTmp);
    }
}

package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.sdk.model.swg.Swg2FactorAuthenticationApiError;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgUser;
import com.melrivio.quanorex.sdk.model.vlg.VlgUserProfile;
import com.melrivio.quanorex.sdk.model.vlg.VlgUserService;
import com.melrivio.quanorex.views.CustomDialog;

import app.analytics.AnalyticsLogger;
import app.ui.text.ActionLinkSpan;
import app.ui.text.SecondActionLinkSpan;
import app.ui.text.SpanClickListener;
import app.ui.text.SpannableBuilder;

import io.realm.Realm;
import io.realm.RealmModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.IntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

/**
 * The app's static helper: its context and SDK preferences, detached Realm reads, the stored
 * city, profile and alarm state, permissions, dialogs and argument-highlighting text.
 */
public class AppContext {

    /**
     * The application, set at start-up.
     */
    public static Context context;

    /**
     * The SDK preferences ("melrivio_sdk_prefs"), set by MelrivioSdkManager.init.
     */
    public static SharedPreferences preferences;

    /* *****************************
     * REALM
     ******************************/

    /**
     * Copies are returned, so they stay usable after the Realm instance is closed.
     */
    public static <E extends RealmModel> List<E> findAll(Class<E> cls) {
        Realm realm = Realm.getDefaultInstance();
        List<E> result = realm.copyFromRealm(realm.where(cls).findAll());
        realm.close();
        return result;
    }

    /**
     * A detached copy of the first row whose field equals value, or null.
     */
    public static <E extends RealmModel> E findFirst(Class<E> cls, String field, String value) {
        Realm realm = Realm.getDefaultInstance();
        E row = realm.where(cls).equalTo(field, value).findFirst();
        E result = row == null ? null : realm.copyFromRealm(row);
        realm.close();
        return result;
    }

    /**
     * A detached copy of the first row of the class, or null when there is none.
     */
    public static <E extends RealmModel> E findFirst(Class<E> cls) {
        Realm realm = Realm.getDefaultInstance();
        E row = realm.where(cls).findFirst();
        E result = row == null ? null : realm.copyFromRealm(row);
        realm.close();
        return result;
    }

    /* *****************************
     * STORED STATE
     ******************************/

    /**
     * The city saved by CityStore.setSelectedCityId, or "" when none was saved.
     */
    public static String getCityId() {
        return preferences.getString("CurrentCityId", "");
    }

    public static String getProfileId() {
        return preferences.getString("CurrentProfileId", "");
    }

    public static void setCurrentProfileId(String profileId) {
        preferences.edit().putString("CurrentProfileId", profileId).apply();
    }

    /**
     * Kept as JSON for CredentialsManager.twoFactorChallengeResponse; null removes it.
     */
    public static void saveTwoFactorDetails(Swg2FactorAuthenticationApiError error) {
        preferences.edit().putString("two_factor_auth_details", error == null ? null : new Gson().toJson(error)).apply();
    }

    /**
     * Sets the "damage_report_completed" flag that JourneyFragActive reads before starting or
     * ending a trip with a mandatory damage report.
     */
    public static void setDamageReportCompleted(Context context, boolean completed) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("damage_report_completed", completed).apply();
    }

    /**
     * The signed-in user's id for the analytics; null on sign-out clears it.
     */
    public static void setUserId(String userId) {
        if (AnalyticsLogger.helper != null && AnalyticsLogger.helper.analytics != null) {
            AnalyticsLogger.helper.analytics.setUserId(userId);
        }
    }

    /* *****************************
     * BOOKING ALARMS
     ******************************/

    /**
     * The booking ids and warning times that AlarmBroadcastReceiver writes to
     * "local_notifications.txt"; null when nothing was written or the file cannot be read.
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, Long> getScheduledAlarms() {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput("local_notifications.txt"))) {
            return (HashMap<String, Long>) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The earliest scheduled warning as {bookingId, time}; {"0", 0L} when there is none.
     */
    public static Object[] getNextAlarm() {
        Object[] next = new Object[]{"0", 0L};
        HashMap<String, Long> alarms = getScheduledAlarms();
        if (alarms != null) {
            for (Map.Entry<String, Long> alarm : alarms.entrySet()) {
                if ("0".equals(next[0]) || alarm.getValue() < (Long) next[1]) {
                    next = new Object[]{alarm.getKey(), alarm.getValue()};
                }
            }
        }
        return next;
    }

    public static void removeScheduledAlarm(String bookingId) {
        HashMap<String, Long> alarms = getScheduledAlarms();
        if (alarms != null && alarms.remove(bookingId) != null) {
            try (FileOutputStream fos = context.openFileOutput("local_notifications.txt", Context.MODE_PRIVATE);
                 ObjectOutputStream os = new ObjectOutputStream(fos)) {
                os.writeObject(alarms);
            } catch (Exception ignore) {
            }
        }
    }

    /* *****************************
     * USER PROFILES
     ******************************/

    /**
     * The profiles with a service of that id, in the user's order.
     */
    public static List<VlgUserProfile> getProfilesForService(VlgUser user, String serviceId) {
        List<VlgUserProfile> result = new ArrayList<>();
        if (user.getProfiles() != null) {
            for (VlgUserProfile profile : user.getProfiles()) {
                if (profile.getServices() != null) {
                    for (VlgUserService service : profile.getServices()) {
                        if (Objects.equals(service.getId(), serviceId)) {
                            result.add(profile);
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * The user's business profile with that id; null when there is no user or no business profile
     * has that id (callers show the company name and business pricing for what this finds).
     */
    public static VlgUserProfile findProfile(VlgUser user, String profileId) {
        if (user != null && user.getProfiles() != null) {
            for (VlgUserProfile profile : user.getProfiles()) {
                if (Objects.equals(profile.getId(), profileId) && "Business".equals(profile.getType())) {
                    return profile;
                }
            }
        }
        return null;
    }

    /**
     * Business profiles get the business icon, every other type the personal one.
     */
    public static Bitmap getProfileIcon(Context context, VlgUserProfile profile) {
        return BitmapFactory.decodeResource(context.getResources(),
                profile.getType().equals("Business") ? R.drawable.icon_profile_business : R.drawable.icon_profile_personal);
    }

    /**
     * Decodes the file at the largest power-of-two reduction that keeps both sides at least
     * reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /* *****************************
     * PERMISSIONS
     ******************************/

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer comes back through the activity's onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Granted permissions go to onPermissionsGranted and denied ones to onPermissionsDenied, each only when
     * its list is not empty.
     */
    public static void onRequestPermissionsResult(PermissionResultListener listener, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            listener.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            listener.onPermissionsDenied(requestCode, denied);
        }
    }

    /* *****************************
     * DIALOGS
     ******************************/

    public static void showDialog(FragmentActivity activity, DialogFragment dialog, String tag) {
        dialog.show(activity.getSupportFragmentManager(), tag);
    }

    public static boolean isDialogShowing(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * Does nothing when no dialog with that tag is shown.
     */
    public static void dismissDialog(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The error's message under the generic error title, with a single OK button.
     */
    public static void showApiError(Context context, FragmentManager fragmentManager, VlgErrorsEnum error) {
        Bundle bundle = BundleUtil.newBundle("icon_resource", null, "title", context.getString(R.string.TXT_GENERAL_POPUPERRORTITLE));
        bundle.putString("message", context.getString(error.getMessageResource()));
        bundle.putString("positive_button", context.getString(R.string.TXT_GENERAL_OK));
        CustomDialog dialog = BundleUtil.newDialog(bundle, "negative_button", null, "is_cancellable", true);
        dialog.show(fragmentManager, "error_dlg");
    }

    /* *****************************
     * TEXT
     ******************************/

    /**
     * "%1$s"-style (or plain "%s") placeholders of a string resource.
     */
    private static final Pattern argumentPattern = Pattern.compile("%(\\d+)\\$s|%s");

    /**
     * Fills the placeholders of text with args, each argument in bold brand colour.
     */
    public static SpannableStringBuilder formatSpannable(Context context, String text, String... args) {
        int color = ContextCompat.getColor(context, R.color.melrivio_color_brand);
        return fillArguments(text, args, i -> new CharacterStyle[]{new StyleSpan(Typeface.BOLD), new ForegroundColorSpan(color)}).build();
    }

    /**
     * Fills the placeholders of text with args and makes argument i call listeners[i] when tapped.
     */
    public static void setClickableText(Context context, TextView textView, String text, String[] args, SpanClickListener[] listeners) {
        textView.setText(fillArguments(text, args, i -> new CharacterStyle[]{
                i == 0 ? new ActionLinkSpan(listeners[i]) : new SecondActionLinkSpan(listeners[i])}).build());
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    private static SpannableBuilder fillArguments(String text, String[] args, IntFunction<CharacterStyle[]> styles) {
        SpannableBuilder builder = new SpannableBuilder();
        Matcher matcher = argumentPattern.matcher(text);
        int end = 0;
        int next = 0;
        while (matcher.find()) {
            builder.append(text.substring(end, matcher.start()));
            int index = matcher.group(1) == null ? next++ : Integer.parseInt(matcher.group(1)) - 1;
            builder.append(args[index], styles.apply(index));
            end = matcher.end();
        }
        builder.append(text.substring(end));
        return builder;
    }

    /**
     * A distance in metres with the given pattern, "%.0f" when none is given.
     */
    public static String formatDistance(double distance, String pattern) {
        return String.format(Locale.getDefault(), pattern == null ? "%.0f" : pattern, distance);
    }

    /* *****************************
     * TIME AND PLACES
     ******************************/

    /**
     * Rounds down to a multiple of step minutes of the day, with seconds and millis cleared:
     * 10:44:30 with step 15 gives 10:30.
     */
    public static DateTime roundToStep(DateTime time, int step) {
        return time.withSecondOfMinute(0).withMillisOfSecond(0).minusMinutes(time.getMinuteOfDay() % step);
    }

    /**
     * Opens directions to the position in the maps app, or in the browser when none is installed.
     */
    public static void openDirections(Activity activity, LatLng position) {
        Uri uri = Uri.parse(String.format(Locale.US, "https://www.google.com/maps/dir/?api=1&destination=%f,%f",
                position.getLatitude(), position.getLongitude()));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}

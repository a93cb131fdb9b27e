/*
 * Helpers for URIs, store links and the app's display locale. applyUserLocale picks a locale
 * either from the signed-in user's profile, fetched asynchronously through the SDK and parsed with
 * localePattern, or from the system's primary locale, and hands it to setAppLocale, which rewrites
 * the resources' configuration when the locale differs. For signed-in users the change happens
 * later, in the callback, after applyUserLocale has returned.
 */
package app.util.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgUser;

import app.util.AppContext;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocaleUtils {

    @NonNull
    public static Uri parseUri(@Nullable String uri) {
        // Null and empty strings both give Uri.EMPTY instead of a parsed URI.
        return TextUtils.isEmpty(uri) ? Uri.EMPTY : Uri.parse(uri);
    }

    public static String appendQueryParams(String source, HashMap<String, String> queryParameters) {
        String uri = source;
        if (!TextUtils.isEmpty(uri)) {
            // The separator is chosen per parameter: "a" with two entries becomes "a?k1=v1&k2=v2",
            // and "a?x=1" continues with "&". Keys and values are inserted as given, without
            // encoding, in the HashMap's iteration order.
            for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
                uri = String.format("%s%s%s=%s",
                        uri,
                        uri.contains("?") ? "&" : "?",
                        entry.getKey(),
                        entry.getValue());
            }
        } else {
            // A null or empty source yields null rather than an empty string.
            uri = null;
        }
        return uri;
    }

    @Nullable
    public static String marketUrl() {
       return "market://details?id=com.example.mobility";
    }

    @Nullable
    public static String webUrl() {
        return "http://play.google.com/store/apps/details?id=com.example.mobility";
    }

    // language[_country[_#variant]]
    public static final Pattern localePattern = Pattern.compile("^([^_]*)(_([^_]*)(_#(.*))?)?$");

    public static void applyUserLocale(final Context context) {
        final Resources res = context.getResources();
        final Configuration config = res.getConfiguration();

        if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
            // Only signed-in users trigger the fetch; a failure is ignored, leaving the current
            // locale unchanged.
            MelrivioSdkManager.Api_Mgr.getUser(new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    final VlgUser user = (VlgUser) response;
                    if (user != null) {
                        // The user id is recorded before the locale is parsed, so it is stored
                        // even when no locale results.
                        AppContext.setUserId(user.getId());
                        final String locale = user.getLocale();
                        Locale userLocale = null;

                        if (!TextUtils.isEmpty(locale)) {
                            // Hyphens become underscores, then group 1 is the language, group 3
                            // the country and group 5 the variant after "_#". "en-US" gives
                            // Locale("en", "US"); "en_US_POSIX" does not match because a variant
                            // needs the "_#" marker, so userLocale stays null.
                            Matcher matcher = localePattern.matcher(locale.replace('-', '_'));
                            if (matcher.find()) {
                                if (TextUtils.isEmpty(matcher.group(5))) {
                                    if (TextUtils.isEmpty(matcher.group(3))) {
                                        if (!TextUtils.isEmpty(matcher.group(1))) {
                                            userLocale = new Locale(matcher.group(1));
                                        }
                                    } else {
                                        userLocale = new Locale(matcher.group(1), matcher.group(3));
                                    }
                                } else {
                                    userLocale = new Locale(matcher.group(1), matcher.group(3), matcher.group(5));
                                }
                            }
                        }

                        // Called even when parsing produced nothing; setAppLocale ignores a null
                        // locale.
                        setAppLocale(userLocale, res, config);
                    }
                }

                @Override
                public void onFailure(VlgErrorsEnum error) {
                }
            });
        } else {
            final Locale sysLocale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N the first entry of the system locale list is used; earlier
                // versions expose a single locale field.
                sysLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else {
                sysLocale = Resources.getSystem().getConfiguration().locale;
            }

            setAppLocale(sysLocale, res, config);
        }
    }

    /**
     * Does nothing for null or when config.locale already equals the locale. Otherwise the JVM
     * default takes the full locale while the resources get a language-only one: Locale("pt",
     * "BR") sets the default to pt_BR but the configuration to pt.
     */
    public static void setAppLocale(@Nullable Locale locale, @NonNull Resources res, @NonNull Configuration config) {
        if (locale != null) {
            boolean needUpdate = !config.locale.equals(locale);
            if (needUpdate) {
                Locale.setDefault(locale);
                // The configuration is copied so the one passed in stays unchanged until
                // updateConfiguration applies the copy.
                Configuration newConfig = new Configuration(config);

                final boolean setLocaleSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
                if (setLocaleSupported) {
                    newConfig.setLocale(new Locale(locale.getLanguage()));
                } else {
                    newConfig.locale = new Locale(locale.getLanguage());
                }

                res.updateConfiguration(newConfig, null);
            }
        }
    }

}

/*
 * Runs app startup once per retry cycle. A background task loads the build configuration and
 * applies Batch, calendar limits, SDK endpoints, Segment and the notification channel. It then
 * starts or joins the SDK's guest sign-in and pipes its progress through InitObserver into
 * initSubject. UI code follows initSubject through subscribeInit, and onInitError or
 * onConnectivityChanged can end it early with an error message. reset has to run after initSubject
 * terminates before initialize will start again, and the shared INSTANCE holds the subjects and
 * disposables that InitObserver and reset also touch.
 */
package app.startup;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.batch.android.BatchActivityLifecycleHelper;
import com.batch.android.Config;
import com.segment.analytics.Analytics;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.AppApplication;
import com.melrivio.quanorex.config.Batch;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.config.Calendar;
import com.melrivio.quanorex.config.Configuration;
import com.melrivio.quanorex.config.RemoteConfiguration;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.config.ApiConfiguration;
import com.melrivio.quanorex.sdk.config.ClientConfiguration;
import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import app.analytics.AnalyticsLogger;
import app.analytics.FirebaseHelper;
import app.calendar.pager.CalendarLimits;

import app.util.AppContext;
import com.segment.analytics.AnalyticsContext;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class AppInitializer {

    /**
     * initialize and notifyInitCompleted dereference this, so it must be assigned before either
     * runs.
     */
    public AppApplication app = null;
    /**
     * Seeds initSubject on each initialize; reset puts it back to 0.
     */
    public int attempts = 0;
    /**
     * Null means no run has started since the last reset; while it is non-null, whether live or
     * terminated, initialize will not build another.
     */
    public BehaviorSubject<Integer> initSubject = null;
    /**
     * InitObserver's subscription to the SDK progress stream; onInitError disposes it so no
     * further values reach initSubject.
     */
    public Disposable initDisposable = null;
    /**
     * Connectivity listener registered by each background run, disposed by reset and when
     * InitObserver completes.
     */
    public Disposable connectivityDisposable = null;

    /**
     * Single shared instance whose public fields InitObserver writes directly.
     */
    public static final AppInitializer INSTANCE = new AppInitializer();

    /**
     * Posted to the main looper once configuration succeeds without a forced update.
     */
    public void notifyInitCompleted() {
        app.initializationCompleted();
    }

    /**
     * Clears retry state so initialize() can build a fresh initSubject. When the SDK resultSubject
     * has neither failed nor completed, the load state is left in place and only this object's
     * fields are cleared.
     */
    public void reset() {
        // A still-running initSubject makes reset return before disposing anything, so a run in
        // progress is left intact.
        if (initSubject != null) {
            if (!initSubject.hasThrowable() && !initSubject.hasComplete()) {
                return;
            }
        }

        CommonUtil.dispose(initDisposable, connectivityDisposable);
        // This load state belongs to the SDK manager and outlives this object, so a sign-in still
        // in flight is kept for the next initialize to join.
        LoadState loadState = MelrivioSdkManager.Initializer_Mgr_SB;
        if (loadState.resultSubject != null) {
            if (!loadState.resultSubject.hasThrowable() && !loadState.resultSubject.hasComplete()) {
                attempts = 0;
                initSubject = null;
                initDisposable = null;
                return;
            }
        }
        loadState.reset();
        attempts = 0;
        initSubject = null;
        initDisposable = null;
    }

    public void initialize() {
        // A finished run keeps its subject until reset(), and a run in progress keeps its own.
        if (initSubject != null) {
            return;
        }

        // BehaviorSubject replays its latest value, so a subscriber arriving through subscribeInit
        // gets the attempt count immediately.
        initSubject = BehaviorSubject.create();
        initSubject.onNext(attempts);
        // All remaining work runs on AsyncTask's background executor, so initialize returns at
        // once.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Gives the pooled worker thread a Looper, if it lacks one, before the
                // configuration and SDK calls below run on it.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                // After a reset the app may already be configured; then only the connectivity
                // listener and the SDK subscription below run again.
                if (!app.isInitCompleted()) {
                    BuildConfigurationUtils.init(app);
                    Configuration configuration = BuildConfigurationUtils.getConfiguration();

                    Application application = app;
                    // Batch is set up only when enabled with a non-empty key, which also registers
                    // its lifecycle callbacks and overrides the in-app message fonts.
                    if (BuildConfigurationUtils.getConfiguration().getBatch() != null) {
                        Batch batchConfig = BuildConfigurationUtils.getConfiguration().getBatch();
                        if (batchConfig.getEnabled() && !TextUtils.isEmpty(batchConfig.getAndroidApiKey())) {
                            Config batchSettings = new Config(batchConfig.getAndroidApiKey());
                            com.batch.android.Batch.setConfig(batchSettings);
                            application.registerActivityLifecycleCallbacks(new BatchActivityLifecycleHelper());
                            com.batch.android.Batch.Messaging
                                    .setTypefaceOverride(ResourcesCompat.getFont(application, R.font.font),
                                            ResourcesCompat.getFont(application, R.font.font_bold));
                        }
                    }

                    if (configuration.getCalendar() != null) {
                        Calendar calendar = configuration.getCalendar();
                        CalendarLimits.STEP_MINUTES = calendar.getStepper();
                        // STEP_DURATION_MINUTES takes the larger of step duration and stepper. For
                        // example, 10 and 15 give 15, while 30 and 15 give 30. A null step
                        // duration keeps the previous value.
                        if (calendar.getStepDurationInMins() != null) {
                            if (calendar.getStepDurationInMins() < calendar.getStepper()) {
                                CalendarLimits.STEP_DURATION_MINUTES = calendar.getStepper();
                            } else {
                                CalendarLimits.STEP_DURATION_MINUTES = calendar.getStepDurationInMins();
                            }
                        }
                        CalendarLimits.MIN_BOOKING_MINUTES = calendar.getMinBookingDurationInMins();
                        // round the minimum lead time down to a multiple of the stepper
                        Integer minTime = calendar.getMinTimeBeforeBookingInMins();
                        if (minTime % calendar.getStepper() == 0) {
                            CalendarLimits.MIN_LEAD_MINUTES = minTime;
                        } else {
                            // For example, stepper 15 and a minimum of 40 give 40 / 15 = 2, so 30
                            // minutes.
                            int time = minTime / calendar.getStepper();
                            CalendarLimits.MIN_LEAD_MINUTES = time * calendar.getStepper();
                        }

                        // A lead time below one step rounds to 0, so stepper 15 and a minimum of
                        // 10 end up as 15.
                        if (CalendarLimits.MIN_LEAD_MINUTES == 0) {
                            CalendarLimits.MIN_LEAD_MINUTES = calendar.getStepper();
                        }
                        // The extend and booking horizons both come from the same configured day
                        // count.
                        CalendarLimits.MAX_EXTEND_DAYS = calendar.getMaxSelectableEndDateFromNowInDays();
                        CalendarLimits.MAX_BOOKING_DAYS = calendar.getMaxSelectableEndDateFromNowInDays();
                        CalendarLimits.MAX_BOOKING_DURATION_DAYS = calendar.getMaxBookingDurationInDays();
                        CalendarLimits.DEFAULT_SLOT_MINUTES = calendar.getDefaultInterval();

                        // Limit bounds and strict-time are optional; when absent, the existing
                        // CalendarLimits values stay.
                        if (calendar.getLimit() != null && calendar.getLimit().getMinInMins() != null) {
                            CalendarLimits.LIMIT_MIN_MINUTES = calendar.getLimit().getMinInMins();
                        }
                        if (calendar.getLimit() != null && calendar.getLimit().getMaxInMins() != null) {
                            CalendarLimits.LIMIT_MAX_MINUTES = calendar.getLimit().getMaxInMins();
                        }
                        if (calendar.isStrictLimitTime() != null) {
                            CalendarLimits.STRICT_LIMIT_TIME = calendar.isStrictLimitTime();
                        }
                    }

                    // The token endpoint is the identity base URL with a fixed path appended. The
                    // guest and customer API URLs are both the API base URL with its last
                    // character dropped, such as a trailing slash.
                    ApiConfiguration apiConfiguration = new ApiConfiguration.Builder()
                            .oauth2ProviderBaseUrl(
                                    configuration.getApi().getIdentityBaseUrl().concat("openid-connect/token"))
                            .guestApiBaseUrl(
                                    configuration.getApi().getApiBaseUrl().substring(0,
                                            configuration.getApi().getApiBaseUrl().length() - 1))
                            .guestClientId(configuration.getApi().getAnonymousClientId())
                            .guestClientSecret(configuration.getApi().getAnonymousClientSecret())
                            .guestApiKey(configuration.getApi().getAnonymousApiKey())
                            .customerApiBaseUrl(
                                    configuration.getApi().getApiBaseUrl().substring(0,
                                            configuration.getApi().getApiBaseUrl().length() - 1))
                            .customerClientId(configuration.getApi().getSecureClientId())
                            .customerClientSecret(configuration.getApi().getSecureClientSecret())
                            .customerApiKey(configuration.getApi().getSecureApiKey())
                            .build();

                    ClientConfiguration clientConfiguration = new ClientConfiguration.Builder()
                            .defaultLat(configuration.getMap().getLatitude())
                            .defaultLon(configuration.getMap().getLongitude())
                            .build();
                    app.initSdk(apiConfiguration, clientConfiguration, true);
                    // Set to the Application itself once the SDK is set up, then replaced below
                    // with getApplicationContext.
                    AppContext.context = app;

                    // AnalyticsLogger is wired only when Segment is enabled with a non-empty key;
                    // the inner check rereads the same configuration before building the Segment
                    // singleton.
                    if (configuration.getFeatures().getSegment() != null) {
                        if (configuration.getFeatures().getSegment().isEnabled()) {
                            if (!TextUtils.isEmpty(configuration.getFeatures().getSegment().getApiKey())) {
                                Application analyticsApplication = app;
                                AnalyticsLogger.contextRef = new WeakReference<>(analyticsApplication);
                                AnalyticsLogger.helper = new FirebaseHelper(analyticsApplication.getApplicationContext());
                                com.melrivio.quanorex.config.Segment segment = BuildConfigurationUtils.getConfiguration().getFeatures().getSegment();
                                if (segment != null && segment.isEnabled()) {
                                    if (!TextUtils.isEmpty(segment.getApiKey())) {
                                        Analytics.Builder builder = new Analytics.Builder(analyticsApplication, segment.getApiKey());
                                        builder.trackApplicationLifecycleEvents();
                                        Analytics.setSingletonInstance(builder.build());
                                    }
                                }
                                // Adds an empty advertisingId to the device context when Segment
                                // has none yet.
                                AnalyticsContext integrations = Analytics.with(app).getAnalyticsContext();
                                if (!integrations.device().containsKey("advertisingId")) {
                                    integrations.device().put("advertisingId", "");
                                }
                            }
                        }
                    }

                    AppContext.context = app.getApplicationContext();

                    Application notificationApplication = app;
                    // Create the NotificationChannel, but only on API 26+ because
                    // the NotificationChannel class is new and not in the support library
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CharSequence name = notificationApplication.getString(R.string.channel_name);
                        String description = notificationApplication.getString(R.string.channel_description);
                        int importance = NotificationManager.IMPORTANCE_HIGH;
                        NotificationChannel channel = new NotificationChannel("scheduled_notifications", name, importance);
                        channel.setDescription(description);
                        // Register the channel with the system. You can't change the importance
                        // or other notification behaviors after this.
                        NotificationManager notificationManager = notificationApplication.getSystemService(NotificationManager.class);
                        notificationManager.createNotificationChannel(channel);
                    }

                    // A forced install with a minimum build above 33 errors initSubject with "Need
                    // Force Update" instead of marking initialization complete, which also makes
                    // the subscription step below return early.
                    RemoteConfiguration remoteConfig = BuildConfigurationUtils.getRemoteConfiguration();
                    if (remoteConfig != null && remoteConfig.getAndroid() != null && remoteConfig
                            .getAndroid().getForceInstall() && remoteConfig.getAndroid()
                            .getMinBuildNumber() > 33) {
                        onInitError(new Throwable("Need Force Update"));
                    } else {
                        // notifyInitCompleted runs on the main thread through a Handler bound to
                        // the main looper.
                        Handler mainHandler = new Handler(app.getMainLooper());
                        mainHandler.post(() -> notifyInitCompleted());
                    }
                }

                // Registered on every run, including one where the app was already configured, so
                // a lost connection can end initSubject through onConnectivityChanged.
                connectivityDisposable = MelrivioSdkManager.Network_Mgr.listenForConnectivityAvailable(value -> {
                    onConnectivityChanged(value);
                });

                LoadState initializationState = MelrivioSdkManager.Initializer_Mgr_SB;
                // don't subscribe if subject is dead
                if (initSubject.hasComplete() || initSubject.hasThrowable()) {
                    return;
                }
                // create a new subject at this step
                if (initializationState.resultSubject == null
                        || initializationState.resultSubject.hasThrowable() || initializationState.resultSubject.hasComplete()) {
                    initializationState.resultSubject = BehaviorSubject.create();
                    // Seeded with the stored progress so observers see the current value at once.
                    initializationState.resultSubject.onNext(initializationState.progress);
                    // Credentials are captured before signInAsGuest, so hasCredentials reflects the
                    // session that existed at startup. No credentials counts as guest.
                    VlgCredentials currentCredentials = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials();
                    initializationState.credentials = currentCredentials;
                    initializationState.hasCredentials = currentCredentials != null
                            && currentCredentials.getGrantType() != VlgCredentials.GRANTTYPE.ClientCredentials;
                    // The network error listener and the sign-in callback both receive this same
                    // load state object.
                    initializationState.resultSubscription = MelrivioSdkManager.Network_Mgr
                            .listenForNetworkErrorNotDebounced(new NetworkErrorConsumer(initializationState));
                    MelrivioSdkManager.Credentials_Mgr.signInAsGuest(new InitCallback(initializationState));
                }

                // The observer forwards SDK progress into initSubject and turns the SDK stream's
                // completion or error into the same outcome on initSubject.
                InitObserver observer = new InitObserver(AppInitializer.this);
                if (initializationState.resultSubject != null) {
                    Observable connectivityObservable = Observable.timer(3L, TimeUnit.SECONDS);
                    Observable initObservable = initializationState.resultSubject
                            .observeOn(AndroidSchedulers.mainThread());
                    // After ignoreElements the 3-second timer emits nothing, but it delays
                    // completion of the merge, so initSubject completes no sooner than 3 seconds
                    // after subscribing. The timeout errors the stream if 20 seconds pass without
                    // an item, and InitErrorConsumer sees that error with the load state before
                    // InitObserver maps it to a connectivity error.
                    Observable.merge(
                            connectivityObservable.ignoreElements().toObservable(),
                            initObservable
                    ).timeout(20L, TimeUnit.SECONDS)
                            .doOnError(new InitErrorConsumer(initializationState))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(observer);
                }
            }
        });
    }

    /**
     * Only a lost connection with the no-internet screen enabled ends initialization, with
     * "Offline Mode"; regaining connectivity does nothing here.
     */
    public void onConnectivityChanged(Boolean hasInternet) throws Exception {
        if (!hasInternet) {
            if (BuildConfigurationUtils.getConfiguration().getFeatures().getNoInternetScreenEnabled()) {
                onInitError(new Throwable("Offline Mode"));
            }
        }
    }


    /**
     * Disposing first stops InitObserver from forwarding more progress. The error is delivered
     * once, so later calls, or calls after completion, only repeat the disposal.
     */
    public final void onInitError(Throwable error) {
        CommonUtil.dispose(initDisposable);
        if (initSubject != null) {
            if (!initSubject.hasThrowable() && !initSubject.hasComplete()) {
                initSubject.onError(error);
            }
        }
    }

    /**
     * Callers get no subscription when initialize has not run since the last reset.
     */
    public void subscribeInit(Observer<Integer> observer) {
        if (initSubject == null) {
            return;
        }

        // Same timer-and-timeout shape as the SDK subscription, but with a 15-second gap limit. A
        // stalled run reaches only the caller as a TimeoutException, while initSubject itself
        // stays untouched.
        Observable connectivityObservable = Observable.timer(3L, TimeUnit.SECONDS);
        Observable<Integer> initObservable = initSubject.observeOn(AndroidSchedulers.mainThread());
        Observable.merge(
                connectivityObservable.ignoreElements().toObservable(),
                initObservable
        ).timeout(15L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

}

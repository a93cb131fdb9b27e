/*
 * Drives the startup loading screen. start() picks a guest run or a logged-in run and launches the
 * downloads, and the download callbacks report back through onDownloadDone and onUserLoadDone.
 * Those counters feed updateProgress, which pushes a percentage into progressSubject, and
 * emitResult ends the subject with onComplete or an error. All state lives in fields of the single
 * INSTANCE shared with the callbacks, so a new run needs reset() after the previous one ends.
 * listenProgressUpdate lets the screen observe a run, holding completion back at least three
 * seconds and failing after fifteen seconds without progress.
 */
package app.quanorex.api;

import android.content.Context;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.managers.StatesMgr;
import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.exceptions.UndeliverableException;

import java.util.concurrent.TimeUnit;

public class StartupDownloadManager {

    public static final StartupDownloadManager INSTANCE = new StartupDownloadManager();


    public Context context = null;

    /**
     * Created by start and set to null by reset; null means no run has started, and a completed or
     * errored subject means the run is over.
     */
    public BehaviorSubject<Integer> progressSubject = null;
    /**
     * Stored account read at start; emitResult activates it if still set.
     */
    public VlgCredentials pendingCredentials = null;
    public Disposable networkSubscription = null;

    public static StartupDownloadManager getInstance() {
        return INSTANCE;
    }

    public boolean guestSignedIn = false;
    /**
     * Generic loads reported; a full run expects five: layers, home zones, cities, vehicle models
     * and vehicle options.
     */
    public int apiLoadsDone = 0;
    /**
     * Set by startDownloads once the user phase is launched.
     */
    public boolean started = false;
    /**
     * User-phase loads reported: user, home zones and cities, three in all.
     */
    public int userLoadsDone = 0;
    public int progress = 0;
    public boolean loggedIn = false;
    /**
     * hasError decides whether the run fails; authError only picks the failure message and does
     * not fail the run on its own.
     */
    public boolean hasError = false;
    public boolean authError = false;


    public void init(Context context) {
        this.context = context;
    }

    /**
     * Start background data loading for the startup indication page.
     * if user does not exist:
     * - sign in as guest,
     * - then download generic data (layers, homezones, cities, vehicle models and options)
     * else
     * - download the user data, homezones, cities, layers, vehicle models and options
     * if every task succeed, the progress completes
     * else
     * the progress fails with an authentication or connectivity error.
     */
    public void start() {
        // A finished run blocks a restart until reset clears progressSubject; a run still in
        // progress is not stopped here.
        if (this.progressSubject != null && (this.progressSubject.hasThrowable() ||
                this.progressSubject.hasComplete())) {
            return;
        }
        //----------------------------------------------------------------------------------------------

        this.progressSubject = BehaviorSubject.create();
        // Seeds the subject with the current progress (0 after reset), so a listener that
        // subscribes before any load gets a value.
        this.progressSubject.onNext(progress);

        this.pendingCredentials = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials();

        // A run counts as logged in only for stored non-guest credentials; none, or guest
        // credentials, take the guest path.
        loggedIn = this.pendingCredentials != null && this.pendingCredentials.getGrantType() != VlgCredentials.GRANTTYPE.ClientCredentials;

        networkSubscription = MelrivioSdkManager.Network_Mgr.listenForNetworkErrorNotDebounced(
                new Consumer<VlgErrorsEnum>() {
                    @Override
                    public void accept(VlgErrorsEnum vlgErrorsEnum) {
                        // Dispatches on the error's ordinal: 0 to 2 fire a network error state, 3
                        // also sets authError, and any other ordinal is ignored. This listener
                        // never sets hasError.
                        switch (vlgErrorsEnum.ordinal()) {
                            case 0:
                            case 1:
                            case 2:
                                MelrivioSdkManager.States_Mgr.fireApiStatus(StatesMgr.StateEnum.NETWORK_ERROR);
                                break;
                            case 3:
                                StartupDownloadManager.this.authError = true;
                                MelrivioSdkManager.States_Mgr.fireApiStatus(StatesMgr.StateEnum.AUTHENTICATION_ERROR);
                        }
                    }
                });


        if (loggedIn) {
            launchLoggedDownloadingProcess();
        } else {
            // The generic downloads start only after the guest token arrives; guestSignedIn then
            // lets onDownloadDone act on their replies.
            MelrivioSdkManager.Credentials_Mgr.signInAsGuest(new ApiCallback<Void>() {

                @Override
                public void onSuccess(Void result) {
                    StartupDownloadManager startup = StartupDownloadManager.this;
                    startup.guestSignedIn = true;

                    // Layers starts the layers, home zones and cities chain; vehicle models and
                    // options run alongside it.
                    MelrivioSdkManager.Api_Mgr.getLayers(new LayersCallback(startup));
                    MelrivioSdkManager.Api_Mgr.getVehicleModels("FREE_FLOATING", new VehicleModelIconCallback(startup));
                    MelrivioSdkManager.Api_Mgr.getVehicleOptions("FREE_FLOATING", new VehicleOptionIconCallback(startup));
                }

                @Override
                public void onFailure(VlgErrorsEnum errorType) {
                    errorType.getValue();
                    // A failed guest sign-in ends the run at once with an error, since no download
                    // was started.
                    StartupDownloadManager.this.hasError = true;
                    emitResult();
                }
            });
        }
    }

    public void launchLoggedDownloadingProcess(){
        startDownloads();
    }

    /**
     * Counts a user-phase load. Before startDownloads sets started, it only counts; after that,
     * the third call (user, home zones, cities) emits the result once the five generic loads are
     * done too.
     */
    public static void onUserLoadDone(StartupDownloadManager startup, boolean success) {
        startup.userLoadsDone += 1;

        if (!startup.started)
            return;

        if (!success) {
            startup.hasError = true;
        }

        startup.updateProgress();

        if (startup.userLoadsDone == 3 && startup.apiLoadsDone >= 5)
            startup.emitResult();
    }

    /**
     * Counts a generic load, but only counts until guestSignedIn or started is set. At five, an
     * error-free logged-in run that has not started the user phase activates the stored account and
     * starts it; a run whose user phase is under way emits the result once its three loads are
     * done, and any other run emits it straight away.
     */
    public static void onDownloadDone(StartupDownloadManager startup, boolean success) {
        startup.apiLoadsDone += 1;

        if (!startup.guestSignedIn && !startup.started) {
            return;
        }

        if (!success) {
            startup.hasError = true;
        }

        startup.updateProgress();

        // Decisions happen only on exactly the fifth report; later reports still update progress
        // but emit nothing here.
        if (startup.apiLoadsDone == 5) {
            if (!startup.hasError && startup.loggedIn && !startup.started) {
                MelrivioSdkManager.Credentials_Mgr.setUserCredentials(startup.pendingCredentials);
                startup.pendingCredentials = null;
                startup.startDownloads();
            } else if (!startup.started || startup.userLoadsDone == 3) {
                startup.emitResult();
            }
        }
    }

    /**
     * Percent by integer division over eight loads when logged in (five generic plus three user)
     * or five for guests. For example, logged in with 5 generic and 2 user loads done gives
     * 7*100/8 = 87, and a guest with 3 done gives 60.
     */
    public final void updateProgress() {
        // Update Progress
        int doneTasks, totalTasks;
        if (loggedIn) {
            doneTasks = apiLoadsDone + userLoadsDone;
            totalTasks = 8;
        } else {
            doneTasks = apiLoadsDone;
            totalTasks = 5;
        }
        int newProgress = doneTasks * 100 / totalTasks;
        this.progress = newProgress;
        this.progressSubject.onNext(progress);
    }

    /**
     * started is set before any request goes out, so every reply is handled as part of this phase.
     * User and home zones (which chains to cities) give the three user loads; layers, vehicle
     * models and vehicle options give generic ones.
     */
    public final void startDownloads() {
        this.started = true;
        MelrivioSdkManager.Api_Mgr.getUser(new UserLoadCallback(this));

        MelrivioSdkManager.Api_Mgr.getHomeZones(new InitialHomeZonesCallback(this));
        MelrivioSdkManager.Api_Mgr.getLayers(new LayersCallback(this));
        MelrivioSdkManager.Api_Mgr.getVehicleModels("FREE_FLOATING", new VehicleModelIconCallback(this));
        MelrivioSdkManager.Api_Mgr.getVehicleOptions("FREE_FLOATING", new VehicleOptionIconCallback(this));
    }

    /**
     * Ends the run at most once: a missing or already terminated subject makes this return without
     * effect. Any pendingCredentials still held are activated first, whatever the outcome.
     */
    public final void emitResult() {
        if (this.progressSubject == null ||
                this.progressSubject.hasComplete() || this.progressSubject.hasThrowable()) {
            return;
        }
        if (this.pendingCredentials != null) {
            MelrivioSdkManager.Credentials_Mgr.setUserCredentials(this.pendingCredentials);
        }
        try {
            if (hasError) {
                if(authError){
                    this.progressSubject.onError(new Throwable("Authentication Error"));
                }else {
                    this.progressSubject.onError(new Throwable("Connectivity Error"));
                }
            } else {
                this.progressSubject.onComplete();
            }
        } catch (UndeliverableException e) {
            //IGNORE
        }

    }

    /**
     * Nothing is subscribed when no run has started. The timer branch emits no items and completes
     * after three seconds, so the merge cannot complete before then, while an error still passes
     * through at once. timeout fails the stream after fifteen seconds without a new value, and
     * doOnError then marks the run failed and emits the result; for an error that came from the
     * run itself, emitResult finds the subject terminated and does nothing.
     */
    public void listenProgressUpdate(Observer<Integer> observer) {
        if (this.progressSubject == null){
            return;
        }

        Observable timer = Observable.timer(3L, TimeUnit.SECONDS);
        Observable delayedProgress = timer.ignoreElements().toObservable();


        Observable<Integer> zipProgress = this.progressSubject.observeOn(AndroidSchedulers.mainThread());

        Observable.merge(delayedProgress, zipProgress )
                .timeout(15L, TimeUnit.SECONDS)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        StartupDownloadManager startup = StartupDownloadManager.this;
                        startup.hasError = true;
                        startup.emitResult();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);

    }

    /**
     * Refuses while a run is in progress (the subject exists and has not terminated). Otherwise it
     * clears every counter and flag, drops the subject and pending credentials, and disposes the
     * network listener, so start can begin afresh.
     */
    public void reset() {
        if (this.progressSubject != null && !this.progressSubject.hasThrowable() &&
                !this.progressSubject.hasComplete()) {
            return;
        }
        //----------------------------------------------------------------------------------------------

        guestSignedIn = false;
        apiLoadsDone = 0;
        started = false;
        userLoadsDone = 0;
        progress = 0;
        hasError = false;
        loggedIn = false;
        this.progressSubject = null;
        this.pendingCredentials = null;
        CommonUtil.dispose(networkSubscription);
        authError = false;
    }

}

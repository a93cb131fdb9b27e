/*
 * Tracks one startup load that the SDK callbacks share, and reports it through resultSubject as
 * progress percentages followed by completion or an error. After InitCallback sets initialized,
 * each of the three catalogue callbacks calls onStepCompleted. When the third result arrives, the
 * load either ends, or it applies the stored credentials and starts a second catalogue round plus
 * the bookings request; the second path needs a session and no error. The bookings callback then
 * ends the load. reset must run before the instance is reused, and it refuses while resultSubject
 * is still open.
 */
package app.startup;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.exceptions.UndeliverableException;

public class LoadState
{
    public static final LoadState instance = new LoadState();

    public boolean initialized = false;

    /**
     * Counts catalogue results over both rounds, so with credentials it reaches 6. Only the value
     * 3 triggers the end-of-round branch.
     */
    public int completedTasks = 0;

    // Set once the stored credentials are applied; booking results are ignored until then
    public boolean credentialsApplied = false;
    public int completedBookingTasks = 0;

    public int progress = 0;

    public boolean hasCredentials = false;
    public boolean hasError = false;
    public boolean isAuthError = false;

    public BehaviorSubject<Integer> resultSubject = null;
    /**
     * Held until the first round ends, then nulled once applied so that notifyResult does not
     * apply it again.
     */
    public VlgCredentials credentials = null;

    public Disposable resultSubscription = null;

    public static void onStepCompleted(LoadState state, boolean success)
    {
        state.completedTasks++;
        if (state.initialized)
        {
            if (!success)
            {
                state.hasError = true;
            }

            state.publishProgress();

            if (state.completedTasks == 3)
            {
                if (state.hasError || !state.hasCredentials)
                {
                    state.notifyResult();
                }
                else
                {
                    // The second round and the bookings request are issued after
                    // setUserCredentials, so they run with the stored credentials in place.
                    MelrivioSdkManager.Credentials_Mgr.setUserCredentials(state.credentials);
                    state.credentials = null;
                    state.credentialsApplied = true;
                    MelrivioSdkManager.Api_Mgr.getVehicleModels("ROUND_TRIP_BOOKING", new VehicleModelsCallback(state));
                    MelrivioSdkManager.Api_Mgr.getAllStations(new StationsCallback(state));
                    MelrivioSdkManager.Api_Mgr.getCities(new CitiesCallback(state));

                    MelrivioSdkManager.Api_Mgr.getMyBookings(new MyBookingsCallback(state));
                }
            }
        }
    }

    public static void onBookingStepCompleted(LoadState state, boolean success)
    {
        state.completedBookingTasks++;
        if (state.credentialsApplied)
        {
            if (!success)
            {
                state.hasError = true;
            }

            state.publishProgress();

            // There is one bookings request per load, so its first result ends the load even while
            // second-round catalogue results are still pending.
            if (state.completedBookingTasks == 1)
            {
                state.notifyResult();
            }
        }
    }

    /**
     * resultSubject must be assigned before any step completes, since it is used here without a
     * null check. Integer division truncates: 2 of 3 steps gives 66.
     */
    public final void publishProgress()
    {
        // If there is a session currently, we have 7 steps (two catalogue rounds and bookings), otherwise we have 3
        if (this.hasCredentials)
        {
            // Example: three catalogue steps done and no bookings gives 3 * 100 / 7 = 42.
            this.progress = (this.completedTasks + this.completedBookingTasks) * 100 / 7;
        }
        else
        {
            this.progress = this.completedTasks * 100 / 3;
        }

        this.resultSubject.onNext(this.progress);
    }

    public final void notifyResult()
    {
        // Skipped when no subject is assigned or when the subject has already completed or failed.
        if (this.resultSubject != null && !this.resultSubject.hasComplete() && !this.resultSubject.hasThrowable())
        {
            // Still non-null when the load ends before onStepCompleted applied the credentials,
            // for example after an error in the first round.
            if (this.credentials != null)
            {
                MelrivioSdkManager.Credentials_Mgr.setUserCredentials(this.credentials);
            }

            try
            {
                if (this.hasError)
                {
                    // isAuthError only picks the message; without hasError the load completes
                    // normally even when isAuthError is set.
                    if (this.isAuthError)
                    {
                        this.resultSubject.onError(new Throwable("Authentication Error"));
                    }
                    else
                    {
                        this.resultSubject.onError(new Throwable("Connectivity Error"));
                    }
                }
                else
                {
                    this.resultSubject.onComplete();
                }
            } catch (UndeliverableException exception){
                // Ignored
            }
        }
    }

    /**
     * Does nothing while a load is running. Otherwise it clears all counters and flags and
     * disposes the network error listener, so the next initialize() starts a fresh load.
     */
    public void reset()
    {
        if (this.resultSubject != null && !this.resultSubject.hasThrowable() && !this.resultSubject.hasComplete())
        {
            return;
        }

        initialized = false;
        completedTasks = 0;
        credentialsApplied = false;
        completedBookingTasks = 0;
        progress = 0;
        hasCredentials = false;
        hasError = false;
        isAuthError = false;
        this.resultSubject = null;
        this.credentials = null;
        CommonUtil.dispose(resultSubscription);
    }
}

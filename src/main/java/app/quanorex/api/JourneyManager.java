/*
 * Holds the single current journey and journey vehicle, persists each to Realm and publishes it
 * through BehaviorSubjects that listeners observe on the Android main thread. Server data enters
 * through updateJourney and updateJourneyVehicle, which drop updates older than the current state.
 * Bluetooth box status enters through the subscriptions made by startJourneyManager, which derive
 * the trip flags and stamp both objects with the current time. The shared lastActiveDate links the
 * two: a vehicle update sets it, and every non-empty journey update is stamped with it. init
 * restores the persisted state, and stopJourneyManager disposes both subscriptions.
 */
package app.quanorex.api;

import com.melrivio.quanorex.ble.BluetoothMgr;
import com.melrivio.quanorex.ble.model.VlgVuboxStatus;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import app.data.rlm.RealmJourney;
import app.data.rlm.RlmJourneyVehicle;
import app.data.rlm.ReplaceAllWithObjectTransaction;
import app.data.rlm.DeleteAllTransaction;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import org.joda.time.DateTime;

public class JourneyManager {
    public static final JourneyManager instance = new JourneyManager();
    public final BehaviorSubject<VlgJourney> journeySubject = BehaviorSubject.create();
    public final BehaviorSubject<VlgJourneyVehicle> journeyVehicleSubject = BehaviorSubject.create();
    public Disposable vuboxStatusSubscription = null;
    public Disposable bluetoothStatusSubscription = null;

    public VlgJourney journey = new VlgJourney();
    public VlgJourneyVehicle journeyVehicle = new VlgJourneyVehicle();
    /**
     * Starts at the epoch, so any real time compares as newer until a vehicle update sets it.
     */
    public DateTime lastActiveDate = new DateTime(0);
    /**
     * While true, the next empty journey update goes to journeyListener and is not saved; see
     * updateJourney.
     */
    public boolean autoEndTripPopupEnabled = false;

    public JourneyEmptyListener journeyListener;

    public static JourneyManager getInstance() {
        return instance;
    }

    /**
     * A null update is ignored; an empty one clears the journey, and the age check never blocks
     * it.
     */
    public void updateJourney(VlgJourney journeyUpdate) {
        // Popup case: with a listener set, the empty update is consumed, the listener notified and
        // the popup disabled, so it fires once per enable; with no listener the update is saved as
        // usual.
        if (this.journey != null && journeyUpdate != null && journeyUpdate.isEmpty() && autoEndTripPopupEnabled) {
            if (journeyListener != null) {
                journeyListener.onEmptyJourney();
                autoEndTripPopupEnabled = false;
                return;
            }
        }
        if (journeyUpdate == null) {
            return;
        }

        if (!journeyUpdate.isEmpty()) {
            // The incoming time is overwritten with lastActiveDate, so the age check below
            // compares the last vehicle update's time with the current journey's. Example: a
            // vehicle update at T1 sets lastActiveDate, Bluetooth status later stamps the journey
            // T2, and a server journey then gets T1 and is dropped until updateJourneyVehicle
            // advances lastActiveDate past T2.
            journeyUpdate.setLastActiveDate(lastActiveDate);
        }

        // if the existing journey is not empty, and the incoming is not empty, and the incoming is older, do nothing
        if (!this.journey.isEmpty() && !journeyUpdate.isEmpty() && journeyUpdate.getLastActiveDate() != null && journeyUpdate.getLastActiveDate().isBefore(this.journey.getLastActiveDate()))
            return;

        // Marks the journey as server-sourced; applyVuboxStatus sets the same flag to true.
        journeyUpdate.setBleDataSource(false);
        saveJourney(journeyUpdate);
    }

    public void clearJourney() {
        updateJourney(new VlgJourney());
    }

    public void clearJourneyVehicle() {
        updateJourneyVehicle(new VlgJourneyVehicle());
    }

    public void disableAutoEndTripPopup() {
        this.autoEndTripPopupEnabled = false;
    }

    public void enableAutoEndTripPopup() {
        this.autoEndTripPopupEnabled = true;
    }

    public VlgJourney getJourney() {
        return this.journey;
    }

    public VlgJourneyVehicle getJourneyVehicle() {
        return this.journeyVehicle;
    }

    /**
     * Loads the first persisted row of each type, or an empty object when none is stored, and
     * emits both so subscribers start from the stored state.
     */
    public void init() {
        RealmJourney rlmJourney = app.util.AppContext.findFirst(RealmJourney.class);
        if (rlmJourney == null) {
            journey = new VlgJourney();
        } else {
            journey = new VlgJourney(rlmJourney);
        }
        journeySubject.onNext(journey);
        RlmJourneyVehicle rlmJourneyVehicle = app.util.AppContext.findFirst(RlmJourneyVehicle.class);
        if (rlmJourneyVehicle == null) {
            journeyVehicle = new VlgJourneyVehicle();
        } else {
            journeyVehicle = new VlgJourneyVehicle(rlmJourneyVehicle);
        }
        journeyVehicleSubject.onNext(journeyVehicle);
    }

    /**
     * The BehaviorSubject replays the latest journey to each new subscriber; consecutive equal
     * values, by the model's equals, are skipped. Dispose the result to stop listening.
     */
    public Disposable listenJourneyUpdate(Consumer<VlgJourney> consumer) {
        return journeySubject
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(consumer);
    }

    public Disposable listenJourneyVehicleUpdate(Consumer<VlgJourneyVehicle> consumer) {
        return journeyVehicleSubject
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(consumer);
    }

    public void setJourneyMgrListener(JourneyEmptyListener listener) {
        journeyListener = listener;
    }

    /**
     * A Bluetooth status change re-applies the box status current at that moment, so both streams
     * end in applyVuboxStatus.
     */
    public void startJourneyManager() {
        vuboxStatusSubscription = MelrivioSdkManager.Bluetooth_Mgr.listenForVuboxStatus(new Consumer<VlgVuboxStatus>() {
            @Override
            public void accept(VlgVuboxStatus status) {
                applyVuboxStatus(status);
            }
        });

        bluetoothStatusSubscription = MelrivioSdkManager.Bluetooth_Mgr.listenForBluetoothStatus(new Consumer<BluetoothMgr.BluetoothStatus>() {
            @Override
            public void accept(BluetoothMgr.BluetoothStatus bluetoothStatus) {
                applyVuboxStatus(MelrivioSdkManager.Bluetooth_Mgr.getCurrentVuboxStatus());
            }
        });
    }

    public void stopJourneyManager() {
        CommonUtil.dispose(vuboxStatusSubscription, bluetoothStatusSubscription);
    }

    /**
     * Same age rule as updateJourney, but against the current vehicle's time. An accepted update
     * moves lastActiveDate forward and re-saves a non-empty journey with it, so stored and
     * published journeys carry the new time.
     */
    public void updateJourneyVehicle(VlgJourneyVehicle journeyVehicleUpdate) {
        if (journeyVehicleUpdate == null) {
            return;
        }
        // if the existing journey is not empty, and the incoming is not empty, and the incoming is older, do nothing
        if (!this.journeyVehicle.isEmpty() && !journeyVehicleUpdate.isEmpty() && journeyVehicleUpdate.getLastActiveDate() != null && journeyVehicleUpdate.getLastActiveDate().isBefore(this.journeyVehicle.getLastActiveDate()))
            return;

        lastActiveDate = journeyVehicleUpdate.getLastActiveDate();
        if (!journey.isEmpty()) {
            journey.setLastActiveDate(lastActiveDate);
            saveJourney(journey);
        }
        saveJourneyVehicle(journeyVehicleUpdate);
    }

    /**
     * Assigns and emits before writing, so subscribers see the value even if the Realm write
     * throws. An empty journey deletes every stored row; otherwise all rows are replaced by this
     * one, keeping at most one stored journey.
     */
    public final void saveJourney(VlgJourney journey) {
        this.journey = journey;
        journeySubject.onNext(journey);

        if (this.journey.isEmpty()) {
            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
            try {
                realm.executeTransaction(new DeleteAllTransaction(RealmJourney.class));
            } finally {
                realm.close();
            }
        } else {
            this.journey.getBleDataSource().booleanValue();
            RealmJourney rlm = new RealmJourney(this.journey);
            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
            try {
                realm.executeTransaction(new ReplaceAllWithObjectTransaction(RealmJourney.class, rlm));
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Same pattern as saveJourney for the vehicle: emit, then delete all rows or replace them with
     * this one.
     */
    public final void saveJourneyVehicle(VlgJourneyVehicle journeyVehicle) {
        this.journeyVehicle = journeyVehicle;
        journeyVehicleSubject.onNext(journeyVehicle);

        if (this.journeyVehicle.isEmpty()) {
            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
            try {
                realm.executeTransaction(new DeleteAllTransaction(RlmJourneyVehicle.class));
            } finally {
                realm.close();
            }
        } else {
            RlmJourneyVehicle rlm = new RlmJourneyVehicle(this.journeyVehicle);
            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
            try {
                realm.executeTransaction(new ReplaceAllWithObjectTransaction(RlmJourneyVehicle.class, rlm));
            } finally {
                realm.close();
            }
        }
    }

    private void applyVuboxStatus(VlgVuboxStatus vuboxStatus) {
        // Status is ignored while no box is linked.
        if (vuboxStatus == null || !MelrivioSdkManager.Bluetooth_Mgr.isLinkedToVubox()) {
            return;
        }
        // One timestamp serves both journey and vehicle, so they compare as equally new; this
        // local does not change the lastActiveDate field.
        DateTime lastActiveDate = new DateTime();
        VlgJourney newJourney = journey.clone();
        // cases are ordinals of the vubox status
        switch (vuboxStatus.getStatus().ordinal()) {
            case 4:
            case 5:
            case 6:
            case 9:
                newJourney.setCanStartTrip(false);
                newJourney.setCanPauseTrip(true);
                newJourney.setCanResumeTrip(false);
                newJourney.setCanEndTrip(true);
                newJourney.setCanCancelBooking(false);
                newJourney.setStatus(VlgJourney.JourneyStatus.IN_TRIP);
                break;
            // This case leaves canCancelBooking as it was in the copy. Statuses not listed change
            // no flags or status, yet still update the engine state and the timestamp below.
            case 3:
                newJourney.setCanStartTrip(true);
                newJourney.setCanPauseTrip(false);
                newJourney.setCanResumeTrip(false);
                newJourney.setCanEndTrip(false);
                newJourney.setStatus(VlgJourney.JourneyStatus.ON_BOOK);
                break;
            case 7:
                newJourney.setCanStartTrip(false);
                newJourney.setCanPauseTrip(false);
                newJourney.setCanResumeTrip(true);
                newJourney.setCanEndTrip(false);
                newJourney.setCanCancelBooking(false);
                newJourney.setStatus(VlgJourney.JourneyStatus.ON_STOP_OVER);
                break;
        }

        newJourney.setEngineOn(vuboxStatus.isApcOn());
        newJourney.setLastActiveDate(lastActiveDate);
        newJourney.setBleDataSource(true);
        saveJourney(newJourney);

        VlgJourneyVehicle newJourneyVehicle = journeyVehicle.clone();
        newJourneyVehicle.setLastActiveDate(lastActiveDate);
        saveJourneyVehicle(newJourneyVehicle);
    }
}

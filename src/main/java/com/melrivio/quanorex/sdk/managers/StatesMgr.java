/*
 * Tracks one app-wide connection and journey state, stores it in `state` and publishes it through
 * `stateSubject` so listeners get it on the Android main thread. `startStatesManager` subscribes
 * to journey, credential and network-error streams. Journey and credential updates trigger
 * `refreshState`, which re-reads the current journey and credentials from `MelrivioSdkManager` and
 * derives a state from them. Network errors force the error states directly. A later network event
 * can clear an error again. `stopStatesManager` disposes the three stored subscriptions and then
 * re-emits the current state.
 */
package com.melrivio.quanorex.sdk.managers;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class StatesMgr {
    public enum StateEnum {
        UNKNOWN,
        NETWORK_ERROR,
        AUTHENTICATION_ERROR,
        GUEST,
        CONNECTED,
        ON_BOOK,
        IN_TRIP,
        ON_STOP_OVER
    }



    /**
     * Shared instance that the listener callbacks and the static `refreshState` read and write;
     * `getInstance` returns it.
     */
    public static final StatesMgr instance = new StatesMgr();
    /**
     * Created with no initial value, so a subscriber receives nothing until `init`,
     * `fireApiStatus` or another emission runs; after that it replays the latest value to each new
     * subscriber.
     */
    public final BehaviorSubject<StateEnum> stateSubject = BehaviorSubject.create();
    /**
     * Mirrors the last value pushed through `fireApiStatus`, though the network listener also
     * assigns it directly.
     */
    public StateEnum state = StateEnum.UNKNOWN;
    public Disposable journeySubscription = null;
    public Disposable networkSubscription = null;

    public Disposable credentialsSubscription = null;

    public static StatesMgr getInstance() {
        return instance;
    }

    /**
     * Keeps `state` and the subject in step; listeners are notified even when `newState` equals
     * the current state.
     */
    public void fireApiStatus(StateEnum newState) {
        state = newState;
        stateSubject.onNext(newState);
    }


    public StateEnum getLastStatus() {
        return state;
    }

    /**
     * Publishes the current state so early subscribers get a first value, `UNKNOWN` unless
     * something has already changed it.
     */
    public void init() {
        stateSubject.onNext(state);
    }

    /**
     * Emissions are moved to the Android main thread; the caller owns the returned `Disposable`
     * and must dispose it.
     */
    public Disposable listenStateUpdate(Consumer<StateEnum> consumer){
        return stateSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(consumer);
    }


    /**
     * Journey and credential payloads are ignored; each event only triggers a full recomputation
     * from the managers' current getters.
     */
    public void startStatesManager(){

        journeySubscription = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(new Consumer<VlgJourney>(){
            @Override
            public void accept(VlgJourney journey) {
               refreshState(StatesMgr.this);
            }
        });

        credentialsSubscription = MelrivioSdkManager.Credentials_Mgr.listenActiveCredential(new Consumer<VlgCredentials>() {
            @Override
            public void accept(VlgCredentials activeCredentials) {
                refreshState(StatesMgr.this);
            }
        });

        networkSubscription = MelrivioSdkManager.Network_Mgr.listenForNetworkError(new Consumer<VlgErrorsEnum>() {
            @Override
            public void accept(VlgErrorsEnum vlgErrorsEnum) {
                // errors are told apart by their position in VlgErrorsEnum
                int ordinal = vlgErrorsEnum.ordinal();
                // Ordinals 0 to 2 map to `NETWORK_ERROR` and 3 maps to `AUTHENTICATION_ERROR`;
                // only ordinal 39 can leave an error state, and every other ordinal is ignored.
                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                    fireApiStatus(StateEnum.NETWORK_ERROR);
                } else if (ordinal == 3) {
                    fireApiStatus(StateEnum.AUTHENTICATION_ERROR);
                } else if (ordinal == 39) {
                    // `state` is reset to `UNKNOWN` first because `refreshState` skips all work
                    // while an error state is set.
                    if(state.equals(StateEnum.UNKNOWN) || state.equals(StateEnum.NETWORK_ERROR) || state.equals(StateEnum.AUTHENTICATION_ERROR)){
                        boolean wasError = !state.equals(StateEnum.UNKNOWN);
                        state = StateEnum.UNKNOWN;
                        refreshState(StatesMgr.this);
                        // `refreshState` only fires when the value changes, and the reset above
                        // did not emit. For example, with state `NETWORK_ERROR` and no
                        // credentials, the computed `UNKNOWN` equals `state`, so this line is what
                        // tells listeners that the error has ended.
                        if (wasError && state.equals(StateEnum.UNKNOWN)) {
                            stateSubject.onNext(state);
                        }
                    }
                }
            }
        });

    }

    /**
     * Result precedence: missing credentials or journey give `UNKNOWN`; a client-credentials grant
     * gives `GUEST` whatever the journey is; otherwise an empty journey or a journey with
     * `UNKNOWN` status gives `CONNECTED`; `ON_BOOK`, `IN_TRIP` and `ON_STOP_OVER` map by name; any
     * other status gives `UNKNOWN`.
     */
    public static void refreshState(StatesMgr statesMgr) {
        // Error states are sticky here; only the ordinal-39 branch in the network listener clears
        // them.
        if(!statesMgr.state.equals(StateEnum.NETWORK_ERROR) && !statesMgr.state.equals(StateEnum.AUTHENTICATION_ERROR)){
            StateEnum newState;
            VlgJourney lastJourney = MelrivioSdkManager.Journey_Mgr.getJourney();
            VlgCredentials lastVlgCredentials = MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials();
            if(lastVlgCredentials == null || lastJourney == null){
                newState = StateEnum.UNKNOWN;
            }
            else {
                if(lastVlgCredentials.getGrantType() == VlgCredentials.GRANTTYPE.ClientCredentials){
                    newState = StateEnum.GUEST;
                }
                else{
                    if (lastJourney.isEmpty() || lastJourney.getStatus().equals(VlgJourney.JourneyStatus.UNKNOWN)) {
                        newState = StateEnum.CONNECTED;
                    } else if (lastJourney.getStatus().equals(VlgJourney.JourneyStatus.ON_BOOK)) {
                        newState = StateEnum.ON_BOOK;
                    } else if (lastJourney.getStatus().equals(VlgJourney.JourneyStatus.IN_TRIP)) {
                        newState = StateEnum.IN_TRIP;
                    } else if (lastJourney.getStatus().equals(VlgJourney.JourneyStatus.ON_STOP_OVER)) {
                        newState = StateEnum.ON_STOP_OVER;
                    } else {
                        newState = StateEnum.UNKNOWN;
                    }
                }
            }
            // Emits only on change, so repeated journey updates with the same status do not notify
            // listeners again.
            if(!statesMgr.state.equals(newState)){
                statesMgr.fireApiStatus(newState);
            }
        }
    }


    public void stopStatesManager(){
        // Disposes the subscriptions currently held in the three fields, then re-emits `state` so
        // listeners see a value after the stop.
        CommonUtil.dispose(journeySubscription, credentialsSubscription, networkSubscription);
        stateSubject.onNext(state);
    }

}

/*
 * Hosts the journey screen and swaps one of five child fragments into journey_view_container to
 * match the current journey. The children are created once in onCreate and reused. onViewCreated
 * shows the blank page and then renders the current journey at once. onResume subscribes to
 * journey updates and onPause disposes the subscription, so updates arrive only while the fragment
 * is resumed. onJourneyUpdated maps the journey to a JourneyPage, and showFragment turns that page
 * into a replace transaction.
 */
package app.journey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.journey.JourneyFragActiveInTrip;
import com.melrivio.quanorex.journey.JourneyFragActiveOnBook;
import com.melrivio.quanorex.journey.JourneyFragActiveOnStopOver;
import com.melrivio.quanorex.journey.JourneyFragEmpty;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgJourney;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import app.analytics.AnalyticsLogger;
import app.common.BlankFragment;

import io.reactivex.disposables.Disposable;

public class JourneyFragment extends Fragment {

    public JourneyFragEmpty journeyEmptyFragment;
    public JourneyFragActiveOnBook journeyOnBookFragment;
    public JourneyFragActiveInTrip journeyInTripFragment;
    public JourneyFragActiveOnStopOver journeyStopOverFragment;
    public BlankFragment blankFragment;
    /**
     * Created in onResume and disposed in onPause. While the fragment is resumed it feeds
     * onJourneyUpdated.
     */
    public Disposable journeySubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        journeyEmptyFragment = new JourneyFragEmpty();
        journeyOnBookFragment = new JourneyFragActiveOnBook();
        journeyInTripFragment = new JourneyFragActiveInTrip();
        journeyStopOverFragment = new JourneyFragActiveOnStopOver();
        blankFragment = new BlankFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_journey, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtil.dispose(journeySubscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent("KeyPage");
        // Subscribing on each resume pairs with the disposal in onPause, so an old subscription is
        // released before a new one is made.
        journeySubscription = MelrivioSdkManager.Journey_Mgr.listenJourneyUpdate(this::onJourneyUpdated);
        MelrivioSdkManager.Scheduler_Mgr.setActive(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The blank page is committed first and then replaced straight away by the page for the
        // current journey.
        showFragment(JourneyPage.FRAG_EMPTY);
        onJourneyUpdated(MelrivioSdkManager.Journey_Mgr.getJourney());
    }

    /**
     * An unknown value returns without a transaction. The activity's fragment manager is used, so
     * the fragment must be attached. Every call adds a back-stack entry, so repeated updates pile
     * up entries that Back pops one at a time.
     */
    public final void showFragment(JourneyPage newFragment) {
        Fragment destFragment;
        switch (newFragment) {
            case FRAG_ACTIVE_IN_TRIP: destFragment = journeyInTripFragment; break;
            case FRAG_ACTIVE_ON_BOOK: destFragment = journeyOnBookFragment; break;
            case FRAG_JOURNEY_EMPTY: destFragment = journeyEmptyFragment; break;
            case FRAG_ACTIVE_ON_STOP_OVER: destFragment = journeyStopOverFragment; break;
            case FRAG_EMPTY: destFragment = blankFragment; break;
            default: return;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        t.replace(R.id.journey_view_container, destFragment);
        t.addToBackStack(null);
        t.commit();
    }

    /**
     * journey must be non-null. An empty journey takes precedence over its status. A status whose
     * ordinal is outside 1–3 leaves the current page unchanged.
     */
    public final void onJourneyUpdated(VlgJourney journey) {
        if (journey.isEmpty()) {
            showFragment(JourneyPage.FRAG_JOURNEY_EMPTY);
        } else {
            // journey status by ordinal: 1 booked, 2 in trip, 3 stop-over
            switch (journey.getStatus().ordinal()) {
                case 1:
                    showFragment(JourneyPage.FRAG_ACTIVE_ON_BOOK);
                    break;
                case 2:
                    showFragment(JourneyPage.FRAG_ACTIVE_IN_TRIP);
                    break;
                case 3:
                    showFragment(JourneyPage.FRAG_ACTIVE_ON_STOP_OVER);
                    break;
            }
        }
    }

    /**
     * The order of these constants plays no part in status mapping; onJourneyUpdated switches on
     * the journey status's own ordinal.
     */
    public enum JourneyPage {
        FRAG_JOURNEY_EMPTY,
        FRAG_ACTIVE_ON_BOOK,
        FRAG_ACTIVE_IN_TRIP,
        FRAG_ACTIVE_ON_STOP_OVER,
        FRAG_EMPTY,
    }
}

/*
 * When an animation it listens to ends, hides the held fragment's bleActionProgress and makes
 * bleActionBtn enabled and activated again.
 */
package app.offline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.melrivio.quanorex.offline.OfflineWithBookingFragment;

public class BleActionAnimatorListener extends AnimatorListenerAdapter {

    public final OfflineWithBookingFragment fragment;

    public BleActionAnimatorListener(OfflineWithBookingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Android animators also call onAnimationEnd after a cancel, so the button is restored either
     * way.
     */
    @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.bleActionProgress.setVisibility(View.GONE);
        fragment.bleActionBtn.setEnabled(true);
        fragment.bleActionBtn.setActivated(true);
    }
}

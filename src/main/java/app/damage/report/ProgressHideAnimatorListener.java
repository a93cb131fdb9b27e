/*
 * Hides the row's progress view once its fade-out ends, so the fully transparent view no longer
 * takes space or touches.
 */
package app.damage.report;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ProgressHideAnimatorListener extends AnimatorListenerAdapter {

    public final ImageLoadListener owner;

    public ProgressHideAnimatorListener(ImageLoadListener imageLoadListener) {
        owner = imageLoadListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.holder.downloadProgress.setVisibility(View.GONE);
    }
}

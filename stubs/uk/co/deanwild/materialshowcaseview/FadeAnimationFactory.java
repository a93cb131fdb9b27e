// Stand-in for MaterialShowcaseView's FadeAnimationFactory (uk.co.deanwild.materialshowcaseview,
// which no registry here serves): the overlay fades in and out.
package uk.co.deanwild.materialshowcaseview;

import android.view.View;

import uk.co.deanwild.materialshowcaseview.target.Target;

public class FadeAnimationFactory implements IAnimationFactory {

    @Override
    public void animateInView(View view, Target target, long duration) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration);
    }

    @Override
    public void animateOutView(View view, Target target, long duration, Runnable end) {
        view.animate().alpha(0f).setDuration(duration).withEndAction(end);
    }
}

// Stand-in for MaterialShowcaseView's CircularRevealAnimationFactory
// (uk.co.deanwild.materialshowcaseview, which no registry here serves): the overlay opens and
// closes as a circle around the target.
package uk.co.deanwild.materialshowcaseview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.view.View;
import android.view.ViewAnimationUtils;

import uk.co.deanwild.materialshowcaseview.target.Target;

public class CircularRevealAnimationFactory implements IAnimationFactory {

    @Override
    public void animateInView(View view, Target target, long duration) {
        Point point = target.getPoint();
        view.setVisibility(View.VISIBLE);
        Animator reveal = ViewAnimationUtils.createCircularReveal(view, point.x, point.y, 0, Math.max(view.getWidth(), view.getHeight()));
        reveal.setDuration(duration).start();
    }

    @Override
    public void animateOutView(View view, Target target, long duration, final Runnable end) {
        Point point = target.getPoint();
        Animator hide = ViewAnimationUtils.createCircularReveal(view, point.x, point.y, Math.max(view.getWidth(), view.getHeight()), 0);
        hide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                end.run();
            }
        });
        hide.setDuration(duration).start();
    }
}

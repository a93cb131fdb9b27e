// Stand-in for MaterialShowcaseView's IAnimationFactory (uk.co.deanwild.materialshowcaseview,
// which no registry here serves): how the overlay comes in and goes out.
package uk.co.deanwild.materialshowcaseview;

import android.view.View;

import uk.co.deanwild.materialshowcaseview.target.Target;

public interface IAnimationFactory {

    void animateInView(View view, Target target, long duration);

    void animateOutView(View view, Target target, long duration, Runnable end);
}

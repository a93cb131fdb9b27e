// Stand-in for MaterialShowcaseView's Target (uk.co.deanwild.materialshowcaseview.target, which
// no registry here serves): where the highlighted thing is in the window.
package uk.co.deanwild.materialshowcaseview.target;

import android.graphics.Point;
import android.graphics.Rect;

public interface Target {

    Point getPoint();

    Rect getBounds();
}

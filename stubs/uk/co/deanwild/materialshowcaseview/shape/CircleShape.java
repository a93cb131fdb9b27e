// Stand-in for MaterialShowcaseView's CircleShape (uk.co.deanwild.materialshowcaseview.shape,
// which no registry here serves): a circle around the target, padding added to its radius.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import uk.co.deanwild.materialshowcaseview.target.Target;

public class CircleShape implements Shape {

    private int padding;

    public CircleShape(Target target) {
    }

    @Override
    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Rect targetBounds) {
        int radius = Math.max(targetBounds.width(), targetBounds.height()) / 2 + padding;
        canvas.drawCircle(targetBounds.exactCenterX(), targetBounds.exactCenterY(), radius, paint);
    }
}

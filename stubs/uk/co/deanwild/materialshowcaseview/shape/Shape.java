// Stand-in for MaterialShowcaseView's Shape (uk.co.deanwild.materialshowcaseview.shape, which no
// registry here serves): the cut-out around the target.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface Shape {

    void setPadding(int padding);

    /**
     * Draws the shape with paint around the target's bounds.
     */
    void draw(Canvas canvas, Paint paint, Rect targetBounds);
}

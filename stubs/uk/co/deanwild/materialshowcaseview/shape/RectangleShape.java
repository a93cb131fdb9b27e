// Stand-in for MaterialShowcaseView's RectangleShape (uk.co.deanwild.materialshowcaseview.shape,
// which no registry here serves): a width x height rectangle centred on the target, padding added
// on each side.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RectangleShape implements Shape {

    private final int width;
    private final int height;
    private int padding;

    public RectangleShape(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Rect targetBounds) {
        int halfWidth = Math.max(width, targetBounds.width()) / 2 + padding;
        int halfHeight = height / 2 + padding;
        canvas.drawRect(targetBounds.centerX() - halfWidth, targetBounds.centerY() - halfHeight,
                targetBounds.centerX() + halfWidth, targetBounds.centerY() + halfHeight, paint);
    }
}

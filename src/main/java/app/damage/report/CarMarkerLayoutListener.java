/*
 * Places tappable area markers over the car image once it has been laid out. On the first layout
 * pass where the image exceeds 100 px each way, it unregisters itself and draws one shared 44 dp
 * marker bitmap, a translucent brand-coloured disc with a black ring. It then adds an ImageView
 * for each template area at that area's relative position. If combined report items are already
 * loaded, it clicks the first marker.
 */
package app.damage.report;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.damage.DamageReportFragment;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItemArea;

public class CarMarkerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final DamageReportFragment fragment;

    public CarMarkerLayoutListener(DamageReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Early layout passes can report zero or tiny sizes, and waiting for both sides to pass
        // 100 px avoids placing markers with wrong dimensions. The listener is removed only then,
        // so later passes add no second set.
        if (fragment.carImg.getWidth() > 100 && fragment.carImg.getHeight() > 100) {
            fragment.carImg
                    .getViewTreeObserver().removeOnGlobalLayoutListener(this);

            int carWidth = fragment.carImg.getWidth();
            int carHeight = fragment.carImg.getHeight();

            Bitmap areaBitmap = Bitmap.createBitmap(
                    fragment.dpToPx(fragment.getContext(), 44),
                    fragment.dpToPx(fragment.getContext(), 44),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(areaBitmap);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fragment.getResources().getColor(R.color.melrivio_color_brand));
            // An alpha of 180 out of 255 leaves the fill about 70% opaque.
            paint.setAlpha(180);
            paint.setAntiAlias(true);

            Paint circlePaint = new Paint();
            circlePaint.setColor(Color.BLACK);
            circlePaint.setStrokeWidth(6);
            circlePaint.setAntiAlias(true);
            circlePaint.setDither(true);
            circlePaint.setStyle(Paint.Style.STROKE);

            // The radius is 22 dp, half the bitmap size, so the fill circle centred at (22 dp, 22
            // dp) reaches the bitmap's edges. The ring sits 4 px inside, so its 6 px stroke stays
            // within the bitmap.
            int dpAreaVal = fragment.dpToPx(fragment.getContext(), 22);
            canvas.drawCircle(fragment.dpToPx(fragment.getContext(), 22), fragment.dpToPx(fragment.getContext(), 22), dpAreaVal, paint);

            canvas.drawCircle(fragment.dpToPx(fragment.getContext(), 22), fragment.dpToPx(fragment.getContext(), 22), dpAreaVal - 4, circlePaint);
            for (int i = 0; i < fragment.reportTemplate.getAreas().size(); i++) {
                VlgReportItemArea area = fragment.reportTemplate.getAreas().get(i);
                ImageView bmImage = new ImageView(fragment.getContext());
                // Each marker is tagged with its area id and shares the fragment's area click
                // listener.
                bmImage.setTag(area.getId());
                bmImage.setAlpha(1f);
                bmImage.setImageBitmap(areaBitmap);
                bmImage.setOnClickListener(fragment.areaClickListener);
                // PosX and PosY are fractions of the image size, and subtracting the radius
                // centres the marker on that point. For example, posX 0.5 on a 600 px wide image
                // with a 66 px radius puts the left edge at 234 px.
                bmImage.setX(area.getPosX().floatValue() * carWidth - dpAreaVal);
                bmImage.setY(area.getPosY().floatValue() * carHeight - dpAreaVal);
                bmImage.bringToFront();
                fragment.damageReportVehicleAreasLayout.addView(bmImage);
                fragment.areaImageViews.add(bmImage);

            }

            // This covers items that loaded before layout finished. ReportItemsLoadCallback
            // handles the opposite order.
            if (fragment.combinedReportItems != null) {
                fragment.areaImageViews.get(0).performClick();
            }
        }
    }
}

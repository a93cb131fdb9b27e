/*
 * Glide listener for the map snapshot on the booking creation summary. Once the image is ready, it
 * makes the fragment's marker view visible; on failure the marker is left as it was.
 */
package app.booking.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.melrivio.quanorex.booking.BookingCreateSummaryFrag;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class MapSnapshotListener implements RequestListener<Drawable> {
    public final BookingCreateSummaryFrag fragment;

    public MapSnapshotListener(BookingCreateSummaryFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
        // Returning false lets Glide go on with its own failure handling for the request.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
        fragment.mapSnapshotMarker.setVisibility(View.VISIBLE);
        // Returning false lets Glide still put the drawable into its target.
        return false;
    }
}

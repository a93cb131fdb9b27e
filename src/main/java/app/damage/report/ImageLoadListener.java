/*
 * A Glide listener for a damage item's thumbnail that updates its list row's placeholder and
 * progress views. On failure it shows the placeholder and hides the progress view at once. On
 * success it fades the progress view out over 500 ms, and ProgressHideAnimatorListener hides it at
 * the end. Both methods return false, so Glide still applies the result or error to the target
 * itself.
 */
package app.damage.report;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melrivio.quanorex.damage.DamageReportItemsListAdapter;

public class ImageLoadListener implements RequestListener {

    public final DamageReportItemsListAdapter.DamageReportItemViewHolder holder;

    /**
     * The adapter argument is not kept; only the holder is used.
     */
    public ImageLoadListener(DamageReportItemsListAdapter adapter, DamageReportItemsListAdapter.DamageReportItemViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target,
                                boolean isFirstResource) {
        holder.placeholder.setVisibility(View.VISIBLE);
        holder.downloadProgress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {
        final Drawable data = (Drawable) resource;
        holder.downloadProgress.animate().alpha(0F).setDuration(500)
                .setListener(new ProgressHideAnimatorListener(this));
        return false;
    }

}

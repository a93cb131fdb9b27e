/*
 * Shows a report's damage items in a RecyclerView, one swipeable row per VlgReportItem, with a
 * photo and a severity label. Rows below lockFromPosition can be swiped open to reveal a remove
 * button wired to DeleteItemClickListener, and rows from lockFromPosition on are locked shut. The
 * shared ViewBinderHelper tracks each row's open state by item id. The photo loads through Glide
 * from a remote URL or a local file, with a spinner shown while it loads.
 */
package com.melrivio.quanorex.damage;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.damage.report.DeleteItemClickListener;
import app.damage.report.ImageLoadListener;
import app.damage.report.ViewItemClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.melrivio.quanorex.R;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItem;

import java.io.File;
import java.util.List;

public class DamageReportItemsListAdapter extends RecyclerView.Adapter<DamageReportItemsListAdapter.DamageReportItemViewHolder> {

    /**
     * Has no methods here; onBindViewHolder only checks whether one is set before it attaches a
     * ViewItemClickListener to the photo.
     */
    public interface PhotoClickListener {
    }

    /**
     * Set by the fragment; the rows' delete and view actions go through it.
     */
    public interface ItemActionListener {
    }

    /**
     * getItemCount and onBindViewHolder read this list directly, so it must not be null and must
     * match what the RecyclerView was last told about.
     */
    public List<VlgReportItem> items;
    public ItemActionListener itemActionListener;
    public final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    public PhotoClickListener photoClickListener;
    public Context context;
    /**
     * Split point for swiping: with lockFromPosition 2 and four items, rows 0 and 1 can be swiped
     * and rows 2 and 3 are locked. A value of 0 locks every row.
     */
    public int lockFromPosition = 0;
    public DamageReportItemsListAdapter(List<VlgReportItem> items, int lockFromPosition, Context context) {
        this.items = items;
        this.lockFromPosition = lockFromPosition;
        this.context = context;
        // When one row is swiped open, the helper closes any other open row.
        viewBinderHelper.setOpenOnlyOne(true);
    }

    @Override
    public DamageReportItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself.
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.damage_report_overview_custom_row, parent, false);
        return new DamageReportItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final DamageReportItemViewHolder holder, final int position) {

        // rows from lockFromPosition on cannot be swiped open to be removed
        if (position >= lockFromPosition){
            holder.swipeRevealLayout.setLockDrag(true);
            // A recycled holder may still be open from an earlier swipeable item, so it is closed
            // without animation before it is locked.
            holder.swipeRevealLayout.close(false);
            // Clears any delete listener left on a recycled holder by a swipeable row.
            holder.removeBtn.setOnClickListener(null);
        }else {
            holder.swipeRevealLayout.setLockDrag(false);
            // Binding by item id, not by position, lets the helper restore the open or closed
            // state of that particular item when the row is recycled.
            viewBinderHelper.bind(holder.swipeRevealLayout, items.get(position).getId());
            holder.removeBtn.setOnClickListener(new DeleteItemClickListener(this, holder));
        }

        if (photoClickListener != null) {
            holder.rowCustomPhoto.setOnClickListener(new ViewItemClickListener(this,position,holder));
        }


        // Any exception here, for example from a null file URL, falls to the catch block, which
        // shows the placeholder and hides the spinner.
        try {

            Object loadPath;
            if (items.get(position).getFileUrl().startsWith("http")) {
                loadPath = items.get(position).getFileUrl();
            } else {
                loadPath = Uri.fromFile(new File(items.get(position).getFileUrl()));
            }

            Glide.with(context).load(loadPath).listener(new ImageLoadListener(this, holder)).into(holder.rowCustomPhoto);
            holder.placeholder.setVisibility(View.GONE);
            // The spinner is shown as the load starts. ImageLoadListener receives the load result
            // together with the holder.
            holder.downloadProgress.setVisibility(View.VISIBLE);

        } catch (Exception ex) {
            ex.printStackTrace();
            holder.placeholder.setVisibility(View.VISIBLE);
            holder.downloadProgress.setVisibility(View.GONE);
        }

        // Severity thresholds: a value at or below LIGHT shows low, a value above LIGHT and at or
        // below MEDIUM shows medium, and anything higher shows high. The same mapping is used in
        // PictureFragment.onCreateView.
        if (items.get(position).getSeverity().getValue() <= VlgReportItem.SeverityEnum.LIGHT.getValue()) {
            holder.rowCustomSeverity.setText(context.getString(R.string.Report_main_severity_low));
        } else if (items.get(position).getSeverity().getValue() <= VlgReportItem.SeverityEnum.MEDIUM.getValue()) {
            holder.rowCustomSeverity.setText(context.getString(R.string.Report_main_severity_medium));
        } else {
            holder.rowCustomSeverity.setText(context.getString(R.string.Report_main_severity_high));
        }
    }

    /**
     * Its annotated fields are filled by the matching _ViewBinding class when the constructor
     * calls ButterKnife.bind.
     */
    public class DamageReportItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_custom_layout)
        public RelativeLayout rowCustomLayout;
        @BindView(R.id.row_custom_severity)
        public AppCompatTextView rowCustomSeverity;
        @BindView(R.id.row_custom_photo)
        public AppCompatImageView rowCustomPhoto;
        @BindView(R.id.placeholder_row_custom_photo)
        public AppCompatImageView placeholder;
        @BindView(R.id.swipe_reveal_layout)
        public SwipeRevealLayout swipeRevealLayout;
        @BindView(R.id.damage_report_remove_btn)
        public View removeBtn;
        @BindView(R.id.picture_download_spinner)
        public View downloadProgress;

        public DamageReportItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

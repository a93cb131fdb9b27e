/*
 * Opens a full-screen image dialog when a damage item's row is tapped. It looks up the item by the
 * position stored when the listener was made. Only if the item has a file URL does it pass that
 * URL and a severity title to FullScreenDialog, shown through the handler fragment's
 * FragmentManager.
 */
package app.damage.report;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.damage.DamageReportFragment.ItemActionHandler;
import com.melrivio.quanorex.damage.DamageReportItemsListAdapter;
import com.melrivio.quanorex.dialog.FullScreenDialog;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItem;

public class ViewItemClickListener implements View.OnClickListener {

    public final DamageReportItemsListAdapter.DamageReportItemViewHolder holder;
    public final DamageReportItemsListAdapter adapter;
    public final int position;

    public ViewItemClickListener(DamageReportItemsListAdapter adapter, int position, DamageReportItemsListAdapter.DamageReportItemViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        DamageReportItemsListAdapter.ItemActionListener listener = adapter.itemActionListener;
        VlgReportItem item = adapter.items.get(position);
        holder.getAdapterPosition();
        // The adapter's item action listener must be an ItemActionHandler, or this cast fails.
        ItemActionHandler handler = (ItemActionHandler) listener;
        if (item != null && item.getFileUrl() != null) {
            FullScreenDialog dialog = new FullScreenDialog();
            FragmentManager fragmentManager = handler.fragment.getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putString("IMG_URL", item.getFileUrl());
            // Severity values map to three titles by threshold: up to LIGHT's value is low, up to
            // MEDIUM's is medium, and anything higher is high. For example, a MEDIUM item fails
            // the first test and gets the medium title.
            if (item.getSeverity().getValue() <= VlgReportItem.SeverityEnum.LIGHT.getValue()) {
                bundle.putString("TITLE", handler.fragment.getString(R.string.Report_severity_low_title));
            } else if (item.getSeverity().getValue() <= VlgReportItem.SeverityEnum.MEDIUM.getValue()) {
                bundle.putString("TITLE", handler.fragment.getString(R.string.Report_severity_medium_title));
            } else {
                bundle.putString("TITLE", handler.fragment.getString(R.string.Report_severity_high_title));
            }
            dialog.setArguments(bundle);
            // show with a transaction adds the dialog and commits that transaction itself.
            dialog.show(transaction, FullScreenDialog.TAG);
        }
    }
}

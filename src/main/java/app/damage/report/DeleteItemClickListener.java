/*
 * Deletes a damage item when its row's delete action is tapped. It logs the event, closes the
 * swipe row and maps the holder position to an item index. It then asks ReportService to delete
 * the item on the server and, without waiting, removes it from the fragment's combined items for
 * the selected area and from the handler's list adapter. Finally it refreshes the damage list.
 */
package app.damage.report;

import android.view.View;

import app.analytics.AnalyticsLogger;
import app.reporting.ReportService;

import com.melrivio.quanorex.damage.DamageReportFragment.ItemActionHandler;
import com.melrivio.quanorex.damage.DamageReportItemsListAdapter;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItem;

import java.util.List;

public class DeleteItemClickListener implements View.OnClickListener {

    public final DamageReportItemsListAdapter.DamageReportItemViewHolder holder;
    public final DamageReportItemsListAdapter adapter;

    public DeleteItemClickListener(DamageReportItemsListAdapter adapter, DamageReportItemsListAdapter.DamageReportItemViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logCategorizedEvent("damage_report", "dr_item_from_list_deleted");
        holder.swipeRevealLayout.close(Boolean.TRUE.booleanValue());
        int position = holder.getAdapterPosition();
        // item indices are offset by one from the holder position
        int index = position - 1;
        if (index >= 0 && index < adapter.items.size()) {
            DamageReportItemsListAdapter.ItemActionListener listener = adapter.itemActionListener;
            if (listener != null) {
                // The item action listener must be an ItemActionHandler, or this cast fails.
                ItemActionHandler handler = (ItemActionHandler) listener;
                // The item id is read before the local removal below, because removing first would
                // shift the index onto the next item.
                ReportService.getInstance().deleteItemFromReport(
                        handler.fragment.reportIdentifiers.report.getId(),
                        ((VlgReportItem) ((List) handler.fragment.combinedReportItems.getReportItems().get(handler.fragment.selectedArea)).get(index)).getId(),
                        new ItemDeleteCallback(handler));
                ((List) handler.fragment.combinedReportItems.getReportItems().get(handler.fragment.selectedArea)).remove(index);
                DamageReportItemsListAdapter itemsAdapter = handler.adapter;
                // The index is checked again against the handler's adapter list. The range-changed
                // notice then rebinds the rows after the gap, so their positions stay correct.
                if (index >= 0 && index < itemsAdapter.items.size()) {
                    itemsAdapter.items.remove(index);
                    itemsAdapter.notifyItemRemoved(index);
                    itemsAdapter.notifyItemRangeChanged(index, itemsAdapter.items.size() - index);
                }
                handler.fragment.refreshDamageList();
            }
        }
    }
}

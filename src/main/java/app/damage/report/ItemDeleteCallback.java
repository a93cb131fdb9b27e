/*
 * Server callback for deleting a report item. On success it lowers the fragment's damage count,
 * which ReportDoneClickListener reads to choose its message. On failure it does nothing, so the
 * count stays unchanged.
 */
package app.damage.report;

import com.melrivio.quanorex.damage.DamageReportFragment.ItemActionHandler;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReport;

public class ItemDeleteCallback implements ApiCallback {

    public final ItemActionHandler listener;

    public ItemDeleteCallback(ItemActionHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        VlgReport report = (VlgReport) result;
        listener.fragment.damageCount--;
    }

    @Override
    public void onFailure(VlgErrorsEnum reason) {
        // Do nothing
    }
}

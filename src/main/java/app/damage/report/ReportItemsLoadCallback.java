/*
 * Stores the loaded combined report items on the fragment and, if area markers already exist,
 * clicks the first one. CarMarkerLayoutListener covers the case where the items arrive first. A
 * failure leaves the stored items unchanged.
 */
package app.damage.report;

import com.melrivio.quanorex.damage.DamageReportFragment.ReportLoadHandler;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgCombinedReportItems;

public class ReportItemsLoadCallback implements ApiCallback {
    public final ReportLoadHandler owner;

    public ReportItemsLoadCallback(ReportLoadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.fragment.combinedReportItems = (VlgCombinedReportItems) result;
        if (owner.fragment.areaImageViews.size() > 0) {
            owner.fragment.areaImageViews.get(0).performClick();
        }
    }

    @Override
    public void onFailure(VlgErrorsEnum reason) {
        // Do nothing
    }
}

/*
 * A serializable draft of one damage item being built. It wraps a VlgReportItem together with the
 * report id, the unlock flag, the picture URI and the item type, and reads the area id and
 * severity through from the wrapped item.
 */
package app.damage.model;

import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItem;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItemArea;

import java.io.Serializable;

public class DamageReportDraft implements Serializable {

    public VlgReportItem reportItem;

    public String reportId = null;
    public boolean isUnlocked = false;
    public String picUri = "";
    public VlgReportItem.ReportTypeEnum itemType = VlgReportItem.ReportTypeEnum.DAMAGE;

    public DamageReportDraft() {
        // Giving the item an empty area and UNKNOWN severity lets getAreaId and getSeverity read
        // through right after construction without a missing area.
        reportItem = new VlgReportItem();
        reportItem.setArea(new VlgReportItemArea());
        reportItem.setSeverity(VlgReportItem.SeverityEnum.UNKNOWN);
    }

    public String getAreaId() {
        return reportItem.getArea().getId();
    }

    @Override
    public String toString() {
        return "ReportItem{" +
                "reportItem=" + reportItem +
                ", reportId='" + reportId + '\'' +
                ", isUnlocked=" + isUnlocked +
                ", picUri='" + picUri + '\'' +
                ", itemType=" + itemType +
                '}';
    }

    public VlgReportItem.SeverityEnum getSeverity() {
        return reportItem.getSeverity();
    }
}

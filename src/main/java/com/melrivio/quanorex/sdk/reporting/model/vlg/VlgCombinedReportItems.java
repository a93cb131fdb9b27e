package com.melrivio.quanorex.sdk.reporting.model.vlg;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Items of the current report and the vehicle's earlier, still active items, each keyed by area
 * id.
 */
public class VlgCombinedReportItems implements Serializable {

    public Map<String, List<VlgReportItem>> reportItems = null;
    public Map<String, List<VlgReportItem>> vehicleHistoryItems = null;

    public Map<String, List<VlgReportItem>> getReportItems() {
        return reportItems;
    }

    public void setReportItems(Map<String, List<VlgReportItem>> reportItems) {
        this.reportItems = reportItems;
    }

    public Map<String, List<VlgReportItem>> getVehicleHistoryItems() {
        return vehicleHistoryItems;
    }

    public void setVehicleHistoryItems(Map<String, List<VlgReportItem>> vehicleHistoryItems) {
        this.vehicleHistoryItems = vehicleHistoryItems;
    }
}

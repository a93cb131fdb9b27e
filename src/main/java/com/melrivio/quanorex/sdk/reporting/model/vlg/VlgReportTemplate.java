package com.melrivio.quanorex.sdk.reporting.model.vlg;

import java.io.Serializable;
import java.util.List;

/**
 * Drawing of a vehicle model with the areas a damage can be placed on.
 */
public class VlgReportTemplate implements Serializable {

    public String id = null;
    public String name = null;
    public String modelId = null;
    public String baseUrl = null;
    public List<VlgReportItemArea> areas = null;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public List<VlgReportItemArea> getAreas() {
        return areas;
    }

    public void setAreas(List<VlgReportItemArea> areas) {
        this.areas = areas;
    }
}

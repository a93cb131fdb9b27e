package com.melrivio.quanorex.sdk.reporting.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the report template of a vehicle model: the drawing's base URL and its areas.
 * The model id is text.
 */
public class SwgReportTemplate {
    @SerializedName("id")
    public String id = null;
    @SerializedName("name")
    public String name = null;
    @SerializedName("modelId")
    public String modelId = null;
    @SerializedName("baseUrl")
    public String baseUrl = null;
    @SerializedName("areas")
    public List<SwgItemArea> areas = null;

    public List<SwgItemArea> getAreas() {
        return this.areas;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public String getId() {
        return this.id;
    }

    public String getModelId() {
        return this.modelId;
    }

    public String getName() {
        return this.name;
    }
}

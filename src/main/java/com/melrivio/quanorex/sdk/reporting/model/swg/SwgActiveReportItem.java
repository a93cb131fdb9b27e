package com.melrivio.quanorex.sdk.reporting.model.swg;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.util.List;

/**
 * Gson model of a finding still open on a vehicle, from any earlier report.
 */
public class SwgActiveReportItem {
    @SerializedName("id")
    public String id = null;
    @SerializedName("area")
    public SwgItemArea area = null;
    @SerializedName("creationDate")
    public DateTime creationDate = null;
    @SerializedName("fileUrl")
    public String fileUrl = null;
    @SerializedName("severity")
    public int severity;
    @SerializedName("comments")
    public List<SwgItemComments> swgItemComments = null;

    public SwgItemArea getArea() {
        return this.area;
    }

    public DateTime getCreationDate() {
        return this.creationDate;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public String getId() {
        return this.id;
    }

    public int getSeverity() {
        return this.severity;
    }

    public List<SwgItemComments> getSwgItemComments() {
        return this.swgItemComments;
    }
}

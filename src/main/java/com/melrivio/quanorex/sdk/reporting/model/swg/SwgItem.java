package com.melrivio.quanorex.sdk.reporting.model.swg;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;

import java.io.IOException;
import java.util.List;

/**
 * Gson model of one report item: a finding on an area of the vehicle, its severity, comments, the
 * picture's file URL and the URL to upload the picture to.
 */
public class SwgItem {
    /**
     * Exchanged with VlgReportItem.ReportTypeEnum by value text, so both use the same values.
     */
    @JsonAdapter(ReportTypeEnum.Adapter.class)
    public enum ReportTypeEnum {
        DAMAGE("DAMAGE");

        public String value;

        ReportTypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Returns null for a string that is not one of the values.
         */
        public static ReportTypeEnum fromValue(String value) {
            for (ReportTypeEnum b : ReportTypeEnum.values()) {
                if (String.valueOf(b.value).equals(value)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<ReportTypeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final ReportTypeEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public ReportTypeEnum read(final JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                return ReportTypeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("id")
    public String id = null;
    @SerializedName("area")
    public SwgItemArea area = null;
    @SerializedName("creationDate")
    public DateTime creationDate = null;
    @SerializedName("fileUrl")
    public String fileUrl = null;
    @SerializedName("uploadUrl")
    public String uploadUrl = null;
    @SerializedName("reportType")
    public ReportTypeEnum reportType = null;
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

    public ReportTypeEnum getReportType() {
        return this.reportType;
    }

    public int getSeverity() {
        return this.severity;
    }

    public List<SwgItemComments> getSwgItemComments() {
        return this.swgItemComments;
    }

    public String getUploadUrl() {
        return this.uploadUrl;
    }

    public void setArea(SwgItemArea swgItemArea) {
        this.area = swgItemArea;
    }

    public void setReportType(ReportTypeEnum reportTypeEnum) {
        this.reportType = reportTypeEnum;
    }

    public void setSeverity(int i) {
        this.severity = i;
    }

    public void setSwgItemComments(List<SwgItemComments> list) {
        this.swgItemComments = list;
    }
}

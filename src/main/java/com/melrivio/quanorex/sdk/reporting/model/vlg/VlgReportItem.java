package com.melrivio.quanorex.sdk.reporting.model.vlg;

import org.joda.time.DateTime;

import java.io.Serializable;
import java.util.List;

/**
 * One reported damage: the area of the vehicle, its severity, its comments and its picture.
 */
public class VlgReportItem implements Serializable {

    /**
     * Exchanged with the wire enum by value text.
     */
    public enum ReportTypeEnum {
        DAMAGE("DAMAGE");

        public String value;

        ReportTypeEnum(String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive match on the value; null or unlisted text gives null.
         */
        public static ReportTypeEnum fromValue(String value) {
            for (ReportTypeEnum b : ReportTypeEnum.values()) {
                if (String.valueOf(b.value).equals(value)) {
                    return b;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * The value is the severity sent to and read back from the server; ReportService buckets
     * the server's numbers with these values as upper bounds.
     */
    public enum SeverityEnum {
        UNKNOWN(0),
        LIGHT(1),
        MEDIUM(2),
        HIGH(3);

        public int value;

        SeverityEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public String id = null;
    public VlgReportItemArea area = null;
    public DateTime creationDate = null;
    public String fileUrl = null;
    public String uploadUrl = null;
    public ReportTypeEnum type = null;
    public SeverityEnum severity = null;
    public List<VlgReportItemComment> vlgItemComments = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public VlgReportItemArea getArea() {
        return area;
    }

    public void setArea(VlgReportItemArea area) {
        this.area = area;
    }

    public void setCreationDate(DateTime creationDate) {
        this.creationDate = creationDate;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setType(ReportTypeEnum type) {
        this.type = type;
    }

    public SeverityEnum getSeverity() {
        return severity;
    }

    public void setSeverity(SeverityEnum severity) {
        this.severity = severity;
    }

    public List<VlgReportItemComment> getVlgItemComments() {
        return vlgItemComments;
    }

    public void setVlgItemComments(List<VlgReportItemComment> vlgItemComments) {
        this.vlgItemComments = vlgItemComments;
    }
}

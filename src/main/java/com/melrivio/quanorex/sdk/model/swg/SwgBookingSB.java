package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson model of a scheduled booking. The dates are UTC text in the API date format
 * (CommonUtil.getApiDateTimeFormatter), parsed by VlgBooking.
 */
public class SwgBookingSB {
    /**
     * Same values as VlgBookingStatusEnum, which maps this status by value.
     */
    @JsonAdapter(StatusEnum.Adapter.class)
    public enum StatusEnum {
        UNKNOWN("UNKNOWN"),
        PENDING("PENDING"),
        CANCELLED("CANCELLED"),
        CONFIRMED("CONFIRMED"),
        ALERT("ALERT");

        public String value;

        StatusEnum(String value) {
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
         * Any unmatched text gives UNKNOWN, never null.
         */
        public static StatusEnum fromValue(String value) {
            for (StatusEnum b : StatusEnum.values()) {
                if (String.valueOf(b.value).equals(value)) {
                    return b;
                }
            }
            return UNKNOWN;
        }

        public static class Adapter extends TypeAdapter<StatusEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final StatusEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public StatusEnum read(final JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                return StatusEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("id")
    public String id = null;
    @SerializedName("startDate")
    public String startDate = null;
    @SerializedName("endDate")
    public String endDate = null;
    @SerializedName("status")
    public StatusEnum status = null;
    @SerializedName("profileId")
    public String profileId = null;
    @SerializedName("serviceId")
    public String serviceId = null;
    @SerializedName("stationId")
    public String stationId = null;
    @SerializedName("modelId")
    public Integer modelId = null;
    @SerializedName("cityId")
    public String cityId = null;

    public String getCityId() {
        return this.cityId;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getId() {
        return this.id;
    }

    public Integer getModelId() {
        return this.modelId;
    }

    public String getProfileId() {
        return this.profileId;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getStationId() {
        return this.stationId;
    }

    public StatusEnum getStatus() {
        return this.status;
    }
}

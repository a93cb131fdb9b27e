package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Error body of the journey calls (code, message).
 */
public class SwgJourneyApiError {
    /**
     * QuanorexApi matches most of these by position (1, 3, 5, 13, 20, 21, 22, 24), so the
     * declaration order is part of the contract: add constants only at the end.
     */
    @JsonAdapter(CodeEnum.Adapter.class)
    public enum CodeEnum {
        UNKNOWNERROR("unknownError"),
        ENGINEON("engineOn"),
        JOURNEYNOTFOUND("journeyNotFound"),
        DOORSOPEN("doorsOpen"),
        INVALIDJOURNEYSTATUS("invalidJourneyStatus"),
        VEHICLEOUTOFZONE("vehicleOutOfZone"),
        VEHICLENOTFOUND("vehicleNotFound"),
        VEHICLENOTAVAILABLE("vehicleNotAvailable"),
        VEHICLEUNREACHABLE("vehicleUnreachable"),
        BOOKINGEXPIRED("bookingExpired"),
        TRIPALREADYSTARTED("tripAlreadyStarted"),
        TRIPNOTSTARTED("tripNotStarted"),
        TRIPALREADYPAUSED("tripAlreadyPaused"),
        LIGHTSON("lightsOn"),
        KEYNOTINHOLDER("keyNotInHolder"),
        PARKINGBRAKEOFF("parkingBrakeOff"),
        WINDOWSOPEN("windowsOpen"),
        CHARGINGCABLECONNECTED("chargingCableConnected"),
        USERNOTALLOWED("userNotAllowed"),
        SERVICENOTALLOWED("serviceNotAllowed"),
        VEHICLENOTINSTATION("vehicleNotInStation"),
        TRIPNOTPAUSED("tripNotPaused"),
        STOPOVERNOTALLOWED("stopOverNotAllowed"),
        VEHICLECOMMANDFAILED("vehicleCommandFailed"),
        PROXIMITYCONTROLNOTINRANGE("proximityControlNotInRange");

        public String value;

        CodeEnum(String value) {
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
        public static CodeEnum fromValue(String value) {
            for (CodeEnum b : CodeEnum.values()) {
                if (String.valueOf(b.value).equals(value)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<CodeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final CodeEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public CodeEnum read(final JsonReader jsonReader) throws IOException {
                String value = jsonReader.nextString();
                return CodeEnum.fromValue(String.valueOf(value));
            }
        }
    }

    @SerializedName("code")
    public CodeEnum code = null;

    @SerializedName("message")
    public String message = null;

    public CodeEnum getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

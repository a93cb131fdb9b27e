/*
 * Maps the time-unit strings of the JSON payload to enum constants and back, through a Gson
 * adapter attached by annotation.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(SwgUnitPriceEnum.Adapter.class)
public enum SwgUnitPriceEnum {

    UNKNOWN(""), HOUR("hour"), FIRST_HOUR("firstHour"), MINUTE("minute"), DAY("day");

    public String value;

    SwgUnitPriceEnum(String value) {
        this.value = value;
    }

    /**
     * Scans all constants, comparing each stored value with the input; text matching none,
     * including null, yields UNKNOWN, so this never returns null.
     */
    public static SwgUnitPriceEnum fromValue(String value) {
        for (SwgUnitPriceEnum b : SwgUnitPriceEnum.values()) {
            if (String.valueOf(b.value).equals(value)) {
                return b;
            }
        }
        return UNKNOWN;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public static class Adapter extends TypeAdapter<SwgUnitPriceEnum> {
        @Override
        public void write(final JsonWriter jsonWriter, final SwgUnitPriceEnum enumeration) throws IOException {
            jsonWriter.value(enumeration.getValue());
        }

        @Override
        public SwgUnitPriceEnum read(final JsonReader jsonReader) throws IOException {
            String value = String.valueOf(jsonReader.nextString());
            return SwgUnitPriceEnum.fromValue(String.valueOf(value));
        }
    }
}

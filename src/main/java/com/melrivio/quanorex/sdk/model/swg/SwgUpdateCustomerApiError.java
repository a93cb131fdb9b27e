/*
 * Gson model of an error returned when a customer update fails: a code enum plus a free-text
 * message. Fluent setters return this for chaining, equals and hashCode both use code and message,
 * and toString prints them on indented lines. The nested enum carries its own Gson adapter, so the
 * code travels as its camel-case wire string rather than as the constant name.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

public class SwgUpdateCustomerApiError {

    @SerializedName("code")
    public CodeEnum code = null;
    @SerializedName("message")
    public String message = null;

    /**
     * Indents continuation lines by four spaces for nested output; null becomes the text null.
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public SwgUpdateCustomerApiError code(CodeEnum codeEnum) {
        this.code = codeEnum;
        return this;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && SwgUpdateCustomerApiError.class == obj.getClass()) {
            SwgUpdateCustomerApiError swgUpdateCustomerApiError = (SwgUpdateCustomerApiError)obj;
            return Objects.equals(this.code, swgUpdateCustomerApiError.code) && Objects.equals(this.message, swgUpdateCustomerApiError.message);
        } else {
            return false;
        }
    }

    public CodeEnum getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public int hashCode() {
        return Objects.hash(this.code, this.message);
    }

    public SwgUpdateCustomerApiError message(String str) {
        this.message = str;
        return this;
    }

    public void setCode(CodeEnum codeEnum) {
        this.code = codeEnum;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public String toString() {
        StringBuilder b = new StringBuilder("class SwgUpdateCustomerApiError {\n").append("    code: ");
        b.append(this.toIndentedString(this.code)).append("\n").append("    message: ");
        return b.append(this.toIndentedString(this.message)).append("\n").append("}").toString();
    }

    /**
     * Each constant stores the wire string that the adapter reads and writes.
     */
    @JsonAdapter(CodeEnum.Adapter.class)
    public enum CodeEnum {
        EMAILREQUIRED("emailRequired"),
        EMAILINVALID("emailInvalid"),
        TERMSANDCONDITIONSREQUIRED("termsAndConditionsRequired"),
        PHONENUMBERINVALID("phoneNumberInvalid"),
        PHONENUMBER2INVALID("phoneNumber2Invalid"),
        GENDERINVALID("genderInvalid"),
        BIRTHDATEINVALID("birthDateInvalid"),
        DRIVINGLICENCECOUNTRYINVALID("drivingLicenceCountryInvalid"),
        USERLOCALEINVALID("userLocaleInvalid"),
        UNKNOWERROR("unknowError");

        public String value;

        CodeEnum(String str) {
            this.value = str;
        }

        /**
         * Scans every constant for an exact, case-sensitive match; unlike the unit-price enum, an
         * unmatched code returns null, so getCode can be null even when the JSON carried a code.
         */
        public static CodeEnum fromValue(String text) {
            for (CodeEnum b : values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Returns the wire string, not the constant name, so the error's toString shows e.g.
         * emailInvalid.
         */
        public String toString() {
            return String.valueOf(this.value);
        }

        public static class Adapter extends TypeAdapter<CodeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final CodeEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            /**
             * Reads the token as text and decodes it; e.g. "genderInvalid" gives GENDERINVALID,
             * while an unlisted string such as "other" gives null.
             */
            @Override
            public CodeEnum read(final JsonReader jsonReader) throws IOException {
                String value = String.valueOf(jsonReader.nextString());
                return CodeEnum.fromValue(String.valueOf(value));
            }
        }
    }
}

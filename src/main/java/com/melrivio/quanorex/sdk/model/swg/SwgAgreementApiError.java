/*
 * Gson model for an agreement API error that pairs a `CodeEnum` code with a free-text message. The
 * nested adapter converts the code to and from its string value, such as "cityIdInvalid", rather
 * than the constant name. Both fields can be set through fluent methods that return `this` or
 * through plain setters. `equals`, `hashCode` and `toString` all use both fields.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

/**
 * SwgAgreementApiError
 */
public class SwgAgreementApiError {
    /**
     * Gets or Sets code
     */
    @com.google.gson.annotations.JsonAdapter(CodeEnum.Adapter.class)
    public enum CodeEnum {
        /**
         * The serialized form is the string in parentheses, not the constant name.
         */
        CITYIDINVALID("cityIdInvalid"),

        UNKNOWERROR("unknowError");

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
         * Uses an exact, case-sensitive match on `value`: "cityIdInvalid" gives `CITYIDINVALID`,
         * but "CITYIDINVALID" or "cityidinvalid" gives null.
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
            public CodeEnum read(final com.google.gson.stream.JsonReader jsonReader) throws IOException {
                // `nextString` also accepts a numeric token and returns it as text; that text then
                // matches no value, so the code becomes null.
                Object value = jsonReader.nextString();
                return CodeEnum.fromValue(String.valueOf(value));

            }
        }
    }

    /**
     * Stays null when the JSON has no "code" key or the key holds an unrecognised string.
     */
    @SerializedName("code")
    public CodeEnum code = null;

    @SerializedName("message")
    public String message = null;

    public SwgAgreementApiError() {
    }

    /**
     * The fluent methods `code` and `message` set the field and return `this`, so they can be
     * chained, for example `new SwgAgreementApiError().code(c).message(m)`.
     */
    public SwgAgreementApiError code(CodeEnum code) {
        this.code = code;
        return this;
    }


    public CodeEnum getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }


    public void setCode(CodeEnum code) {
        this.code = code;
    }


    public SwgAgreementApiError message(String message) {
        this.message = message;
        return this;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (SwgAgreementApiError.class != o.getClass())) {
            return false;
        }
        SwgAgreementApiError swgAgreementApiError = (SwgAgreementApiError) o;
        // Two errors are equal when both code and message match, with null equal to null through
        // `Objects.equals`.
        return Objects.equals(this.code, swgAgreementApiError.code) &&
                Objects.equals(this.message, swgAgreementApiError.message);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as `equals`.
        return Objects.hash(code, message);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SwgAgreementApiError {\n");

        sb.append("    code: ").append(toIndentedString(code)).append("\n");
        sb.append("    message: ").append(toIndentedString(message)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents every line after the first of a multi-line value by four spaces so it sits under
        // its label.
        return o.toString().replace("\n", "\n    ");
    }
}

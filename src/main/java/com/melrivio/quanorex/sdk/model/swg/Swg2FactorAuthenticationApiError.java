/*
 * Gson model for an authentication error reply, holding an error code, a URL, a session id and an
 * invalid reason. A JSON string is mapped to and from a `CodeEnum` constant through the nested
 * adapter, which matches on each constant's string value rather than its Java name. Fluent methods
 * and setters fill the fields. `equals`, `hashCode` and `toString` use only the error code and the
 * session id.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

/**
 * Swg2FactorAuthenticationApiError
 */
public class Swg2FactorAuthenticationApiError {
    /**
     * Makes Gson read and write the `value` string, such as "2FA", instead of the constant name
     * `TWO_FACTOR_AUTH_REQUESTED`.
     */
    @com.google.gson.annotations.JsonAdapter(CodeEnum.Adapter.class)
    public enum CodeEnum {
        TWO_FACTOR_AUTH_REQUESTED("2FA"),
        
        UNPROCESSABLE_ENTITY("Unprocessable Entity"),
        
        UNEXPECTEDERROR("unexpectedError");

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
         * Uses an exact, case-sensitive match on `value`; for example, "2fa" or
         * "TWO_FACTOR_AUTH_REQUESTED" returns null, so an unrecognised code comes out as a null
         * field rather than an exception.
         */
        public static CodeEnum fromValue(String value) {
            for (CodeEnum b : CodeEnum.values()) {
                if (String.valueOf(b.value).equals(value)) {
                    return b;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<Swg2FactorAuthenticationApiError.CodeEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final Swg2FactorAuthenticationApiError.CodeEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public Swg2FactorAuthenticationApiError.CodeEnum read(final com.google.gson.stream.JsonReader jsonReader) throws IOException {
                // `nextString` reads a JSON string or number token as text, so a numeric code is
                // also looked up as text.
                Object value = jsonReader.nextString();
                return Swg2FactorAuthenticationApiError.CodeEnum.fromValue(String.valueOf(value));

            }
        }
    }

    /**
     * Gson fills these fields from the JSON keys named in the annotations; a key missing from the
     * JSON leaves its field null.
     */
    @SerializedName("error")
    public CodeEnum error = null;

    @SerializedName("url")
    public String url = null;

    @SerializedName("session_id")
    public String sessionId = null;

    @SerializedName("invalid_reason")
    public String invalidReason = null;

    public Swg2FactorAuthenticationApiError error(CodeEnum error) {
        this.error = error;
        return this;
    }


    public CodeEnum getError() {
        return error;
    }

    public String getUrl() {
        return url;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setError(CodeEnum error) {
        this.error = error;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stores the argument in `sessionId` and returns `this` for chaining.
     */
    public Swg2FactorAuthenticationApiError message(String message) {
        this.sessionId = message;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (Swg2FactorAuthenticationApiError.class != o.getClass())) {
            return false;
        }
        Swg2FactorAuthenticationApiError swg2FactorAuthenticationApiError = (Swg2FactorAuthenticationApiError) o;
        // Only `error` and `sessionId` take part, so two instances that differ only in `url` or
        // `invalidReason` are equal.
        return Objects.equals(this.error, swg2FactorAuthenticationApiError.error)
                && Objects.equals(this.sessionId, swg2FactorAuthenticationApiError.sessionId);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as `equals`, which keeps equal objects with equal hash codes.
        return Objects.hash(error, sessionId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Swg2FactorAuthenticationApiError {\n");

        // `error` is printed under the label "code" and `sessionId` under the label "message".
        sb.append("    code: ").append(toIndentedString(error)).append("\n");
        sb.append("    message: ").append(toIndentedString(sessionId)).append("\n");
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
        // Indents the continuation lines of a multi-line nested value so it lines up under its
        // label.
        return o.toString().replace("\n", "\n    ");
    }
}

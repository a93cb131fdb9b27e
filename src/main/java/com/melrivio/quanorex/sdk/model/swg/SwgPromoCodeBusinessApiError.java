/*
 * Gson-mapped promo-code error: a code enum plus a free-text message. The nested adapter converts
 * the code between its enum constant and the JSON string. Fields can be set by plain setters or by
 * chaining methods that return this. Equality, hashing and toString cover both fields.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

public class SwgPromoCodeBusinessApiError  {
  @SerializedName("code")
  public CodeEnum code = null;

  /**
   * Gets or Sets code
   */
  @JsonAdapter(CodeEnum.Adapter.class)
  public enum CodeEnum {
    /**
     * The JSON strings do not follow the constant names, and their casing differs from one another
     * ("promoCodeInvalid" against "promocodeEmpty"). Matching is exact and case-sensitive.
     */
    PROMOCODEINVALID("promoCodeInvalid"),

    PROMOCODEEMPTY("promocodeEmpty"),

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
     * Scans the constants in order and compares their wire value, not the constant name. For
     * example, "promocodeEmpty" returns PROMOCODEEMPTY, while "PROMOCODEEMPTY" or any unknown text
     * returns null.
     */
    public static CodeEnum fromValue(String text) {
      for (CodeEnum b : CodeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    /**
     * Used through the JsonAdapter annotation on the enum, so Gson writes and reads the wire value
     * instead of the constant name.
     */
    public static class Adapter extends TypeAdapter<CodeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final CodeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public CodeEnum read(final JsonReader jsonReader) throws IOException {
        // Reads the token as a string and looks it up. An unrecognised string sets code to null
        // rather than failing.
        String value = String.valueOf(jsonReader.nextString());
        return CodeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("message")
  public String message = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Same as setCode but returns this, so it can be chained with message(...).
   */
  public SwgPromoCodeBusinessApiError code(CodeEnum code) {
    this.code = code;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SwgPromoCodeBusinessApiError promoCodeBusinessApiError = (SwgPromoCodeBusinessApiError) o;
    // Both code (compared by constant identity) and message must match null-safely.
    return Objects.equals(this.code, promoCodeBusinessApiError.code) &&
            Objects.equals(this.message, promoCodeBusinessApiError.message);
  }

  /**
   * Get code
   *
   * @return code
   **/
  public CodeEnum getCode() {
    return code;
  }

  /**
   * Get message
   *
   * @return message
   **/
  public String getMessage() {
    return message;
  }

  @Override
  public int hashCode() {
    return Objects.hash(code, message);
  }

  /**
   * Same as setMessage but returns this for chaining.
   */
  public SwgPromoCodeBusinessApiError message(String message) {
    this.message = message;
    return this;
  }

  /**
   * Set code
   *
   * @param code
   */
  public void setCode(CodeEnum code) {
    this.code = code;
  }

  /**
   * Set message
   *
   * @param message
   */
  public void setMessage(String message) {
    this.message = message;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SwgPromoCodeBusinessApiError {\n");

    // The code prints via the enum's toString, which gives its wire value, for example
    // promoCodeInvalid.
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}

/*
 * Wraps a single string in a Realm object so strings can be kept in a RealmList, as RlmParking
 * does for vehicle ids. Equality and the hash use only that value.
 */
package app.data.rlm;

import io.realm.RealmObject;

import java.util.Objects;

public class RlmString extends RealmObject {
  private String value;

  public RlmString() {
    setValue(null);
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value__) {
    value = value__;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RlmString other = (RlmString) o;
    return Objects.equals(getValue(), other.getValue());
  }

  @Override public int hashCode() {
    return Objects.hash(getValue());
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RlmString {\n");
    String s = getValue();
    // Does inline the indenting that the other classes do through toIndentedString, and prints a
    // null value as the word null.
    sb.append("    value: ").append(s == null ? "null" : s.toString().replace("\n", "\n    ")).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public RlmString(String value) {
    setValue(null);
    setValue(value);
  }
}

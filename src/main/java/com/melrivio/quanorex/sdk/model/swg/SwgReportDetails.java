/*
 * Gson-mapped report holding a list of numeric category ids, null until set or first added to.
 * Items can be appended one at a time through a chaining method, or a whole list can be assigned.
 * Equality, hashing and toString depend on the list alone.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SwgReportDetails {
    @SerializedName("categories")
  public List<Long> categories = null;



  /**
   * Indents continuation lines by four spaces. A null list prints as the word null.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Creates an ArrayList on the first add, so appending works even when no list has been set yet.
   * For example, two calls on a new object give [a, b].
   */
  public SwgReportDetails addCategoriesItem(Long categoriesItem) {
    if (this.categories == null) {
      this.categories = new ArrayList<Long>();
    }
    this.categories.add(categoriesItem);
    return this;
  }

    /**
     * Stores the caller's list itself, so later addCategoriesItem calls append to that same list.
     */
    public SwgReportDetails categories(List<Long> list) {
        this.categories = list;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Uses List equality, so the ids must match in the same order. A null list equals only
        // another null list.
        return Objects.equals(this.categories, ((SwgReportDetails) obj).categories);
    }

    public List<Long> getCategories() {
        return categories;
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.categories});
    }

  public void setCategories(List<Long> categories) {
    this.categories = categories;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SwgReportDetails {\n");

    // The list prints via its own toString, for example [1, 2].
    sb.append("    categories: ").append(toIndentedString(this.categories)).append("\n");
    sb.append("}");
        return sb.toString();
    }
}

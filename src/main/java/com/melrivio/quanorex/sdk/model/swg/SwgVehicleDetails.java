/*
 * Carries the description of one vehicle exchanged as JSON through Gson, with each public field
 * bound to the key in its @SerializedName. Fields default to null, so absent keys stay null, and
 * boxed numbers such as modelId need a null check before unboxing. The accessors only read and
 * replace references. equals and hashCode use the same twelve fields, so instances that are equal
 * always share a hash. toString prints all twelve fields through toIndentedString.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class SwgVehicleDetails {
    @SerializedName("cityId")
    public String cityId = null;

    @SerializedName("iconsUrl")
    public String iconsUrl = null;

    @SerializedName("id")
    public String id = null;

    /**
     * In equals this field is compared with Joda's DateTime.equals, which checks both the instant
     * and the chronology. The same moment held in two different time zones therefore makes two
     * otherwise identical instances unequal.
     */
    @SerializedName("lastActiveDate")
    public DateTime lastActiveDate = null;

    @SerializedName("model")
    public String model = null;

    /**
     * Boxed so that a missing key stays null; auto-unboxing a null value into an int throws
     * NullPointerException.
     */
    @SerializedName("modelId")
    public Integer modelId = null;

    @SerializedName("name")
    public String name = null;

    /**
     * Order matters in equals and hashCode, because List equality compares elements position by
     * position; [1, 2] and [2, 1] make two details unequal.
     */
    @SerializedName("optionIds")
    public List<Integer> optionIds = null;

    @SerializedName("plate")
    public String plate = null;

    /**
     * Compared and hashed through SwgPricingInfo's own equals and hashCode, so equality of the
     * whole object depends on how that class defines them.
     */
    @SerializedName("pricingInfo")
    public SwgPricingInfo pricingInfo = null;

    @SerializedName("serviceId")
    public String serviceId = null;

    @SerializedName("tokenIconsUrl")
    public String tokenIconsUrl = null;

    public String getCityId() {
        return this.cityId;
    }

    public String getIconsUrl() {
        return this.iconsUrl;
    }

    public String getId() {
        return this.id;
    }

    public DateTime getLastActiveDate() {
        return this.lastActiveDate;
    }

    public String getModel() {
        return this.model;
    }

    public Integer getModelId() {
        return this.modelId;
    }

    public String getName() {
        return this.name;
    }

    public List<Integer> getOptionIds() {
        return this.optionIds;
    }

    public String getPlate() {
        return this.plate;
    }

    public SwgPricingInfo getPricingInfo() {
        return this.pricingInfo;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getTokenIconsUrl() {
        return this.tokenIconsUrl;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setIconsUrl(String iconsUrl) {
        this.iconsUrl = iconsUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastActiveDate(DateTime lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionIds(List<Integer> optionIds) {
        this.optionIds = optionIds;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPricingInfo(SwgPricingInfo pricingInfo) {
        this.pricingInfo = pricingInfo;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setTokenIconsUrl(String tokenIconsUrl) {
        this.tokenIconsUrl = tokenIconsUrl;
    }

    /**
     * Requires an exact class match, then compares all twelve fields with null-safe
     * Objects.equals; two instances whose fields are all null are equal.
     */
    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SwgVehicleDetails.class != obj.getClass()) {
            return false;
        }
        SwgVehicleDetails swgVehicleDetails = (SwgVehicleDetails) obj;
        return Objects.equals(this.id, swgVehicleDetails.id) && Objects.equals(this.model, swgVehicleDetails.model) && Objects.equals(this.plate, swgVehicleDetails.plate) && Objects.equals(this.cityId, swgVehicleDetails.cityId) && Objects.equals(this.name, swgVehicleDetails.name) && Objects.equals(this.modelId, swgVehicleDetails.modelId) && Objects.equals(this.optionIds, swgVehicleDetails.optionIds) && Objects.equals(this.iconsUrl, swgVehicleDetails.iconsUrl) && Objects.equals(this.serviceId, swgVehicleDetails.serviceId) && Objects.equals(this.pricingInfo, swgVehicleDetails.pricingInfo) && Objects.equals(this.lastActiveDate, swgVehicleDetails.lastActiveDate) && Objects.equals(this.tokenIconsUrl, swgVehicleDetails.tokenIconsUrl);
    }

    /**
     * Hashes the same twelve fields that equals compares, though in a different order. The order
     * only affects the resulting number, not the rule that equal objects share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(new java.lang.Object[]{this.id, this.model, this.plate, this.cityId, this.name, this.modelId, this.optionIds, this.iconsUrl, this.serviceId, this.tokenIconsUrl, this.lastActiveDate, this.pricingInfo});
    }

    /**
     * Prints every field on its own indented line. Nested pricingInfo and lastActiveDate text is
     * re-indented by toIndentedString so that multi-line values stay inside the block.
     */
    @Override
    public java.lang.String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class SwgVehicleDetails {\n");
        stringBuilder.append("    id: ");
        stringBuilder.append(toIndentedString(this.id));
        stringBuilder.append("\n");
        stringBuilder.append("    model: ");
        stringBuilder.append(toIndentedString(this.model));
        stringBuilder.append("\n");
        stringBuilder.append("    plate: ");
        stringBuilder.append(toIndentedString(this.plate));
        stringBuilder.append("\n");
        stringBuilder.append("    cityId: ");
        stringBuilder.append(toIndentedString(this.cityId));
        stringBuilder.append("\n");
        stringBuilder.append("    name: ");
        stringBuilder.append(toIndentedString(this.name));
        stringBuilder.append("\n");
        stringBuilder.append("    modelId: ");
        stringBuilder.append(toIndentedString(this.modelId));
        stringBuilder.append("\n");
        stringBuilder.append("    optionIds: ");
        stringBuilder.append(toIndentedString(this.optionIds));
        stringBuilder.append("\n");
        stringBuilder.append("    iconsUrl: ");
        stringBuilder.append(toIndentedString(this.iconsUrl));
        stringBuilder.append("\n");
        stringBuilder.append("    tokenIconsUrl: ");
        stringBuilder.append(toIndentedString(this.tokenIconsUrl));
        stringBuilder.append("\n");
        stringBuilder.append("    serviceId: ");
        stringBuilder.append(toIndentedString(this.serviceId));
        stringBuilder.append("\n");
        stringBuilder.append("    pricingInfo: ");
        stringBuilder.append(toIndentedString(this.pricingInfo));
        stringBuilder.append("\n");
        stringBuilder.append("    lastActiveDate: ");
        stringBuilder.append(toIndentedString(this.lastActiveDate));
        stringBuilder.append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Gives "null" for a missing value and otherwise puts four spaces after each line break, so
     * nested output is indented one level.
     */
    private java.lang.String toIndentedString(java.lang.Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }
}

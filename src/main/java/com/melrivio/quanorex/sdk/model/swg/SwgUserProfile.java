/*
 * Gson model of one user profile: contact details, Joda-Time creation and update timestamps,
 * entity and status strings, consent and billing flags, and a list of services. Value equality,
 * hashing and the indented toString all walk the same thirteen fields in declaration order.
 * isValid is the check that SwgUser.isValid calls for each of its profiles.
 */
package com.melrivio.quanorex.sdk.model.swg;

import java.util.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

public class SwgUserProfile {

    @SerializedName("id") public String id;
    @SerializedName("email") public String email;
    @SerializedName("phoneNumber") public String phoneNumber;
    /**
     * Creation and update times are Joda DateTime values, so equals compares them with
     * DateTime.equals, which also requires the same chronology and time zone, not just the same
     * instant.
     */
    @SerializedName("creationDate") public DateTime creationDate;
    @SerializedName("updateDate") public DateTime updateDate;
    @SerializedName("entityId") public String entityId;
    @SerializedName("entityName") public String entityName;
    /**
     * Status, name and type are free strings here; no set of allowed values is enforced.
     */
    @SerializedName("status") public String status;
    @SerializedName("name") public String name;
    @SerializedName("type") public String type;
    @SerializedName("emailConsent") public Boolean emailConsent;
    /**
     * The only field with an explicit null initializer; the others are null by default anyway, so
     * every field starts absent.
     */
    @SerializedName("services") public List<SwgUserService> services = null;
    /**
     * Boxed Boolean, so a flag absent from the JSON stays null rather than becoming false.
     */
    @SerializedName("billingInProgress") public Boolean billingInProgress;

    /**
     * Shifts each continuation line four spaces right, so the services list and other nested
     * output sit under their labels; null prints as null.
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && SwgUserProfile.class == obj.getClass()) {
            SwgUserProfile swgUserProfile = (SwgUserProfile)obj;
            return Objects.equals(this.id,swgUserProfile.id) && Objects.equals(this.email, swgUserProfile.email) && Objects.equals(this.phoneNumber, swgUserProfile.phoneNumber) && Objects.equals(this.creationDate, swgUserProfile.creationDate) && Objects.equals(this.updateDate, swgUserProfile.updateDate) && Objects.equals(this.entityId, swgUserProfile.entityId) && Objects.equals(this.entityName, swgUserProfile.entityName) && Objects.equals(this.status, swgUserProfile.status) && Objects.equals(this.name, swgUserProfile.name) && Objects.equals(this.type, swgUserProfile.type) && Objects.equals(this.emailConsent, swgUserProfile.emailConsent) && Objects.equals(this.services, swgUserProfile.services) && Objects.equals(this.billingInProgress, swgUserProfile.billingInProgress);
        } else {
            return false;
        }
    }

    public Boolean getBillingInProgress() {
        return this.billingInProgress;
    }

    public DateTime getCreationDate() {
        return this.creationDate;
    }

    public String getEmail() {
        return this.email;
    }

    public Boolean getEmailConsent() {
        return this.emailConsent;
    }

    public String getEntityId() {
        return this.entityId;
    }

    public String getEntityName() {
        return this.entityName;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public List<SwgUserService> getServices() {
        return this.services;
    }

    public String getStatus() {
        return this.status;
    }

    public String getType() {
        return this.type;
    }

    public DateTime getUpdateDate() {
        return this.updateDate;
    }

    public int hashCode() {
        // Arrays.hashCode over the same thirteen fields, in the same order as equals, which is
        // what Objects.hash does internally, so equal profiles share a hash.
        return Arrays.hashCode(new Object[]{this.id, this.email, this.phoneNumber, this.creationDate, this.updateDate, this.entityId, this.entityName, this.status, this.name, this.type, this.emailConsent, this.services, this.billingInProgress});
    }

    /**
     * A profile counts as valid as soon as it has an id; contact data, status and services are not
     * checked, so a profile with only id "p1" passes.
     */
    public boolean isValid() {
        return this.id != null;
    }

    public void setBillingInProgress(Boolean bool) {
        this.billingInProgress = bool;
    }

    public void setCreationDate(DateTime dateTime) {
        this.creationDate = dateTime;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public void setEmailConsent(Boolean bool) {
        this.emailConsent = bool;
    }

    public void setEntityId(String str) {
        this.entityId = str;
    }

    public void setEntityName(String str) {
        this.entityName = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPhoneNumber(String str) {
        this.phoneNumber = str;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show through
     * getServices.
     */
    public void setServices(List<SwgUserService> list) {
        this.services = list;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setType(String str) {
        this.type = str;
    }

    public void setUpdateDate(DateTime dateTime) {
        this.updateDate = dateTime;
    }

    /**
     * Prints thirteen labelled lines in declaration order between the class header and the closing
     * brace; a null field shows as null.
     */
    public String toString() {
        StringBuilder b = new StringBuilder("class SwgUserProfile {\n").append("    id: ");
        b.append(this.toIndentedString(this.id)).append("\n").append("    email: ");
        b.append(this.toIndentedString(this.email)).append("\n").append("    phoneNumber: ");
        b.append(this.toIndentedString(this.phoneNumber)).append("\n").append("    creationDate: ");
        b.append(this.toIndentedString(this.creationDate)).append("\n").append("    updateDate: ");
        b.append(this.toIndentedString(this.updateDate)).append("\n").append("    entityId: ");
        b.append(this.toIndentedString(this.entityId)).append("\n").append("    entityName: ");
        b.append(this.toIndentedString(this.entityName)).append("\n").append("    status: ");
        b.append(this.toIndentedString(this.status)).append("\n").append("    name: ");
        b.append(this.toIndentedString(this.name)).append("\n").append("    type: ");
        b.append(this.toIndentedString(this.type)).append("\n").append("    emailConsent: ");
        b.append(this.toIndentedString(this.emailConsent)).append("\n").append("    services: ");
        b.append(this.toIndentedString(this.services)).append("\n").append("    billingInProgress: ");
        return b.append(this.toIndentedString(this.billingInProgress)).append("\n").append("}").toString();
    }
}

package com.melrivio.quanorex.sdk.model.swg;

import common.text.builder.util.BundleUtil;
import d.j.a.b.h.f.u;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Gson model of one user profile. Every field may be null when its key is absent.
 */
public class SwgUserProfile {

    @SerializedName("id") public String id;
    @SerializedName("email") public String email;
    @SerializedName("phoneNumber") public String phoneNumber;
    @SerializedName("creationDate") public DateTime creationDate;
    @SerializedName("updateDate") public DateTime updateDate;
    @SerializedName("entityId") public String entityId;
    @SerializedName("entityName") public String entityName;
    @SerializedName("status") public String status;
    @SerializedName("name") public String name;
    @SerializedName("type") public String type;
    @SerializedName("emailConsent") public Boolean emailConsent;
    @SerializedName("services") public List<SwgUserService> services = null;
    @SerializedName("billingInProgress") public Boolean billingInProgress;

    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && SwgUserProfile.class == obj.getClass()) {
            SwgUserProfile swgUserProfile = (SwgUserProfile)obj;
            // Compares all thirteen fields in declaration order. hashCode hashes the same list, so
            // add any new field to both.
            return u.a((Object)this.id,(Object) swgUserProfile.id) && u.a((Object) this.email, (Object) swgUserProfile.email) && u.a((Object) this.phoneNumber, (Object) swgUserProfile.phoneNumber) && u.a(this.creationDate, swgUserProfile.creationDate) && u.a(this.updateDate, swgUserProfile.updateDate) && u.a((Object) this.entityId, (Object) swgUserProfile.entityId) && u.a((Object) this.entityName, (Object) swgUserProfile.entityName) && u.a((Object) this.status, (Object) swgUserProfile.status) && u.a((Object) this.name, (Object) swgUserProfile.name) && u.a((Object) this.type, (Object) swgUserProfile.type) && u.a(this.emailConsent, swgUserProfile.emailConsent) && u.a(this.services, swgUserProfile.services) && u.a(this.billingInProgress, swgUserProfile.billingInProgress);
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
        // Arrays.hashCode covers the same thirteen fields that equals compares. A null entry
        // contributes 0.
        return Arrays.hashCode(new Object[]{this.id, this.email, this.phoneNumber, this.creationDate, this.updateDate, this.entityId, this.entityName, this.status, this.name, this.type, this.emailConsent, this.services, this.billingInProgress});
    }

    /**
     * Only id is required. Email, status, services and every other field may be null and the
     * profile still counts as valid. SwgUser.isValid applies this check to each profile.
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
     * Prints all thirteen fields, including email and phone number, one per line in declaration
     * order. Nested values are indented.
     */
    public String toString() {
        StringBuilder b = BundleUtil.builder("class SwgUserProfile {\n", "    id: ");
        BundleUtil.append(b, this.toIndentedString(this.id), "\n", "    email: ");
        BundleUtil.append(b, this.toIndentedString(this.email), "\n", "    phoneNumber: ");
        BundleUtil.append(b, this.toIndentedString(this.phoneNumber), "\n", "    creationDate: ");
        BundleUtil.append(b, this.toIndentedString(this.creationDate), "\n", "    updateDate: ");
        BundleUtil.append(b, this.toIndentedString(this.updateDate), "\n", "    entityId: ");
        BundleUtil.append(b, this.toIndentedString(this.entityId), "\n", "    entityName: ");
        BundleUtil.append(b, this.toIndentedString(this.entityName), "\n", "    status: ");
        BundleUtil.append(b, this.toIndentedString(this.status), "\n", "    name: ");
        BundleUtil.append(b, this.toIndentedString(this.name), "\n", "    type: ");
        BundleUtil.append(b, this.toIndentedString(this.type), "\n", "    emailConsent: ");
        BundleUtil.append(b, this.toIndentedString(this.emailConsent), "\n", "    services: ");
        BundleUtil.append(b, this.toIndentedString(this.services), "\n", "    billingInProgress: ");
        return BundleUtil.appendToString(b, this.toIndentedString(this.billingInProgress), "\n", "}");
    }
}

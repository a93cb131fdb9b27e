/*
 * Gson model of a user account with names, locale, address, privacy consent, and lists of
 * agreements and profiles. Besides accessors, value-based equals and hashCode over all nine
 * fields, and an indented toString, it offers isValid. isValid decides whether the parsed user is
 * usable by checking the required fields and then calling each agreement's and each profile's own
 * isValid.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SwgUser {

    /**
     * Fields without an initializer start as null, just like the two lists below, so every field
     * is absent until Gson or a setter fills it.
     */
    @SerializedName("id") public String id;
    @SerializedName("lastName") public String lastName;
    @SerializedName("firstName") public String firstName;
    @SerializedName("gender") public String gender;
    @SerializedName("locale") public String locale;
    @SerializedName("address") public SwgAddress address;
    @SerializedName("dataPrivacyConsent") public Boolean dataPrivacyConsent;
    @SerializedName("agreements") public List<SwgAgreement> agreements = null;
    @SerializedName("profiles") public List<SwgUserProfile> profiles = null;

    /**
     * Adds four spaces after each newline, so the nested toString output of the address,
     * agreements and profiles stays indented under its label.
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && SwgUser.class == obj.getClass()) {
            SwgUser swgUser = (SwgUser)obj;
            return Objects.equals(this.id, swgUser.id) && Objects.equals(this.lastName, swgUser.lastName) && Objects.equals(this.firstName, swgUser.firstName) && Objects.equals(this.gender, swgUser.gender) && Objects.equals(this.locale, swgUser.locale) && Objects.equals(this.address, swgUser.address) && Objects.equals(this.dataPrivacyConsent, swgUser.dataPrivacyConsent) && Objects.equals(this.agreements, swgUser.agreements) && Objects.equals(this.profiles, swgUser.profiles);
        } else {
            return false;
        }
    }

    public SwgAddress getAddress() {
        return this.address;
    }

    public List<SwgAgreement> getAgreements() {
        return this.agreements;
    }

    public Boolean getDataPrivacyConsent() {
        return this.dataPrivacyConsent;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getGender() {
        return this.gender;
    }

    public String getId() {
        return this.id;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getLocale() {
        return this.locale;
    }

    public List<SwgUserProfile> getProfiles() {
        return this.profiles;
    }

    public int hashCode() {
        return Objects.hash(this.id, this.lastName, this.firstName, this.gender, this.locale, this.address, this.dataPrivacyConsent, this.agreements, this.profiles);
    }

    /**
     * Valid only when id, agreements and profiles are all present and every element of both lists
     * reports itself valid; it stops at the first invalid element.
     */
    public boolean isValid() {
        // Empty lists pass: with id set and both lists empty, the loops do nothing and the result
        // is true.
        if (this.id != null && this.agreements != null && this.profiles != null) {
            Iterator<SwgAgreement> it = this.agreements.iterator();
            while (it.hasNext()) {
                if (!it.next().isValid()) {
                    return false;
                }
            }
            // Profiles are checked only after every agreement has passed; a profile is valid when
            // its id is non-null, so id "u1" with no agreements and one profile lacking an id
            // yields false.
            Iterator<SwgUserProfile> it2 = this.profiles.iterator();
            while (it2.hasNext()) {
                if (!it2.next().isValid()) {
                    return false;
                }
            }
            return true;
        }
        // Reached when any of the three required fields is null.
        return false;
    }

    public void setAddress(SwgAddress swgAddress) {
        this.address = swgAddress;
    }

    public void setAgreements(List<SwgAgreement> list) {
        this.agreements = list;
    }

    public void setDataPrivacyConsent(Boolean bool) {
        this.dataPrivacyConsent = bool;
    }

    public void setFirstName(String str) {
        this.firstName = str;
    }

    public void setGender(String str) {
        this.gender = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setLastName(String str) {
        this.lastName = str;
    }

    public void setLocale(String str) {
        this.locale = str;
    }

    public void setProfiles(List<SwgUserProfile> list) {
        this.profiles = list;
    }

    /**
     * Prints all nine fields in declaration order, one per line.
     */
    public String toString() {
        StringBuilder b = new StringBuilder("class SwgUser {\n").append("    id: ");
        b.append(this.toIndentedString(this.id)).append("\n").append("    lastName: ");
        b.append(this.toIndentedString(this.lastName)).append("\n").append("    firstName: ");
        b.append(this.toIndentedString(this.firstName)).append("\n").append("    gender: ");
        b.append(this.toIndentedString(this.gender)).append("\n").append("    locale: ");
        b.append(this.toIndentedString(this.locale)).append("\n").append("    address: ");
        b.append(this.toIndentedString(this.address)).append("\n").append("    dataPrivacyConsent: ");
        b.append(this.toIndentedString(this.dataPrivacyConsent)).append("\n").append("    agreements: ");
        b.append(this.toIndentedString(this.agreements)).append("\n").append("    profiles: ");
        return b.append(this.toIndentedString(this.profiles)).append("\n").append("}").toString();
    }
}

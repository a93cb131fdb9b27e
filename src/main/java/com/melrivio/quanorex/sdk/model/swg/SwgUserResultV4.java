/*
 * Holds one user record exchanged as JSON through Gson, with each public field bound to the JSON
 * key named in its @SerializedName annotation. Every field starts as null, so a key missing from
 * the JSON leaves its field null, and callers of the getters must handle that. The getters and
 * setters only read and replace field references. A list handed to a setter is stored as given, so
 * later changes to that list show through the getter. equals, hashCode and toString give value
 * comparison and a readable multi-line dump, with toString passing each value through
 * toIndentedString.
 */
package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class SwgUserResultV4 {
    @SerializedName("cityId")
    public String cityId = null;

    @SerializedName("drivingLicence")
    public SwgDrivingLicence drivingLicence = null;

    /**
     * The elements have no declared type, so Gson builds them from the JSON as generic maps,
     * lists, strings, doubles or booleans, and callers must check and cast each element.
     */
    @SerializedName("extendedInfo")
    public List<Object> extendedInfo = null;

    @SerializedName("firstName")
    public String firstName = null;

    @SerializedName("gender")
    public String gender = null;

    @SerializedName("id")
    public String id = null;

    @SerializedName("lastName")
    public String lastName = null;

    @SerializedName("locale")
    public String locale = null;

    @SerializedName("middleName")
    public String middleName = null;

    @SerializedName("notes")
    public String notes = null;

    @SerializedName("preferredUsername")
    public String preferredUsername = null;

    /**
     * Stored by reference; a setter call replaces the whole list, and a null list is kept as null
     * rather than turned into an empty one.
     */
    @SerializedName("profiles")
    public List<SwgUserProfile> profiles = null;

    @SerializedName("agreements")
    public List<SwgAgreement> agreements = null;

    /**
     * Kept as the raw JSON string; no date parsing or format check happens in this class.
     */
    @SerializedName("birthDate")
    public String birthDate = null;

    /**
     * Boxed, so it has three states: true, false, or null when the key was absent. Unboxing a null
     * value into a boolean throws NullPointerException.
     */
    @SerializedName("dataPrivacyConsent")
    public Boolean dataPrivacyConsent = null;


    public List<SwgAgreement> getAgreements() {
        return agreements;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCityId() {
        return cityId;
    }

    public Boolean getDataPrivacyConsent() {
        return dataPrivacyConsent;
    }

    public SwgDrivingLicence getDrivingLicence() {
        return drivingLicence;
    }

    public List<Object> getExtendedInfo() {
        return extendedInfo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocale() {
        return locale;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getNotes() {
        return notes;
    }

    public String getPreferredUsername() {
        return preferredUsername;
    }

    public List<SwgUserProfile> getProfiles() {
        return profiles;
    }

    public void setAgreements(List<SwgAgreement> agreements) {
        this.agreements = agreements;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDataPrivacyConsent(Boolean dataPrivacyConsent) {
        this.dataPrivacyConsent = dataPrivacyConsent;
    }

    public void setDrivingLicence(SwgDrivingLicence drivingLicence) {
        this.drivingLicence = drivingLicence;
    }

    public void setExtendedInfo(List<Object> extendedInfo) {
        this.extendedInfo = extendedInfo;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPreferredUsername(String preferredUsername) {
        this.preferredUsername = preferredUsername;
    }

    public void setProfiles(List<SwgUserProfile> profiles) {
        this.profiles = profiles;
    }

    /**
     * Checks for the same reference first, then for an exact class match through getClass, so a
     * subclass instance is never equal to an instance of this class. Fields are compared with
     * Objects.equals, which treats two nulls as equal and compares lists element by element in
     * order.
     */
    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SwgUserResultV4.class != obj.getClass()) {
            return false;
        }
        SwgUserResultV4 swgUserResultV4 = (SwgUserResultV4) obj;
        // The && chain stops at the first field that differs, so the fields after it are not
        // compared.
        return Objects.equals(this.id, swgUserResultV4.id) && Objects.equals(this.dataPrivacyConsent, swgUserResultV4.dataPrivacyConsent) && Objects.equals(this.agreements, swgUserResultV4.agreements) && Objects.equals(this.cityId, swgUserResultV4.cityId) && Objects.equals(this.birthDate, swgUserResultV4.birthDate) && Objects.equals(this.drivingLicence, swgUserResultV4.drivingLicence) && Objects.equals(this.extendedInfo, swgUserResultV4.extendedInfo) && Objects.equals(this.firstName, swgUserResultV4.firstName) && Objects.equals(this.gender, swgUserResultV4.gender) && Objects.equals(this.lastName, swgUserResultV4.lastName) && Objects.equals(this.locale, swgUserResultV4.locale) && Objects.equals(this.middleName, swgUserResultV4.middleName) && Objects.equals(this.preferredUsername, swgUserResultV4.preferredUsername);
    }

    /**
     * Objects.hash hands the array to Arrays.hashCode. Starting from 1, that method folds in each
     * element as 31 * result + elementHash, using 0 for null. Reordering the array therefore
     * changes the value.
     */
    @Override
    public int hashCode() {
        return Objects.hash(new java.lang.Object[]{this.id, this.middleName, this.lastName, this.extendedInfo, this.cityId, this.drivingLicence, this.locale, this.agreements, this.dataPrivacyConsent, this.gender, this.birthDate, this.profiles, this.notes, this.preferredUsername, this.firstName});
    }

    /**
     * Builds a block headed by the class name, with one "name: value" line per listed field
     * indented by four spaces and a closing brace. Nested values go through toIndentedString so
     * that their own lines sit inside this block.
     */
    @Override
    public java.lang.String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class SwgUserResultV4 {\n");
        stringBuilder.append("    id: ");
        stringBuilder.append(toIndentedString(this.id));
        stringBuilder.append("\n");
        stringBuilder.append("    dataPrivacyConsent: ");
        stringBuilder.append(toIndentedString(this.dataPrivacyConsent));
        stringBuilder.append("\n");
        stringBuilder.append("    agreements: ");
        stringBuilder.append(toIndentedString(this.agreements));
        stringBuilder.append("\n");
        stringBuilder.append("    cityId: ");
        stringBuilder.append(toIndentedString(this.cityId));
        stringBuilder.append("\n");
        stringBuilder.append("    birthDate: ");
        stringBuilder.append(toIndentedString(this.birthDate));
        stringBuilder.append("\n");
        stringBuilder.append("    drivingLicence: ");
        stringBuilder.append(toIndentedString(this.drivingLicence));
        stringBuilder.append("\n");
        stringBuilder.append("    extendedInfo: ");
        stringBuilder.append(toIndentedString(this.extendedInfo));
        stringBuilder.append("\n");
        stringBuilder.append("    firstName: ");
        stringBuilder.append(toIndentedString(this.firstName));
        stringBuilder.append("\n");
        stringBuilder.append("    gender: ");
        stringBuilder.append(toIndentedString(this.gender));
        stringBuilder.append("\n");
        stringBuilder.append("    lastName: ");
        stringBuilder.append(toIndentedString(this.lastName));
        stringBuilder.append("\n");
        stringBuilder.append("    locale: ");
        stringBuilder.append(toIndentedString(this.locale));
        stringBuilder.append("\n");
        stringBuilder.append("    middleName: ");
        stringBuilder.append(toIndentedString(this.middleName));
        stringBuilder.append("\n");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Returns the text "null" for a missing value, so toString is never called on null. Otherwise
     * it adds four spaces after every line break. For example, "class X {\n    a: 1\n}" becomes
     * "class X {\n        a: 1\n    }", which lines up one level deeper under its parent's label.
     */
    private java.lang.String toIndentedString(java.lang.Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }
}

/*
 * Holds web addresses parsed from JSON, one String per key, and the getters and setters pass them
 * through. forgot is reachable under two names: getForgot and getLostPassword return the same
 * field, and setForgot and setLostPassword both write it, so each pair sees the other's changes.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class Urls {

    @SerializedName("account")
    public String  account;

    @SerializedName("accountUpdate")
    public String  accountUpdate;

    @SerializedName("billing")
    public String  billing;

    @SerializedName("contact")
    public String  contact;

    @SerializedName("faq")
    public String  faq;

    @SerializedName("forceUpdate")
    public String  forceUpdate;

    /**
     * This one field backs two accessor pairs, so renaming it or its key changes both getForgot
     * and getLostPassword.
     */
    @SerializedName("forgot")
    public String  forgot;

    @SerializedName("freeMinutes")
    public String  freeMinutes;

    @SerializedName("registration")
    public String  registration;

    @SerializedName("termsOfUse")
    public String  termsOfUse;

    public String getAccount() {
        return account;
    }

    public String getAccountUpdate() {
        return accountUpdate;
    }

    public String getBilling() {
        return billing;
    }

    public String getContact() {
        return contact;
    }

    public String getFaq() {
        return faq;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getForgot() {
        return forgot;
    }

    public String getFreeMinutes() {
        return freeMinutes;
    }

    /**
     * Alias of getForgot. There is no lostPassword field or key, so the value comes from the
     * forgot key.
     */
    public String getLostPassword() {
        return forgot;
    }

    public String getRegistration() {
        return registration;
    }

    public String getTermsOfUse() {
        return termsOfUse;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountUpdate(String accountUpdate) {
        this.accountUpdate = accountUpdate;
    }

    public void setBilling(String billing) {
        this.billing = billing;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setForgot(String forgot) {
        this.forgot = forgot;
    }

    public void setFreeMinutes(String freeMinutes) {
        this.freeMinutes = freeMinutes;
    }

    /**
     * Writes forgot, so a later getForgot returns this value too. If setForgot is called
     * afterwards, it overwrites this value, and the last call wins.
     */
    public void setLostPassword(String lostPassword) {
        this.forgot = lostPassword;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public void setTermsOfUse(String termsOfUse) {
        this.termsOfUse = termsOfUse;
    }
}

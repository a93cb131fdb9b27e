/*
 * Gson-mapped damage report flags in enabled and mandatory pairs for three cases: before unlock,
 * after unlock and pictures. Each flag is a boxed Boolean that stays null when its key is absent,
 * so callers must handle null before unboxing. The class holds these values with getters and
 * setters only.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class DamageReport {

    /**
     * The after-unlock pair: the enabled flag and its matching mandatory flag.
     */
    @SerializedName("afterUnlockEnabled")
    public Boolean afterUnlockEnabled;
    @SerializedName("afterUnlockMandatory")
    public Boolean afterUnlockMandatory;
    /**
     * The before-unlock pair, laid out like the after-unlock one.
     */
    @SerializedName("beforeUnlockEnabled")
    public Boolean beforeUnlockEnabled;
    @SerializedName("beforeUnlockMandatory")
    public Boolean beforeUnlockMandatory;
    /**
     * The picture pair, which follows the same pattern.
     */
    @SerializedName("pictureEnabled")
    public Boolean pictureEnabled;
    @SerializedName("pictureMandatory")
    public Boolean pictureMandatory;

    public Boolean getAfterUnlockEnabled() {
        return this.afterUnlockEnabled;
    }

    public Boolean getAfterUnlockMandatory() {
        return this.afterUnlockMandatory;
    }

    public Boolean getBeforeUnlockEnabled() {
        return this.beforeUnlockEnabled;
    }

    public Boolean getBeforeUnlockMandatory() {
        return this.beforeUnlockMandatory;
    }

    public Boolean getPictureEnabled() {
        return this.pictureEnabled;
    }

    public Boolean getPictureMandatory() {
        return this.pictureMandatory;
    }

    public void setAfterUnlockEnabled(Boolean afterUnlockEnabled) {
        this.afterUnlockEnabled = afterUnlockEnabled;
    }

    public void setAfterUnlockMandatory(Boolean afterUnlockMandatory) {
        this.afterUnlockMandatory = afterUnlockMandatory;
    }

    public void setBeforeUnlockEnabled(Boolean beforeUnlockEnabled) {
        this.beforeUnlockEnabled = beforeUnlockEnabled;
    }

    public void setBeforeUnlockMandatory(Boolean beforeUnlockMandatory) {
        this.beforeUnlockMandatory = beforeUnlockMandatory;
    }

    public void setPictureEnabled(Boolean pictureEnabled) {
        this.pictureEnabled = pictureEnabled;
    }

    public void setPictureMandatory(Boolean pictureMandatory) {
        this.pictureMandatory = pictureMandatory;
    }
}

/*
 * Gson-mapped settings for an extra tab: its enabled flag, its URL, whether it is a subscription
 * page and whether URL parameters are enabled. The boolean fields are primitives, so a key missing
 * from the JSON leaves them false.
 */
package com.melrivio.quanorex.config;

import com.google.gson.annotations.SerializedName;

public class AdditionalTab {

    @SerializedName("enabled")
    public boolean enabled;
    /**
     * The JSON key carries an "is" prefix that the field name drops; the mapping relies on this
     * annotation.
     */
    @SerializedName("isSubscriptionPage")
    public boolean subscriptionPage;
    @SerializedName("url")
    public String url;
    @SerializedName("urlParametersEnabled")
    public boolean urlParametersEnabled;

    public String getUrl() {
        return this.url;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isSubscriptionPage() {
        return this.subscriptionPage;
    }

    public boolean isUrlParametersEnabled() {
        return this.urlParametersEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSubscriptionPage(boolean subscriptionPage) {
        this.subscriptionPage = subscriptionPage;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlParametersEnabled(boolean urlParametersEnabled) {
        this.urlParametersEnabled = urlParametersEnabled;
    }
}

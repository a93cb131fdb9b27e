package com.melrivio.quanorex.sdk.model.swg;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson body of a trip start or trip information: the checklist options the user ticked.
 */
public class SwgTripDetails {
    @SerializedName("options")
    public List<String> options = null;

    /**
     * Creates the list on first add. Returns this for chaining.
     */
    public SwgTripDetails addOptionsItem(String optionsItem) {
        if (this.options == null) {
            this.options = new ArrayList<String>();
        }
        this.options.add(optionsItem);
        return this;
    }
}

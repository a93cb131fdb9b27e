package com.melrivio.quanorex.sdk.reporting.model.vlg;

import java.io.Serializable;

/**
 * Comment on a reported damage.
 */
public class VlgReportItemComment implements Serializable {

    public String id = null;
    public String description = null;

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

package com.melrivio.quanorex.sdk.model.vlg;

import java.util.List;

/**
 * Theme of each service.
 */
public class VlgServiceThemes {

    public List<VlgServiceThemeConfig> services;

    public VlgServiceThemes(List<VlgServiceThemeConfig> services) {
        this.services = services;
    }
}

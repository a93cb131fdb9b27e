package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.model.swg.SwgUploadItem;

/**
 * Where and with which token a report picture is uploaded.
 */
public class VlgUploadItem {

    public Long id;
    public String url;
    public String token;

    public VlgUploadItem(SwgUploadItem swgUploadItem) {
        this.id = swgUploadItem.getId();
        this.url = swgUploadItem.getUrl();
        this.token = swgUploadItem.getToken();
    }
}

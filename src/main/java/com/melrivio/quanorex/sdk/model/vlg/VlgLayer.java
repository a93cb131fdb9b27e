package com.melrivio.quanorex.sdk.model.vlg;

import com.cocoahero.android.geojson.Feature;
import com.cocoahero.android.geojson.FeatureCollection;
import com.cocoahero.android.geojson.GeoJSON;
import com.cocoahero.android.geojson.GeoJSONObject;
import com.google.gson.Gson;
import com.melrivio.quanorex.sdk.model.swg.SwgLayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Layer of a service, whose GeoJSON content lists its parkings.
 */
public class VlgLayer {

    public String id = null;
    public String serviceId = null;
    public String serviceType = null;
    public List<VlgParking> content = null;

    /**
     * The content arrives as parsed JSON; it is written back to text and read as GeoJSON. Each
     * feature of a FeatureCollection becomes a parking. Content that is not valid GeoJSON leaves
     * content null.
     */
    public VlgLayer(SwgLayer swgLayer) {
        this.id = swgLayer.getId();
        this.serviceId = swgLayer.getServiceId();
        this.serviceType = swgLayer.getServiceType();
        try {
            GeoJSONObject geoJsonObject = GeoJSON.parse(new Gson().toJsonTree(swgLayer.getContent()).getAsJsonObject().toString());
            if (geoJsonObject instanceof FeatureCollection) {
                this.content = new ArrayList<>();
                for (Feature feature : ((FeatureCollection) geoJsonObject).getFeatures()) {
                    this.content.add(new VlgParking(feature));
                }
            }
        } catch (JSONException | IllegalStateException e) {
            e.getMessage();
        }
    }

    public String getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public List<VlgParking> getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "class VlgLayer {\n" +
                "    id: " + id + "\n" +
                "    serviceId: " + serviceId + "\n" +
                "    serviceType: " + serviceType + "\n" +
                "    content: " + (content == null ? "null" : content.toString().replace("\n", "\n    ")) + "\n" +
                "}";
    }
}

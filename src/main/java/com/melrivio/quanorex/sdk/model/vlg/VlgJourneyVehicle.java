package com.melrivio.quanorex.sdk.model.vlg;

import android.text.TextUtils;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.swg.SwgLocatedVehicle;
import com.melrivio.quanorex.sdk.model.swg.SwgPricingInfo;
import com.melrivio.quanorex.sdk.model.swg.SwgVehicleDetails;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import app.data.rlm.RlmJourneyVehicle;
import app.data.rlm.RlmVehicleOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Vehicle of the current journey. A vehicle without an id is the empty vehicle (no journey).
 */
public class VlgJourneyVehicle {

    public String id = null;
    public String serviceId = null;
    public String plate = null;
    public String name = null;
    public Double lat = null;
    public Double lon = null;
    public String address = null;
    public Integer energyLevel = null;
    public String iconUrl = null;
    public String cityId = null;
    public VlgVehicleModel model = null;
    public List<VlgVehicleOption> options = null;
    public SwgPricingInfo pricingInfo = null;
    public DateTime lastActiveDate = null;

    /**
     * The empty vehicle.
     */
    public VlgJourneyVehicle() {
    }

    /**
     * Model and options are resolved through the vehicle store by the ids the vehicle carries.
     */
    public VlgJourneyVehicle(SwgLocatedVehicle swgLocatedVehicle) {
        SwgVehicleDetails details = swgLocatedVehicle.getDescription();
        if (details != null) {
            this.id = details.getId();
            this.serviceId = details.getServiceId();
            this.plate = details.getPlate();
            this.name = details.getName();
            this.iconUrl = details.getIconsUrl();
            this.cityId = details.getCityId();
            if (details.getModelId() != null)
                this.model = MelrivioSdkManager.Vehicles_Mgr.getVehicleModelById(details.getModelId());
            if (details.getOptionIds() != null) {
                this.options = new ArrayList<>();
                for (Integer optionId : details.getOptionIds()) {
                    VlgVehicleOption option = MelrivioSdkManager.Vehicles_Mgr.getVehicleOptionById(optionId);
                    if (option != null)
                        this.options.add(option);
                }
            }
            this.pricingInfo = details.getPricingInfo();
            this.lastActiveDate = details.getLastActiveDate();
        }
        if (swgLocatedVehicle.getStatus() != null)
            this.energyLevel = swgLocatedVehicle.getStatus().getEnergyLevel();
        if (swgLocatedVehicle.getLocation() != null) {
            if (swgLocatedVehicle.getLocation().getPosition() != null) {
                this.lat = swgLocatedVehicle.getLocation().getPosition().getLat();
                this.lon = swgLocatedVehicle.getLocation().getPosition().getLon();
            }
            if (swgLocatedVehicle.getLocation().getAddress() != null)
                this.address = swgLocatedVehicle.getLocation().getAddress().getFormattedAddress();
        }
    }

    /**
     * The stored date is text in the API format as UTC, shifted here to the device zone.
     */
    public VlgJourneyVehicle(RlmJourneyVehicle rlmJourneyVehicle) {
        this.id = rlmJourneyVehicle.getId();
        this.serviceId = rlmJourneyVehicle.getServiceId();
        this.plate = rlmJourneyVehicle.getPlate();
        this.name = rlmJourneyVehicle.getName();
        this.lat = rlmJourneyVehicle.getLat();
        this.lon = rlmJourneyVehicle.getLon();
        this.address = rlmJourneyVehicle.getAddress();
        this.energyLevel = rlmJourneyVehicle.getEnergyLevel();
        this.iconUrl = rlmJourneyVehicle.getIconUrl();
        this.cityId = rlmJourneyVehicle.getCityId();
        if (rlmJourneyVehicle.getModel() != null)
            this.model = new VlgVehicleModel(rlmJourneyVehicle.getModel());
        if (rlmJourneyVehicle.getOptions() != null) {
            this.options = new ArrayList<>();
            for (RlmVehicleOption rlmVehicleOption : rlmJourneyVehicle.getOptions()) {
                this.options.add(new VlgVehicleOption(rlmVehicleOption));
            }
        }
        if (rlmJourneyVehicle.getPricingInfo() != null) {
            this.pricingInfo = new SwgPricingInfo();
            this.pricingInfo.setPricingId(rlmJourneyVehicle.getPricingInfo().getPricingId());
            this.pricingInfo.setDefaultPricing(rlmJourneyVehicle.getPricingInfo().getDefaultPricing());
            this.pricingInfo.setType(rlmJourneyVehicle.getPricingInfo().getType());
        }
        if (rlmJourneyVehicle.getLastActiveDate() != null)
            this.lastActiveDate = DateTime.parse(rlmJourneyVehicle.getLastActiveDate(), CommonUtil.getApiDateTimeFormatter().withZoneUTC()).withZone(DateTimeZone.getDefault());
    }

    /**
     * A shallow copy: model, options and pricing info are shared with this vehicle.
     */
    @Override
    public VlgJourneyVehicle clone() {
        VlgJourneyVehicle copy = new VlgJourneyVehicle();
        copy.id = id;
        copy.serviceId = serviceId;
        copy.plate = plate;
        copy.name = name;
        copy.lat = lat;
        copy.lon = lon;
        copy.address = address;
        copy.energyLevel = energyLevel;
        copy.iconUrl = iconUrl;
        copy.cityId = cityId;
        copy.model = model;
        copy.options = options;
        copy.pricingInfo = pricingInfo;
        copy.lastActiveDate = lastActiveDate;
        return copy;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(id);
    }

    public String getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getPlate() {
        return plate;
    }

    public String getName() {
        return name;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }

    public Integer getEnergyLevel() {
        return energyLevel;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCityId() {
        return cityId;
    }

    public VlgVehicleModel getModel() {
        return model;
    }

    public List<VlgVehicleOption> getOptions() {
        return options;
    }

    public SwgPricingInfo getPricingInfo() {
        return pricingInfo;
    }

    public DateTime getLastActiveDate() {
        return lastActiveDate;
    }

    public void setLastActiveDate(DateTime lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgJourneyVehicle vehicle = (VlgJourneyVehicle) o;
        return Objects.equals(id, vehicle.id) &&
                Objects.equals(serviceId, vehicle.serviceId) &&
                Objects.equals(plate, vehicle.plate) &&
                Objects.equals(name, vehicle.name) &&
                Objects.equals(lat, vehicle.lat) &&
                Objects.equals(lon, vehicle.lon) &&
                Objects.equals(address, vehicle.address) &&
                Objects.equals(energyLevel, vehicle.energyLevel) &&
                Objects.equals(iconUrl, vehicle.iconUrl) &&
                Objects.equals(cityId, vehicle.cityId) &&
                Objects.equals(model, vehicle.model) &&
                Objects.equals(options, vehicle.options) &&
                Objects.equals(pricingInfo, vehicle.pricingInfo) &&
                Objects.equals(lastActiveDate, vehicle.lastActiveDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, serviceId, plate, name, lat, lon, address, energyLevel, iconUrl, cityId, model, options, pricingInfo, lastActiveDate);
    }

    @Override
    public String toString() {
        return "class VlgJourneyVehicle {\n" +
                "    id: " + id + "\n" +
                "    plate: " + plate + "\n" +
                "    name: " + name + "\n" +
                "    lat: " + lat + "\n" +
                "    lon: " + lon + "\n" +
                "    energyLevel: " + energyLevel + "\n" +
                "    lastActiveDate: " + lastActiveDate + "\n" +
                "}";
    }
}

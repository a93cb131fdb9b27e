package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.swg.SwgLocatedVehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * Vehicle available for booking, with its position and energy level. Model and options are
 * resolved through the vehicle store by the ids the vehicle carries, so they must be loaded first.
 */
public class VlgVehicle {

    public String id = null;
    public Integer energyLevel = null;
    public Double lat = null;
    public Double lon = null;
    public VlgVehicleModel model = null;
    public List<VlgVehicleOption> options = null;

    public VlgVehicle(SwgLocatedVehicle swgLocatedVehicle) {
        if (swgLocatedVehicle.getDescription() != null) {
            this.id = swgLocatedVehicle.getDescription().getId();
            if (swgLocatedVehicle.getDescription().getModelId() != null)
                this.model = MelrivioSdkManager.Vehicles_Mgr.getVehicleModelById(swgLocatedVehicle.getDescription().getModelId());
            if (swgLocatedVehicle.getDescription().getOptionIds() != null) {
                this.options = new ArrayList<>();
                for (Integer optionId : swgLocatedVehicle.getDescription().getOptionIds()) {
                    VlgVehicleOption option = MelrivioSdkManager.Vehicles_Mgr.getVehicleOptionById(optionId);
                    if (option != null)
                        this.options.add(option);
                }
            }
        }
        if (swgLocatedVehicle.getStatus() != null)
            this.energyLevel = swgLocatedVehicle.getStatus().getEnergyLevel();
        if (swgLocatedVehicle.getLocation() != null && swgLocatedVehicle.getLocation().getPosition() != null) {
            this.lat = swgLocatedVehicle.getLocation().getPosition().getLat();
            this.lon = swgLocatedVehicle.getLocation().getPosition().getLon();
        }
    }

    public String getId() {
        return id;
    }

    public Integer getEnergyLevel() {
        return energyLevel;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public VlgVehicleModel getModel() {
        return model;
    }

    public List<VlgVehicleOption> getOptions() {
        return options;
    }
}

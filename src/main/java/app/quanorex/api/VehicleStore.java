package app.quanorex.api;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicle;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleOption;

import d.b.a.b_2;
import d.b.a.c_2;

import g.b.s.d_2;
import g.b.w.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the last available vehicle list, and the vehicle models and options by id.
 */
public class VehicleStore {

    /* *****************************
     * VAR SECTION
     ******************************/

    public static final VehicleStore instance = new VehicleStore();

    public final a_2<List<VlgVehicle>> availableVehiclesSubject = new a_2<>();
    public List<VlgVehicle> availableVehicles = new ArrayList<>();

    public Map<Integer, VlgVehicleModel> vehicleModelsById = new HashMap<>();
    public Map<Integer, VlgVehicleOption> vehicleOptionsById = new HashMap<>();

    /* *****************************
     * INIT PART
     ******************************/

    public static VehicleStore getInstance(){
        return instance;
    }

    /**
     * Resets only the vehicle list. Models and options already loaded stay.
     */
    public void init() {
        this.availableVehicles = new ArrayList<>();
    }

    /**
     * Merges into the map: a model with an existing id replaces the old one, and models missing
     * from the list stay. A null list throws NullPointerException.
     */
    public void putVehicleModels(List<VlgVehicleModel> vehicleModels) {
        if (vehicleModels == null)
            throw new NullPointerException();
        d.b.a.f.a_2<VlgVehicleModel> iterator = new d.b.a.f.a_2<>(vehicleModels);
        d.b.a.d.a_2<VlgVehicleModel> consumer = new d.b.a.d.a_2<VlgVehicleModel>() {
            @Override
            public void accept(VlgVehicleModel model) {
                vehicleModelsById.put(model.getId(), model);
            }
        };
        while (iterator.hasNext())
            consumer.accept(iterator.next());
    }

    /**
     * Same merge rule as putVehicleModels, applied to options.
     */
    public void putVehicleOptions(List<VlgVehicleOption> vehicleOptions) {
        if (vehicleOptions == null)
            throw new NullPointerException();
        d.b.a.f.a_2<VlgVehicleOption> iterator = new d.b.a.f.a_2<>(vehicleOptions);
        d.b.a.d.a_2<VlgVehicleOption> consumer = new d.b.a.d.a_2<VlgVehicleOption>() {
            @Override
            public void accept(VlgVehicleOption option) {
                vehicleOptionsById.put(option.getId(), option);
            }
        };
        while (iterator.hasNext())
            consumer.accept(iterator.next());
    }

    public VlgVehicleModel getVehicleModelById(int id) {
        return vehicleModelsById.get(id);
    }

    public VlgVehicleOption getVehicleOptionById(int id) {
        return vehicleOptionsById.get(id);
    }

    /**
     * Returns a copy, so callers may change it. The order is whatever the HashMap yields.
     */
    public List<VlgVehicleModel> getVehicleModels() {
        return new ArrayList<>(vehicleModelsById.values());
    }

    public List<VlgVehicleOption> getVehicleOptions() {
        return new ArrayList<>(vehicleOptionsById.values());
    }

    /* *****************************
     * VEHICLE / VEHICLE LIST PART
     ******************************/

    public void storeAvailableVehicles(List<VlgVehicle> vehicles) {
        // The list is kept as given, not copied. It is stored before notifying, so listeners that
        // read getAvailableVehicles see it.
        this.availableVehicles = vehicles;
        this.availableVehiclesSubject.b(vehicles);
        // For filters update
        MelrivioSdkManager.VehiclesFilter_Mgr.applyFilters();
    }

    public List<VlgVehicle> getAvailableVehicles() {
        return availableVehicles;
    }

    /**
     * Returns the first vehicle whose id equals vehicleId. Every stored vehicle must have a
     * non-null id.
     */
    public VlgVehicle getAvailableVehicleFromId(final String vehicleId) {
        c_2<VlgVehicle> list = c_2.c(this.availableVehicles).a(new d.b.a.d.b_2<VlgVehicle>() {
            @Override
            public boolean a(VlgVehicle vlgVehicle) {
                return vlgVehicle.getId().equals(vehicleId);
            }
        });
        b_2 optional;
        if (list.a.hasNext())
            optional = new b_2<>(list.a.next());
        else
            optional = b_2.b;
        return (VlgVehicle) optional.a;
    }

    public g.b.r.b_2 listenAvailableVehicles(d_2<List<VlgVehicle>> onValueChangedListener) {
        return this.availableVehiclesSubject.a(g.b.q.a.a_2.a()).b().b(onValueChangedListener);
    }
}

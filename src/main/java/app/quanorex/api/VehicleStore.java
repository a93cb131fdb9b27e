/*
 * Caches the available vehicles plus vehicle models and options indexed by id, and exposes the
 * vehicle list as a stream. Storing vehicles replaces the list, emits it on
 * availableVehiclesSubject and then triggers a filter reapplication through the SDK's
 * VehiclesFilter_Mgr. Models and options are merged into their maps on each put and are never
 * cleared, not even by init.
 */
package app.quanorex.api;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicle;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleOption;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleStore {

    /* *****************************
     * VAR SECTION
     ******************************/

    public static final VehicleStore instance = new VehicleStore();

    /**
     * Replays the latest list to new subscribers; it has no value until the first
     * storeAvailableVehicles.
     */
    public final BehaviorSubject<List<VlgVehicle>> availableVehiclesSubject = BehaviorSubject.create();
    /**
     * Holds the caller's list reference as given.
     */
    public List<VlgVehicle> availableVehicles = new ArrayList<>();

    public Map<Integer, VlgVehicleModel> vehicleModelsById = new HashMap<>();
    public Map<Integer, VlgVehicleOption> vehicleOptionsById = new HashMap<>();

    /* *****************************
     * INIT PART
     ******************************/

    public static VehicleStore getInstance(){
        return instance;
    }

    public void init() {
        this.availableVehicles = new ArrayList<>();
    }

    public void putVehicleModels(List<VlgVehicleModel> vehicleModels) {
        // A null list is rejected; for a duplicate id the later model replaces the earlier one,
        // and ids from earlier calls missing from this list are kept.
        if (vehicleModels == null)
            throw new NullPointerException();
        com.annimon.stream.function.Consumer<VlgVehicleModel> consumer = new com.annimon.stream.function.Consumer<VlgVehicleModel>() {
            @Override
            public void accept(VlgVehicleModel model) {
                vehicleModelsById.put(model.getId(), model);
            }
        };
        Stream.of(vehicleModels).forEach(consumer);
    }

    public void putVehicleOptions(List<VlgVehicleOption> vehicleOptions) {
        if (vehicleOptions == null)
            throw new NullPointerException();
        com.annimon.stream.function.Consumer<VlgVehicleOption> consumer = new com.annimon.stream.function.Consumer<VlgVehicleOption>() {
            @Override
            public void accept(VlgVehicleOption option) {
                // Same merge rule as for models: the last option with an id wins.
                vehicleOptionsById.put(option.getId(), option);
            }
        };
        Stream.of(vehicleOptions).forEach(consumer);
    }

    public VlgVehicleModel getVehicleModelById(int id) {
        // Returns null for an unknown id.
        return vehicleModelsById.get(id);
    }

    public VlgVehicleOption getVehicleOptionById(int id) {
        return vehicleOptionsById.get(id);
    }

    public List<VlgVehicleModel> getVehicleModels() {
        // A new list on each call, so changing it leaves the map alone; the order follows HashMap
        // and is unspecified.
        return new ArrayList<>(vehicleModelsById.values());
    }

    public List<VlgVehicleOption> getVehicleOptions() {
        return new ArrayList<>(vehicleOptionsById.values());
    }

    /* *****************************
     * VEHICLE / VEHICLE LIST PART
     ******************************/

    public void storeAvailableVehicles(List<VlgVehicle> vehicles) {
        // The list is stored before emitting, so subscribers and getAvailableVehicles agree; the
        // filter reapplication after it runs on the caller's thread.
        this.availableVehicles = vehicles;
        this.availableVehiclesSubject.onNext(vehicles);
        // For filters update
        MelrivioSdkManager.VehiclesFilter_Mgr.applyFilters();
    }

    public List<VlgVehicle> getAvailableVehicles() {
        return availableVehicles;
    }

    public VlgVehicle getAvailableVehicleFromId(final String vehicleId) {
        // Linear scan returning the first vehicle whose id equals vehicleId, or null when none
        // matches.
        Stream<VlgVehicle> list = Stream.of(this.availableVehicles).filter(new com.annimon.stream.function.Predicate<VlgVehicle>() {
            @Override
            public boolean test(VlgVehicle vlgVehicle) {
                return vlgVehicle.getId().equals(vehicleId);
            }
        });
        Optional<VlgVehicle> optional = list.findFirst();
        return optional.orElse(null);
    }

    public io.reactivex.disposables.Disposable listenAvailableVehicles(Consumer<List<VlgVehicle>> onValueChangedListener) {
        // Values arrive on the main thread, and a list equal to the previous one is skipped.
        return this.availableVehiclesSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(onValueChangedListener);
    }
}

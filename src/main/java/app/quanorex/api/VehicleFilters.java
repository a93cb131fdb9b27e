/*
 * Holds the user's vehicle filter selection, applies it to the SDK's available-vehicle list and
 * publishes the result. init restores the selection from JSON in preferences, and each apply or
 * set method edits selectedFilters and then calls applyFilters, which rebuilds the filtered list,
 * counts active criteria, emits on three subjects and saves the selection back. The last filtered
 * list is also kept for nearest-vehicle lookup and for trimming parking vehicle ids. init must run
 * before any apply method, since they all dereference selectedFilters.
 */
package app.quanorex.api;

import android.location.Location;
import android.text.TextUtils;

import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.model.vlg.VlgEnergyTypeEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgFilter;
import com.melrivio.quanorex.sdk.model.vlg.VlgParking;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicle;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleOption;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import app.util.AppContext;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class VehicleFilters {

    /* *****************************
     * VAR SECTION
     ******************************/

    public static final VehicleFilters instance = new VehicleFilters();

    /**
     * Each subject replays its latest value to new subscribers; all three are fed only by
     * applyFilters.
     */
    public final BehaviorSubject<List<VlgVehicle>> filteredVehiclesSubject = BehaviorSubject.create();
    public final BehaviorSubject<Integer> filteredCountSubject = BehaviorSubject.create();
    public final BehaviorSubject<Integer> activeFiltersCountSubject = BehaviorSubject.create();
    public VlgFilter selectedFilters;
    /**
     * Integer.MAX_VALUE means not yet computed; applyFilters fills it once from the vehicle models
     * and never recomputes it.
     */
    public int minSeatsInFleet = Integer.MAX_VALUE;
    /**
     * Replaced as a whole by each applyFilters run.
     */
    public List<VlgVehicle> filteredVehicles = new ArrayList<>();

    /* *****************************
     * INIT PART
     ******************************/

    public static VehicleFilters getInstance() {
        return instance;
    }

    public void init() {
        VlgFilter tempSelectedFilters = new VlgFilter();
        // Same key applyFilters writes; with nothing stored, a default VlgFilter is used.
        String selection = AppContext.preferences.getString("active_filters", "");

        if (!TextUtils.isEmpty(selection))
            this.selectedFilters = new Gson().fromJson(selection, VlgFilter.class);
        else
            this.selectedFilters = tempSelectedFilters;
    }

    public io.reactivex.disposables.Disposable listenFilteredVehiclesCount(Consumer<Integer> onValueChangedListener) {
        // distinctUntilChanged drops a count equal to the previous one, so listeners fire only on
        // changes.
        return this.filteredCountSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(onValueChangedListener);
    }

    public io.reactivex.disposables.Disposable listenActiveFiltersNumber(Consumer<Integer> onValueChangedListener) {
        return this.activeFiltersCountSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(onValueChangedListener);
    }

    public io.reactivex.disposables.Disposable listenFilteredVehicles(Consumer<List<VlgVehicle>> onValueChangedListener) {
        // Lists are compared with equals, so a new list holding equal vehicles in the same order
        // is not redelivered.
        return this.filteredVehiclesSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(onValueChangedListener);
    }

    /* *****************************
     * SELECTED FILTERS PART
     ******************************/

    public VlgFilter getSelectedFilters() {
        return selectedFilters;
    }

    public void setSelectedFilters(VlgFilter filters) {
        // Replaces the whole selection, then reapplies and saves it.
        selectedFilters = filters;
        applyFilters();
    }

    public void applyModels(VlgVehicleModel... models) {
        // Clearing first makes the arguments the complete model selection; calling with no
        // arguments removes the model filter.
        selectedFilters.clearModelsId();
        for (VlgVehicleModel model : models)
            selectedFilters.addModelId(model.getId());

        applyFilters();
    }

    public void applyOptions(VlgVehicleOption... options) {
        selectedFilters.clearOptionsId();
        for (VlgVehicleOption option : options)
            selectedFilters.addOptionId(option.getId());

        applyFilters();
    }

    public void applyEnergyType(VlgEnergyTypeEnum... energyTypes) {
        selectedFilters.clearEnergyTypes();
        for (VlgEnergyTypeEnum energyType : energyTypes)
            selectedFilters.addEnergyType(energyType);

        applyFilters();
    }

    /**
     * A value of 0 or less disables the energy-level filter in applyFilters.
     */
    public void applyEnergyLevel(int minEnergyLevel) {
        selectedFilters.setMinEnergyLevel(minEnergyLevel);
        applyFilters();
    }

    /**
     * Takes effect only when above minSeatsInFleet.
     */
    public void applySeats(int minSeats) {
        selectedFilters.setMinSeats(minSeats);
        applyFilters();
    }

    /* *****************************
     * VEHICLE / VEHICLE LIST PART
     ******************************/

    public void applyFilters() {
        Stream<VlgVehicle> filteredVehiclesList = Stream.of(MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicles());
        int activeFiltersCount = 0;

        // Models combine with OR: a vehicle passes if its model id is listed, vehicles without a
        // model are dropped, and each selected id adds one to the count.
        if (!this.selectedFilters.getModelsId().isEmpty()) {
            final List<Integer> modelIdList = new ArrayList<>();
            for (int i = 0; i < selectedFilters.getModelsId().size(); i++) {
                modelIdList.add(selectedFilters.getModelsId().get(i));
                activeFiltersCount++;
            }
            filteredVehiclesList = filteredVehiclesList.filter(new Predicate<VlgVehicle>() {
                @Override
                public boolean test(VlgVehicle vlgVehicle) {
                    return vlgVehicle.getModel() != null &&
                            modelIdList.contains(vlgVehicle.getModel().getId());
                }
            });
        }

        if (!selectedFilters.getOptionsId().isEmpty())
            for (final Integer option : selectedFilters.getOptionsId()) {
                filteredVehiclesList = filteredVehiclesList.filter(new Predicate<VlgVehicle>() {
                    @Override
                    public boolean test(VlgVehicle vlgVehicle) {
                        if (vlgVehicle.getOptions() != null)
                            for (VlgVehicleOption vehicleOption : vlgVehicle.getOptions()) {
                                if (vehicleOption.getId().equals(option))
                                    return true;
                            }
                        return false;
                    }
                });
                activeFiltersCount++;
            }

        // Energy types combine with OR by comparing their string values; each selected type counts
        // once.
        if (!this.selectedFilters.getEnergyTypes().isEmpty()) {
            final List<String> energyValueList = new ArrayList<>();
            for (int i = 0; i < this.selectedFilters.getEnergyTypes().size(); i++) {
                energyValueList.add(this.selectedFilters.getEnergyTypes().get(i).getValue());
                activeFiltersCount++;
            }
            filteredVehiclesList = filteredVehiclesList.filter(new Predicate<VlgVehicle>() {
                @Override
                public boolean test(VlgVehicle vlgVehicle) {
                    return vlgVehicle.getModel() != null &&
                            vlgVehicle.getModel().getEnergyType() != null &&
                            energyValueList.contains(vlgVehicle.getModel().getEnergyType().getValue());
                }
            });
        }

        // The minimum is inclusive, vehicles with an unknown energy level are excluded, and the
        // criterion counts once.
        if (this.selectedFilters.getMinEnergyLevel() > 0) {
            filteredVehiclesList = filteredVehiclesList.filter(new Predicate<VlgVehicle>() {
                @Override
                public boolean test(VlgVehicle vlgVehicle) {
                    return vlgVehicle.getEnergyLevel() != null &&
                            vlgVehicle.getEnergyLevel() >= selectedFilters.getMinEnergyLevel();
                }
            });
            activeFiltersCount++;
        }

        // Initiate min seats in fleet tag
        if (minSeatsInFleet == Integer.MAX_VALUE)
            for (VlgVehicleModel model : MelrivioSdkManager.Vehicles_Mgr.getVehicleModels())
                if (model.getSeats() != null && minSeatsInFleet > model.getSeats())
                    minSeatsInFleet = model.getSeats();

        // Example: the smallest model has 4 seats; asking for 4 filters nothing and is not
        // counted, asking for 5 keeps models with 5 or more seats and adds 1. With no model seat
        // counts, minSeatsInFleet stays MAX_VALUE and this never applies.
        if (this.selectedFilters.getMinSeats() > minSeatsInFleet) {
            filteredVehiclesList = filteredVehiclesList.filter(new Predicate<VlgVehicle>() {
                @Override
                public boolean test(VlgVehicle vlgVehicle) {
                    return vlgVehicle.getModel() != null && vlgVehicle.getModel().getSeats() != null &&
                            vlgVehicle.getModel().getSeats() >= selectedFilters.getMinSeats();
                }
            });
            activeFiltersCount++;
        }

        // The stream's predicates are evaluated here, once per vehicle.
        List<VlgVehicle> filteredVehiclesFromFilteredList = filteredVehiclesList.toList();

        this.filteredVehicles = filteredVehiclesFromFilteredList;

        // Emitted in this order: active count, filtered list, then its size.
        this.activeFiltersCountSubject.onNext(activeFiltersCount);
        this.filteredVehiclesSubject.onNext(filteredVehiclesFromFilteredList);
        this.filteredCountSubject.onNext(filteredVehiclesFromFilteredList.size());

        String myJson = new Gson().toJson(this.selectedFilters);
        // apply writes asynchronously; the selection is saved on every run, changed or not.
        AppContext.preferences.edit().putString("active_filters", myJson).apply();
    }

    public List<VlgVehicle> getLastVehiclesList() {
        return filteredVehicles;
    }

    /**
     * Searches only the last filtered list; returns null when it is empty, and keeps the earlier
     * vehicle on equal distances.
     */
    public VlgVehicle getNearestAvailableVehicle(Double lat, Double lon) {
        VlgVehicle res = null;
        double lastDistance = Double.MAX_VALUE;
        Location dest = new Location("");
        dest.setLatitude(lat);
        dest.setLongitude(lon);

        for (VlgVehicle vehicle : filteredVehicles) {
            Location loc = new Location("");
            loc.setLatitude(vehicle.getLat());
            loc.setLongitude(vehicle.getLon());
            double distance = loc.distanceTo(dest);
            if (lastDistance > distance) {
                res = vehicle;
                lastDistance = distance;
            }
        }

        return res;
    }

    /**
     * Mutates each parking in place, keeping only ids present in the filtered list, and returns
     * the same list; with an empty filtered list every parking ends with no vehicle ids.
     */
    public List<VlgParking> applyToParking(List<VlgParking> parkingStations) {
        List<String> filteredVehicleIds = new ArrayList<>();
        for (VlgVehicle vehicle : filteredVehicles) {
            filteredVehicleIds.add(vehicle.getId());
        }

        for (VlgParking parking : parkingStations) {
            ArrayList<String> filteredIds = new ArrayList<>();
            for (String vehicleId : parking.getVehicleIds()) {
                if (filteredVehicleIds.contains(vehicleId))
                    filteredIds.add(vehicleId);
            }
            parking.setVehicleIds(filteredIds);
        }

        return parkingStations;
    }

    /**
     * Same trimming for one parking, which is mutated and returned as the same object.
     */
    public VlgParking applyToParking(VlgParking parkingStation) {
        List<String> filteredVehicleIds = new ArrayList<>();
        for (VlgVehicle vehicle : filteredVehicles) {
            filteredVehicleIds.add(vehicle.getId());
        }

        ArrayList<String> filteredIds = new ArrayList<>();
        for (String vehicleId : parkingStation.getVehicleIds()) {
            if (filteredVehicleIds.contains(vehicleId))
                filteredIds.add(vehicleId);
        }
        parkingStation.setVehicleIds(filteredIds);

        return parkingStation;
    }
}

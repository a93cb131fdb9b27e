/*
 * Keeps the cities stored in Realm and the selected city id, and republishes the city list to
 * subscribers. getCities rebuilds VlgCity objects from every stored RealmCity on each call, so
 * getClosestCityId and getFirstAlphabeticCityId always scan the current database contents.
 * storeCities replaces the whole stored set in one transaction and pushes the new list through
 * citiesSubject, which init seeds with the stored list. The selected id is cached in memory and
 * loaded from AppContext on first read.
 */
package app.quanorex.api;

import android.location.Location;
import android.text.TextUtils;

import com.melrivio.quanorex.sdk.model.vlg.VlgCity;

import app.data.rlm.RealmCity;

import app.util.AppContext;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class CityStore {

    /* *****************************
     * VAR SECTION
     ******************************/

    public static final CityStore instance = new CityStore();
    /**
     * BehaviorSubject replays its latest list to each new subscriber; it holds no value until init
     * or storeCities emits one.
     */
    public final BehaviorSubject<List<VlgCity>> citiesSubject = BehaviorSubject.create();
    public String selectedCityId = null;

    /* *****************************
     * INIT PART
     ******************************/

    public static CityStore getInstance(){
        return instance;
    }

    public void init() {
        this.citiesSubject.onNext(getCities());
    }

    /* *****************************
     * CITY PART
     ******************************/

    public List<VlgCity> getCities() {
        // Returns an empty list, never null, when nothing is stored.
        List<VlgCity> result = new ArrayList<>();
        List<RealmCity> realmCities = AppContext.findAll(RealmCity.class);
        if (realmCities != null)
            for (RealmCity realmCity : realmCities)
                result.add(new VlgCity(realmCity));

        return result;
    }

    public io.reactivex.disposables.Disposable listenAvailableCities(Consumer<List<VlgCity>> onValueChangedListener) {
        // Values are delivered on the Android main thread; the caller must dispose the returned
        // Disposable to stop receiving updates.
        return this.citiesSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(onValueChangedListener);
    }

    public String getSelectedCityId() {
        // Only a null cache triggers a load; the empty string set by setSelectedCityId is not
        // null, so it is returned as is without reloading.
        if (selectedCityId == null)
            selectedCityId = AppContext.getCityId();
        return selectedCityId;
    }

    public void setSelectedCityId(String cityId) {
        // Null or empty ids only clear the in-memory value and leave the stored preference
        // untouched.
        if (TextUtils.isEmpty(cityId)) {
            this.selectedCityId = "";
        } else {
            // commit writes synchronously, so the id is stored under CurrentCityId before the
            // method returns.
            AppContext.preferences.edit().putString("CurrentCityId", cityId).commit();
            this.selectedCityId = cityId;
        }
    }

    public VlgCity getCityFromId(String cityId) {
        RealmCity realmCity = AppContext.findFirst(RealmCity.class, "id", cityId);
        return realmCity == null ? null : new VlgCity(realmCity);
    }

    public String getClosestCityId(Double contractLatitude, Double contractLongitude) {
        String cityId = "";
        Float currentShortestDist = Float.MAX_VALUE;
        Location sourceLoc = new Location("providedLoc");
        sourceLoc.setLatitude(contractLatitude);
        sourceLoc.setLongitude(contractLongitude);

        for (VlgCity city : getCities()) {
            Location cityLoc = new Location("cityLoc");
            cityLoc.setLatitude(city.getPosition().getLat());
            cityLoc.setLongitude(city.getPosition().getLon());
            // distanceTo gives metres; the strict less-than keeps the first city on a tie, and an
            // empty city list leaves the result as "".
            Float distance = cityLoc.distanceTo(sourceLoc);
            if (distance < currentShortestDist) {
                currentShortestDist = distance;
                cityId = city.getId();
            }
        }

        return cityId;
    }

    public String getFirstAlphabeticCityId() {
        String cityId = "";
        String firstAlpha = "";
        for (VlgCity city : getCities()) {
            // Example: names "paris" then "Lyon" give Lyon, since
            // "paris".compareToIgnoreCase("Lyon") is positive; ties keep the earlier city, and a
            // city with an empty name is replaced by the next one.
            if (TextUtils.isEmpty(firstAlpha)) {
                firstAlpha = city.getName();
                cityId = city.getId();
            } else if (firstAlpha.compareToIgnoreCase(city.getName()) > 0) {
                firstAlpha = city.getName();
                cityId = city.getId();
            }
        }
        return cityId;
    }

    public void storeCities(final List<VlgCity> cities) {
        final List<RealmCity> result = new ArrayList<>();
        for (VlgCity city : cities)
            result.add(new RealmCity(city));
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.executeTransaction(new io.realm.Realm.Transaction() {
            @Override
            public void execute(io.realm.Realm realm) {
                // Deleting every RealmCity first makes the stored set exactly the given list,
                // dropping cities the new list lacks.
                realm.delete(RealmCity.class);
                realm.copyToRealmOrUpdate(result, new io.realm.ImportFlag[0]);
                // Subscribers receive the list passed in, not one re-read from Realm.
                citiesSubject.onNext(cities);
            }
        });
        // The transaction has already finished here, so closing releases this thread's Realm
        // instance.
        realm.close();
    }
}

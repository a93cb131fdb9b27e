package app.quanorex.api;

import android.location.Location;
import android.text.TextUtils;

import com.melrivio.quanorex.sdk.model.vlg.VlgCity;

import app.data.rlm.RealmCity;

import d.j.a.b.h.f.u;

import g.b.s.d_2;
import g.b.w.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and stores cities and tracks the selected city id.
 */
public class CityStore {

    /* *****************************
     * VAR SECTION
     ******************************/

    public static final CityStore instance = new CityStore();
    public final a_2<List<VlgCity>> citiesSubject = new a_2<>();
    public String selectedCityId = null;

    /* *****************************
     * INIT PART
     ******************************/

    public static CityStore getInstance(){
        return instance;
    }

    public void init() {
        this.citiesSubject.b(getCities());
    }

    /* *****************************
     * CITY PART
     ******************************/

    public List<VlgCity> getCities() {
        // Built fresh from storage on each call. A null result gives an empty list.
        List<VlgCity> result = new ArrayList<>();
        List<RealmCity> realmCities = u.a(RealmCity.class);
        if (realmCities != null)
            for (RealmCity realmCity : realmCities)
                result.add(new VlgCity(realmCity));

        return result;
    }

    public g.b.r.b_2 listenAvailableCities(d_2<List<VlgCity>> onValueChangedListener) {
        return this.citiesSubject.a(g.b.q.a.a_2.a()).b(onValueChangedListener);
    }

    public String getSelectedCityId() {
        // Loaded only while the field is null. An empty string set by setSelectedCityId is not
        // null, so it is never reloaded.
        if (selectedCityId == null)
            selectedCityId = u.a();
        return selectedCityId;
    }

    public void setSelectedCityId(String cityId) {
        // An empty id is kept in memory only, so the previously saved "CurrentCityId" value stays.
        if (TextUtils.isEmpty(cityId)) {
            this.selectedCityId = "";
        } else {
            u.c.edit().putString("CurrentCityId", cityId).commit();
            this.selectedCityId = cityId;
        }
    }

    public VlgCity getCityFromId(String cityId) {
        RealmCity realmCity = u.a(RealmCity.class, "id", cityId);
        return realmCity == null ? null : new VlgCity(realmCity);
    }

    /**
     * Returns "" when there are no cities, and ties keep the first city. Both coordinates are
     * unboxed, so they must be non-null.
     */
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
            Float distance = cityLoc.distanceTo(sourceLoc);
            if (distance < currentShortestDist) {
                currentShortestDist = distance;
                cityId = city.getId();
            }
        }

        return cityId;
    }

    /**
     * Finds the case-insensitive minimum by name and returns "" when there are no cities. An empty
     * name counts as no pick yet, so the next city replaces it.
     */
    public String getFirstAlphabeticCityId() {
        String cityId = "";
        String firstAlpha = "";
        for (VlgCity city : getCities()) {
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
        g.c.z realm = g.c.z.t();
        realm.a(new g.c.z.a_2() {
            @Override
            public void execute(g.c.z realm) {
                realm.a(RealmCity.class);
                realm.a(result, new g.c.o_2[0]);
                // Listeners receive the given VlgCity list from inside the write block, after the
                // insert call.
                citiesSubject.b(cities);
            }
        });
        // Closed after the block returns. The cities were converted before the block ran.
        realm.close();
    }
}

/*
 * Persists a city service as a Realm object that carries only an id, built from a VlgCityService
 * by copying its id. equals and hashCode depend on that id alone, so two services with the same id
 * are equal however they were created.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgCityService;

import io.realm.RealmObject;
import io.realm.app_data_rlm_RealmCityServiceRealmProxyInterface;

import java.util.Objects;

/**
 * City Service model schema realm.
 */
public class RealmCityService extends RealmObject
        implements app_data_rlm_RealmCityServiceRealmProxyInterface {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RealmCityService rlmCityService = (RealmCityService) o;
        return Objects.equals(this.realmGet$id(), rlmCityService.realmGet$id());
    }

    @Override
    public int hashCode() {
        // Hashes only the id to match equals; every service with a null id gets the same hash.
        return Objects.hash(realmGet$id());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RlmCityService {\n");
        sb.append("    id: ").append(toIndentedString(this.realmGet$id())).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public String id;

    /**
     * Leaves id at null, so instances built this way are all equal to each other until an id is
     * set.
     */
    public RealmCityService() {
    }

    public RealmCityService(VlgCityService vlgCityService) {
        realmSet$id(vlgCityService.getId());
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    public String getId() { return this.id; }
}

/*
 * Wraps a city service id, built from either a stored RealmCityService or an API SwgCityService.
 * The id is the only state, and equals, hashCode and toString all use it.
 */
package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.model.swg.SwgCityService;

import app.data.rlm.RealmCityService;

import java.util.Objects;

import java.util.Arrays;

/**
 * Cityservice object
 */

public class VlgCityService {

    public String id;

    public VlgCityService(RealmCityService realmCityService) {
        id = realmCityService.getId();
    }

    public VlgCityService(SwgCityService city) {
        id = city.getId();
    }

    /**
     * Get id
     *
     * @return id
     */

    public String getId() {
        return id;
    }

    /**
     * Set id
     *
     * @param id String
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            // For a null argument, the class is null, the match fails and false is returned.
            // Subclasses never match either.
            Class otherClass = o != null ? o.getClass() : null;
            if (VlgCityService.class == otherClass) {
                VlgCityService service = (VlgCityService) o;
                if (Objects.equals(this.id, service.id)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the one field that equals compares, so two services with the same id hash alike.
        return Arrays.hashCode(new Object[]{this.id});
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VlgCityService {\n");
        // A null id prints as null, and newlines in the id are indented by four spaces.
        sb.append("    id: ").append(this.id == null ? "null" : this.id.toString().replace("\n", "\n    "));
        sb.append("\n").append("}");
        return sb.toString();
    }
}

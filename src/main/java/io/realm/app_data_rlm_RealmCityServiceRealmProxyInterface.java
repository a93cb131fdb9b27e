package io.realm;

/**
 * Accessors of RealmCityService: realmGet$/realmSet$ for id.
 */
public interface app_data_rlm_RealmCityServiceRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String id);
}

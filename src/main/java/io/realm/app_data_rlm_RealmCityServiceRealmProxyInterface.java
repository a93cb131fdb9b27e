package io.realm;

/**
 * Accessors of RealmCityService: a for id.
 */
public interface app_data_rlm_RealmCityServiceRealmProxyInterface {
    String a();

    void a(String id);
}

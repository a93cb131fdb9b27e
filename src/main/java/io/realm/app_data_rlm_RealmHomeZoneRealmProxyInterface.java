package io.realm;

/**
 * Accessors of RealmHomeZone: realmGet$/realmSet$ for id, serviceId, serviceType, coordinates
 * and datavalidity.
 */
public interface app_data_rlm_RealmHomeZoneRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$serviceId();

    void realmSet$serviceId(String serviceId);

    String realmGet$serviceType();

    void realmSet$serviceType(String serviceType);

    String realmGet$coordinates();

    void realmSet$coordinates(String coordinates);

    String realmGet$datavalidity();

    void realmSet$datavalidity(String datavalidity);
}

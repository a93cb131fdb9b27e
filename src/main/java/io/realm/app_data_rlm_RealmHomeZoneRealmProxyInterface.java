package io.realm;

/**
 * Accessors of RealmHomeZone: a for id, g/c for serviceId, r/j for serviceType, N/O for
 * coordinates and h0/y for datavalidity.
 */
public interface app_data_rlm_RealmHomeZoneRealmProxyInterface {
    String a();

    void a(String id);

    String g();

    void c(String serviceId);

    String r();

    void j(String serviceType);

    String N();

    void O(String coordinates);

    String h0();

    void y(String datavalidity);
}

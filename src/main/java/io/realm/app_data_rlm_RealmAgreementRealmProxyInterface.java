package io.realm;

/**
 * Accessors of RealmAgreement: realmGet$/realmSet$ for cityId and date.
 */
public interface app_data_rlm_RealmAgreementRealmProxyInterface {
    String realmGet$cityId();

    void realmSet$cityId(String cityId);

    String realmGet$date();

    void realmSet$date(String date);
}

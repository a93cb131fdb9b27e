package io.realm;

/**
 * Accessors of RealmAgreement: k/h for cityId, b0/l for date.
 */
public interface app_data_rlm_RealmAgreementRealmProxyInterface {
    String k();

    void h(String cityId);

    String b0();

    void l(String date);
}

package io.realm;

import app.data.rlm.RealmCityService;

/**
 * Accessors of RealmCity, one getter and one setter per stored field, in field order.
 */
public interface app_data_rlm_RealmCityRealmProxyInterface {
    String a();

    void a(String id);

    String b();

    void b(String name);

    String F();

    void B(String imagesUrl);

    Integer W();

    void h(Integer radius);

    Integer y0();

    void e(Integer zoomLevel);

    String f0();

    void R(String termsOfUseUpdateDatetime);

    String S();

    void v(String contactPhoneNumber);

    Double c();

    void b(Double lat);

    Double d();

    void a(Double lon);

    RealmList<RealmCityService> n();

    void b(RealmList<RealmCityService> services);

    String H();

    void J(String currencyCode);

    String m0();

    void n(String timeZone);
}

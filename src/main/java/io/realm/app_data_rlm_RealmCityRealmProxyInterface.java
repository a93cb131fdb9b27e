package io.realm;

import app.data.rlm.RealmCityService;

/**
 * Accessors of RealmCity, one getter and one setter per stored field, in field order.
 */
public interface app_data_rlm_RealmCityRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$name();

    void realmSet$name(String name);

    String realmGet$imagesUrl();

    void realmSet$imagesUrl(String imagesUrl);

    Integer realmGet$radius();

    void realmSet$radius(Integer radius);

    Integer realmGet$zoomLevel();

    void realmSet$zoomLevel(Integer zoomLevel);

    String realmGet$termsOfUseUpdateDatetime();

    void realmSet$termsOfUseUpdateDatetime(String termsOfUseUpdateDatetime);

    String realmGet$contactPhoneNumber();

    void realmSet$contactPhoneNumber(String contactPhoneNumber);

    Double realmGet$lat();

    void realmSet$lat(Double lat);

    Double realmGet$lon();

    void realmSet$lon(Double lon);

    RealmList<RealmCityService> realmGet$services();

    void realmSet$services(RealmList<RealmCityService> services);

    String realmGet$currencyCode();

    void realmSet$currencyCode(String currencyCode);

    String realmGet$timeZone();

    void realmSet$timeZone(String timeZone);
}

package io.realm;

/**
 * Accessors of RealmJourney, one getter and one setter per stored field, in field order.
 */
public interface app_data_rlm_RealmJourneyRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$vehicleId();

    void realmSet$vehicleId(String vehicleId);

    String realmGet$status();

    void realmSet$status(String status);

    Boolean realmGet$inZone();

    void realmSet$inZone(Boolean inZone);

    Boolean realmGet$inRange();

    void realmSet$inRange(Boolean inRange);

    Boolean realmGet$engineOn();

    void realmSet$engineOn(Boolean engineOn);

    Integer realmGet$energyLevel();

    void realmSet$energyLevel(Integer energyLevel);

    Double realmGet$lat();

    void realmSet$lat(Double lat);

    Double realmGet$lon();

    void realmSet$lon(Double lon);

    Boolean realmGet$canStartTrip();

    void realmSet$canStartTrip(Boolean canStartTrip);

    Boolean realmGet$canEndTrip();

    void realmSet$canEndTrip(Boolean canEndTrip);

    Boolean realmGet$canPauseTrip();

    void realmSet$canPauseTrip(Boolean canPauseTrip);

    Boolean realmGet$canCancelBooking();

    void realmSet$canCancelBooking(Boolean canCancelBooking);

    Boolean realmGet$canResumeTrip();

    void realmSet$canResumeTrip(Boolean canResumeTrip);

    String realmGet$bookingEndDate();

    void realmSet$bookingEndDate(String bookingEndDate);

    String realmGet$bleDeviceName();

    void realmSet$bleDeviceName(String bleDeviceName);

    String realmGet$bleSessionKey();

    void realmSet$bleSessionKey(String bleSessionKey);

    String realmGet$bleToken();

    void realmSet$bleToken(String bleToken);

    String realmGet$lastActiveDate();

    void realmSet$lastActiveDate(String lastActiveDate);

    Boolean realmGet$preAuthEnabled();

    void realmSet$preAuthEnabled(Boolean preAuthEnabled);

    Boolean realmGet$cancelingPreAuth();

    void realmSet$cancelingPreAuth(Boolean cancelingPreAuth);

    Boolean realmGet$bleDataSource();

    void realmSet$bleDataSource(Boolean bleDataSource);
}

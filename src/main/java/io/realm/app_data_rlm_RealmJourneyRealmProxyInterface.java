package io.realm;

/**
 * Accessors of RealmJourney, one getter and one setter per stored field, in field order.
 */
public interface app_data_rlm_RealmJourneyRealmProxyInterface {
    String a();

    void a(String id);

    String E();

    void M(String vehicleId);

    String j();

    void f(String status);

    Boolean c0();

    void k(Boolean inZone);

    Boolean K();

    void g(Boolean inRange);

    Boolean Z();

    void d(Boolean engineOn);

    Integer i();

    void a(Integer energyLevel);

    Double c();

    void b(Double lat);

    Double d();

    void a(Double lon);

    Boolean M();

    void f(Boolean canStartTrip);

    Boolean l0();

    void c(Boolean canEndTrip);

    Boolean X();

    void e(Boolean canPauseTrip);

    Boolean e0();

    void a(Boolean canCancelBooking);

    Boolean B();

    void b(Boolean canResumeTrip);

    String a0();

    void Q(String bookingEndDate);

    String v();

    void C(String bleDeviceName);

    String s();

    void A(String bleSessionKey);

    String j0();

    void x(String bleToken);

    String h();

    void i(String lastActiveDate);

    Boolean t0();

    void i(Boolean preAuthEnabled);

    Boolean L();

    void h(Boolean cancelingPreAuth);

    Boolean Q();

    void m(Boolean bleDataSource);
}

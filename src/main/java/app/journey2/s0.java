package app.journey2;

/**
 * Accessors of RealmAgreement: k/h for cityId, b0/l for date.
 */
public interface s0 {
    String k();

    void h(String cityId);

    String b0();

    void l(String date);
}

package app.journey2;

/**
 * Accessors of RealmCityService: a for id.
 */
public interface w0 {
    String a();

    void a(String id);
}

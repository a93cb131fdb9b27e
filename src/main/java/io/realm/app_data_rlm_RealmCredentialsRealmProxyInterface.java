package io.realm;

/**
 * Accessors of RealmCredentials: G/r for login, U/s for grantType, i0/N for accessToken, u/o for
 * tokenValidity and x/t for refreshToken.
 */
public interface app_data_rlm_RealmCredentialsRealmProxyInterface {
    String G();

    void r(String login);

    String U();

    void s(String grantType);

    String i0();

    void N(String accessToken);

    String u();

    void o(String tokenValidity);

    String x();

    void t(String refreshToken);
}

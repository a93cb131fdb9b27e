package io.realm;

/**
 * Accessors of RealmCredentials: realmGet$/realmSet$ for login, grantType, accessToken,
 * tokenValidity and refreshToken.
 */
public interface app_data_rlm_RealmCredentialsRealmProxyInterface {
    String realmGet$login();

    void realmSet$login(String login);

    String realmGet$grantType();

    void realmSet$grantType(String grantType);

    String realmGet$accessToken();

    void realmSet$accessToken(String accessToken);

    String realmGet$tokenValidity();

    void realmSet$tokenValidity(String tokenValidity);

    String realmGet$refreshToken();

    void realmSet$refreshToken(String refreshToken);
}

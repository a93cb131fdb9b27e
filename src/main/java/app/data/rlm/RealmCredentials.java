/*
 * Persists a login session's credentials as a Realm object with five string fields. The
 * VlgCredentials constructor copies the tokens and the login directly. It turns the grant type and
 * token validity into text with toString, so those two are stored as strings whatever their source
 * types. The class defines no equals, hashCode or toString of its own.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;

import io.realm.RealmObject;
import io.realm.app_data_rlm_RealmCredentialsRealmProxyInterface;

/**
 * Credentials model schema realm.
 */
public class RealmCredentials extends RealmObject
        implements app_data_rlm_RealmCredentialsRealmProxyInterface {

    public String accessToken;

    public String login;

    /**
     * Stored as the toString text of the source grant type.
     */
    public String grantType;

    /**
     * Stored as the toString text of the source token validity.
     */
    public String tokenValidity;

    public String refreshToken;

    public RealmCredentials() {
    }

    /**
     * getGrantType() and getTokenvalidity() must return non-null values because toString is called
     * on them; the access token, login and refresh token are copied as they are, null included.
     */
    public RealmCredentials(VlgCredentials vlgCredentials) {
        realmSet$accessToken(vlgCredentials.getAccesstoken());
        realmSet$login(vlgCredentials.getLogin());
        realmSet$grantType(vlgCredentials.getGrantType().toString());
        realmSet$tokenValidity(vlgCredentials.getTokenvalidity().toString());
        realmSet$refreshToken(vlgCredentials.getRefreshToken());
    }


    @Override
    public String realmGet$login() {
        return this.login;
    }

    @Override
    public void realmSet$accessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String realmGet$grantType() {
        return this.grantType;
    }

    @Override
    public String realmGet$accessToken() {
        return this.accessToken;
    }

    @Override
    public void realmSet$tokenValidity(String tokenValidity) {
        this.tokenValidity = tokenValidity;
    }

    @Override
    public void realmSet$login(String login) {
        this.login = login;
    }

    @Override
    public void realmSet$grantType(String grantType) {
        this.grantType = grantType;
    }

    @Override
    public void realmSet$refreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public String realmGet$tokenValidity() {
        return this.tokenValidity;
    }

    @Override
    public String realmGet$refreshToken() {
        return this.refreshToken;
    }

    public String getLogin() { return this.login; }
    public String getGrantType() { return this.grantType; }
    public String getAccessToken() { return this.accessToken; }
    public String getTokenValidity() { return this.tokenValidity; }
    public String getRefreshToken() { return this.refreshToken; }
}

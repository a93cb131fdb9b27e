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

    public String grantType;

    public String tokenValidity;

    public String refreshToken;

    /**
     * Every field stays null. With no equals or hashCode override, instances compare by identity.
     */
    public RealmCredentials() {
    }

    /**
     * Grant type and token validity are stored as their toString() text, so both must be non-null
     * in the source. Access token, login and refresh token are copied as given, null included.
     */
    public RealmCredentials(VlgCredentials vlgCredentials) {
        N(vlgCredentials.getAccesstoken());
        r(vlgCredentials.getLogin());
        s(vlgCredentials.getGrantType().toString());
        o(vlgCredentials.getTokenvalidity().toString());
        t(vlgCredentials.getRefreshToken());
    }


    @Override
    public String G() {
        return this.login;
    }

    @Override
    public void N(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String U() {
        return this.grantType;
    }

    @Override
    public String i0() {
        return this.accessToken;
    }

    @Override
    public void o(String tokenValidity) {
        this.tokenValidity = tokenValidity;
    }

    @Override
    public void r(String login) {
        this.login = login;
    }

    @Override
    public void s(String grantType) {
        this.grantType = grantType;
    }

    @Override
    public void t(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public String u() {
        return this.tokenValidity;
    }

    @Override
    public String x() {
        return this.refreshToken;
    }

    public String getLogin() { return this.login; }
    public String getGrantType() { return this.grantType; }
    public String getAccessToken() { return this.accessToken; }
    public String getTokenValidity() { return this.tokenValidity; }
    public String getRefreshToken() { return this.refreshToken; }
}

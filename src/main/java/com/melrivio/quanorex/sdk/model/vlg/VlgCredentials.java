/*
 * Keeps a login's OAuth-style session: grant type, access and refresh tokens, and an absolute
 * expiry time. The first constructor and update turn a relative lifetime in seconds into that
 * expiry, counted from the moment of the call. The Realm constructor instead restores the grant
 * type by enum name and parses the stored expiry.
 */
package com.melrivio.quanorex.sdk.model.vlg;

import app.data.rlm.RealmCredentials;

import java.util.Objects;

import org.joda.time.DateTime;

public class VlgCredentials {


    public String login;
    public GRANTTYPE grantType;
    public String accessToken;
    public DateTime tokenValidity;
    public String refreshToken;

    public VlgCredentials(String lgin, GRANTTYPE grntType, Integer expiresIn, String acssToken, String refreshTkn) {
        this.login = lgin;
        this.grantType = grntType;
        this.accessToken = acssToken;
        this.refreshToken = refreshTkn;
        // The expiry is fixed here from the current time, so an expiresIn of 3600 means one hour
        // after construction. A null expiresIn throws a NullPointerException when unboxed.
        this.tokenValidity = new DateTime().plusSeconds(expiresIn);
    }

    public VlgCredentials(RealmCredentials realmCredentials) {
        this.login = realmCredentials.getLogin();
        // valueOf needs the exact constant name, such as "Password". Any other string, or null,
        // throws instead of falling back.
        this.grantType = GRANTTYPE.valueOf(realmCredentials.getGrantType());
        this.accessToken = realmCredentials.getAccessToken();
        this.refreshToken = realmCredentials.getRefreshToken();
        // Parsed with Joda's default ISO parser, so the stored text must be in ISO-8601 form.
        this.tokenValidity = DateTime.parse(realmCredentials.getTokenValidity());
    }

    public String getAccesstoken() {
        return accessToken;
    }

    public GRANTTYPE getGrantType() {
        return grantType;
    }

    public String getLogin() {
        return login;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public DateTime getTokenvalidity() {
        return tokenValidity;
    }

    /**
     * Replaces both tokens and recomputes the expiry from now; login and grant type stay the same.
     */
    public void update(String acsToken, String rfTkn, Integer expiresIn) {
        this.accessToken = acsToken;
        this.refreshToken = rfTkn;
        this.tokenValidity = new DateTime().plusSeconds(expiresIn);
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     **/
    public final String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgCredentials contract = (VlgCredentials) o;
        // All five fields take part, so two credentials differ once their expiry instants differ.
        return Objects.equals(tokenValidity, contract.tokenValidity) &&
                Objects.equals(refreshToken, contract.refreshToken) &&
                Objects.equals(login, contract.login) &&
                Objects.equals(grantType, contract.grantType) &&
                Objects.equals(accessToken, contract.accessToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tokenValidity, refreshToken, login, grantType, accessToken);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VlgCredentials {\n");

        sb.append("    tokenValidity: ").append(toIndentedString(tokenValidity)).append("\n");
        sb.append("    refreshToken: ").append(toIndentedString(refreshToken)).append("\n");
        sb.append("    login: ").append(toIndentedString(login)).append("\n");
        sb.append("    grantType: ").append(toIndentedString(grantType)).append("\n");
        sb.append("    accessToken: ").append(toIndentedString(accessToken)).append("\n");
        return sb.toString();
    }

    /**
     * The constant names are the strings that valueOf reads back from Realm, so renaming a
     * constant breaks restoring stored credentials.
     */
    public enum GRANTTYPE {
        AuthorizationCode,
        Implicit,
        Password,
        ClientCredentials,
        DeviceCode,
        RefreshToken
    }

}

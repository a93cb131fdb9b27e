/*
 * Auth client whose base URL is defaultBaseUrl, unless that static is null.
 */
package api;

import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;

public class IdentityApiClient extends AuthApiBase {

    public IdentityApiClient(VlgCredentials credentials) {
        super(credentials,defaultBaseUrl);
    }
}

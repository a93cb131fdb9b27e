/*
 * Builds a Retrofit instance from the given credentials through the inherited createRetrofit, then
 * exposes a ReportingApi proxy generated from it for all report requests.
 */
package api;

import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;
import com.melrivio.quanorex.sdk.reporting.api.ReportingApi;

import retrofit2.Retrofit;

public class ReportingClient extends AuthApiBase {

    public ReportingApi api;
    public final Retrofit retrofit;

    public ReportingClient(VlgCredentials credentials) {
        super(credentials, null);

        this.retrofit = this.createRetrofit(credentials);
        this.api = retrofit.create(ReportingApi.class);
    }
}

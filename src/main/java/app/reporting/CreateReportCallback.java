/*
 * Receives the Retrofit outcome of the report creation that GetOrCreateCallback enqueues, and
 * completes that callback's ApiCallback. A successful response body is converted with
 * ReportService.convertReport using the same service, while transport failures and unsuccessful
 * responses both end in onFailure with CODE_9999.
 */
package app.reporting;

import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateReportCallback implements Callback<SwgReport> {

    public final GetOrCreateCallback getOrCreateCallback;

    public CreateReportCallback(GetOrCreateCallback callback) {
        this.getOrCreateCallback = callback;
    }

    @Override
    public void onFailure(Call<SwgReport> call, Throwable t) {
        this.getOrCreateCallback.callback.onFailure(VlgErrorsEnum.CODE_9999);
    }

    @Override
    public void onResponse(Call<SwgReport> call, Response<SwgReport> response) {
        // isSuccessful is true only for HTTP status codes 200 to 299, so any other status is
        // reported like a transport failure.
        if (response.isSuccessful()) {
            getOrCreateCallback.callback.onSuccess(ReportService.convertReport(getOrCreateCallback.service, response.body()));
        } else {
            getOrCreateCallback.callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
    }
}

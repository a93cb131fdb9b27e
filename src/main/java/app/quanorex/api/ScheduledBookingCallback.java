/*
 * Adapts a Retrofit callback for a list of scheduled bookings to the SDK's ApiCallback, converting
 * each body item with QuanorexApi.toScheduledBooking. Codes 204 and 404 count as success with an
 * empty list, and any other code or a call failure reports CODE_9999.
 */
package app.quanorex.api;

import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.swg.SwgScheduledBooking;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduledBookingCallback implements Callback<List<SwgScheduledBooking>> {

    /**
     * A raw ApiCallback, so onSuccess receives an untyped List.
     */
    public final ApiCallback callback;

    public ScheduledBookingCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<List<SwgScheduledBooking>> call, Response<List<SwgScheduledBooking>> response) {
        List result = new ArrayList<>();
        switch (response.code()) {
            case 200:
                // Case 200 has no break: after filling the list it falls through to the 204 and
                // 404 branch, which delivers it.
                for (SwgScheduledBooking swgScheduledBooking : response.body())
                    result.add(QuanorexApi.toScheduledBooking(swgScheduledBooking));
            case 204:
            case 404:
                callback.onSuccess(result);
                break;
            default:
                callback.onFailure(VlgErrorsEnum.CODE_9999);
        }
    }

    @Override
    public void onFailure(Call<List<SwgScheduledBooking>> call, Throwable t) {
        // Call failures map to the same generic error as an unexpected status code.
        callback.onFailure(VlgErrorsEnum.CODE_9999);
    }
}

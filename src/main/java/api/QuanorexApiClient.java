/*
 * Creates one authenticated Retrofit from the given credentials and builds every endpoint
 * interface from it, so all of them share one OkHttp client, the same headers and the same token
 * renewal.
 */
package api;

import com.melrivio.quanorex.sdk.api.AvailableVehiclesApi;
import com.melrivio.quanorex.sdk.api.CityApi;
import com.melrivio.quanorex.sdk.api.ConfigurationApi;
import com.melrivio.quanorex.sdk.api.JourneyApi;
import com.melrivio.quanorex.sdk.api.MappingApi;
import com.melrivio.quanorex.sdk.api.PricingApi;
import com.melrivio.quanorex.sdk.api.ScheduledBookingApi;
import com.melrivio.quanorex.sdk.api.TripScheduleApi;
import com.melrivio.quanorex.sdk.api.UserApi;
import com.melrivio.quanorex.sdk.api.VehicleApi;
import com.melrivio.quanorex.sdk.api.ZonesDetailsApi;
import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;

import retrofit2.Retrofit;

/**
 * Client for the quanorex endpoints. No override is passed, so the base URL follows the grant
 * type.
 */
public class QuanorexApiClient extends AuthApiBase {

    public AvailableVehiclesApi availableVehiclesApi;
    public VehicleApi vehicleApi;
    public MappingApi mappingApi;
    public UserApi userApi;
    public JourneyApi journeyApi;
    public CityApi cityApi;
    public ZonesDetailsApi zonesDetailsApi;
    public TripScheduleApi tripScheduleApi;
    public ConfigurationApi configurationApi;
    public PricingApi pricingApi;
    public ScheduledBookingApi scheduledBookingApi;
    /**
     * Services created later from retrofit share the same client and token handling.
     */
    public final Retrofit retrofit;

    public QuanorexApiClient(VlgCredentials credentials) {
        super(credentials,null);
        // Must follow the super call, which sets the baseUrl and apiKey read here; null
        // credentials give services without auth headers or renewal.
        retrofit = createRetrofit(credentials);
        // Each create call returns a proxy for the interface; no request is sent until one of its
        // methods is invoked.
        availableVehiclesApi = retrofit.create(AvailableVehiclesApi.class);
        vehicleApi = retrofit.create(VehicleApi.class);
        mappingApi = retrofit.create(MappingApi.class);
        userApi = retrofit.create(UserApi.class);
        journeyApi = retrofit.create(JourneyApi.class);
        cityApi = retrofit.create(CityApi.class);
        zonesDetailsApi = retrofit.create(ZonesDetailsApi.class);
        tripScheduleApi = retrofit.create(TripScheduleApi.class);
        configurationApi = retrofit.create(ConfigurationApi.class);
        pricingApi = retrofit.create(PricingApi.class);
        scheduledBookingApi = retrofit.create(ScheduledBookingApi.class);
    }

}

package com.melrivio.quanorex.sdk.reporting.api;

import com.melrivio.quanorex.sdk.reporting.model.swg.SwgActiveReportItem;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgItem;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgReport;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgReportTemplate;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Vehicle reports. The base URL is the main API's, so the paths start with "reporting/".
 */
public interface ReportingApi {

    /**
     * Get the reports of a trip
     * @param tripId The id of the trip (required)
     * @return Observable&lt;List&lt;SwgReport&gt;&gt;
     */
    @GET("reporting/trips/{tripId}/reports")
    Observable<List<SwgReport>> vListReportsByTripIdGet(@Path("tripId") String tripId);


    /**
     * Create a report
     * @param report the report (required)
     * @return Call&lt;SwgReport&gt;
     */
    @POST("reporting/reports")
    Call<SwgReport> vCreateReportPost(@Body SwgReport report);


    /**
     * Get a report with its items
     * @param id The id of the report (required)
     * @return Observable&lt;SwgReport&gt;
     */
    @GET("reporting/reports/{id}")
    Observable<SwgReport> vGetReportById(@Path("id") String id);


    /**
     * Add an item to a report. The reply carries the URL to upload its picture to.
     * @param item the item (required)
     * @param reportId The id of the report (required)
     * @return Observable&lt;SwgItem&gt;
     */
    @POST("reporting/reports/{reportId}/items")
    Observable<SwgItem> vAddItemByReportIdPost(@Body SwgItem item, @Path("reportId") String reportId);


    /**
     * Remove an item from a report
     * @param reportId The id of the report (required)
     * @param itemId The id of the item (required)
     * @return Observable&lt;SwgReport&gt;
     */
    @DELETE("reporting/reports/{reportId}/items/{itemId}")
    Observable<SwgReport> vDeleteItemFromReport(@Path("reportId") String reportId, @Path("itemId") String itemId);


    /**
     * Get the findings still open on a vehicle
     * @param vehicleId The id of the vehicle (required)
     * @return Observable&lt;List&lt;SwgActiveReportItem&gt;&gt;
     */
    @GET("reporting/vehicles/{vehicleId}/activeItems")
    Observable<List<SwgActiveReportItem>> vListActiveReportItemsByVehicleIdGet(@Path("vehicleId") String vehicleId);


    /**
     * Get the current report templates
     * @return Observable&lt;List&lt;SwgReportTemplate&gt;&gt;
     */
    @GET("reporting/templates/current")
    Observable<List<SwgReportTemplate>> vCurrentListReportTemplatesGet();

}

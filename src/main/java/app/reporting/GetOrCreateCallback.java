/*
 * Receives the list of a trip's reports and either hands back the existing report whose timeline
 * matches or asks the server to create one. The constructor captures everything both branches
 * need: the service used for conversion, the caller's ApiCallback, and the trip, vehicle and
 * position for a new report. On a match the ApiCallback is answered at once. Otherwise the create
 * call is enqueued with a CreateReportCallback wrapping this object, so the caller is still
 * answered through the same callback.
 */
package app.reporting;

import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgReport;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReport;

import io.reactivex.functions.Consumer;

import java.util.List;

public class GetOrCreateCallback implements Consumer<List<SwgReport>> {

    public final ReportService service;
    public final VlgReport.TimeLineEnum timeLine;
    public final ApiCallback callback;
    public final String tripId;
    public final String vehicleId;
    public final Double latitude;
    public final Double longitude;

    public GetOrCreateCallback(ReportService service, VlgReport.TimeLineEnum timeLineEnum, ApiCallback callback, String tripId,
        String vehicleId, Double latitude, Double longitude) {
        this.service = service;
        timeLine = timeLineEnum;
        this.callback = callback;
        this.tripId = tripId;
        this.vehicleId = vehicleId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void accept(List<SwgReport> swgReports) throws Exception {
        // The mapping runs once before the loop. A timeline it cannot map throws, and RxJava
        // passes that exception to the error consumer registered in getOrCreateReport, which
        // reports CODE_9999.
        SwgReport.TimeLineEnum localTimeLine = ReportService.toSwgTimeLine(this.service, this.timeLine);
        for (SwgReport rep : swgReports) {
            // Only the first report with a matching timeline is returned; any later match in the
            // list is ignored.
            if (rep.getTimeLine().equals(localTimeLine)) {
                this.callback.onSuccess(ReportService.convertReport(this.service, rep));
                return;
            }
        }

        // Reached only when no listed report matched, including an empty list, which always leads
        // to a creation request.
        SwgReport report = new SwgReport();
        report.setTimeLine(ReportService.toSwgTimeLine(this.service, this.timeLine));
        report.setTripId(this.tripId);
        report.setVehicleId(this.vehicleId);
        report.setLatitude(this.latitude);
        report.setLongitude(this.longitude);
        // The service's current client is read at this point. The outcome reaches the same
        // callback through CreateReportCallback.
        this.service.client.api.vCreateReportPost(report).enqueue(new CreateReportCallback(this));
    }
}

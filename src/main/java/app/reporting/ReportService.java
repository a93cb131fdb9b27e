/*
 * Wraps the reporting API for the app. Each public request method issues its call through the
 * shared ReportingClient, runs it on RxJava's io scheduler, delivers the result on the Android
 * main thread, and converts the Swg server models into Vlg app models before invoking the caller's
 * ApiCallback. setCredentials must run first because client starts as null;
 * getCombinedReportItems, getFirstReportTemplateByModelId and getVehicleReportHistory check
 * isClientReady, while the other request methods use client as it is. The conversion helpers are
 * shared with GetOrCreateCallback and CreateReportCallback, and failures reach callers as
 * CODE_9999 without their cause.
 */
package app.reporting;

import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgCredentials;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgActiveReportItem;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgItem;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgItemArea;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgItemComments;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgReport;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgReportTemplate;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgCombinedReportItems;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReport;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItem;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItemArea;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportItemComment;
import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReportTemplate;

import api.ReportingClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Service used to manage reports
 *
 */
public class ReportService {

    /**
     * The single shared instance. Its client field is read by every request method and by
     * GetOrCreateCallback, so setting new credentials affects every request built afterwards.
     */
    public static final ReportService INSTANCE = new ReportService();

    /**
     * Stays null until setCredentials runs; isClientReady only tests this field.
     */
    public ReportingClient client = null;

    public void init() {
    }

    public static ReportService getInstance() {
        return INSTANCE;
    }

    /*
     * Adds a report item to a report
     *
     * @param reportId Unique id of a report
     * @param areaId Unique id of an area
     * @param severity Severity
     * @param reportType Report type
     * @param callback Callback to propagate response
     */
    public void addItemToReport(String reportId, String areaId, int severity, VlgReportItem.ReportTypeEnum reportType, String[] descriptions,
                                final ApiCallback<VlgReportItem> callback) {
        // Severity is sent as the raw int. The report type crosses from the Vlg enum to the Swg
        // enum through its string form, so the two enums are matched by their string values.
        SwgItem item = new SwgItem();
        item.setSeverity(severity);
        item.setReportType(SwgItem.ReportTypeEnum.fromValue(reportType.toString()));

        // A null areaId sends the item without an area object.
        if (areaId != null) {
            SwgItemArea area = new SwgItemArea();
            area.setId(areaId);
            item.setArea(area);
        }

        // Empty strings are skipped, so descriptions {"", "scratch"} produce a single comment. An
        // array of only empty strings still sets an empty comment list, while a null array sets no
        // list at all.
        if (descriptions != null) {
            ArrayList<SwgItemComments> commentItems = new ArrayList<>();
            for (String descr : descriptions) {
                if (descr.length() > 0) {
                    SwgItemComments commentItem = new SwgItemComments();
                    commentItem.setDescription(descr);
                    commentItems.add(commentItem);
                }
            }
            item.setSwgItemComments(commentItems);
        }

       // The request runs on the io scheduler, and both consumers run on the Android main thread.
       // The item the server returns, not the one built here, is converted with convertItem and
       // passed to the callback.
       client.api.vAddItemByReportIdPost(item, reportId)
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(new Consumer<SwgItem>() {
               @Override
               public void accept(SwgItem item) throws Exception {
                   callback.onSuccess(convertItem(ReportService.this, item));
               }
           }, new Consumer<Throwable>() {
               @Override
               public void accept(Throwable throwable) throws Exception {
                   callback.onFailure(VlgErrorsEnum.CODE_9999);
               }
           });
    }

    /*
     * Removes a report item
     *
     * @param reportId Unique id of a report
     * @param reportItemId Unique id of a report item
     * @param callback Callback to propagate response
     */
    public void deleteItemFromReport(String reportId, String reportItemId, final ApiCallback<VlgReport> callback) {
        // The server answers with the updated report, which is converted whole with convertReport,
        // items and timeline included.
        client.api.vDeleteItemFromReport(reportId, reportItemId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<SwgReport>() {
                @Override
                public void accept(SwgReport report) throws Exception {
                    callback.onSuccess(convertReport(ReportService.this, report));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            });
    }

    /*
     * Returns the items of a report and the active items of a vehicle, both grouped by area
     *
     * @param vehicleId Unique id of a vehicle
     * @param reportId Unique id of a report
     * @param removeReported Flag to remove the items already reported
     * @param reportType Report type to be returned
     * @param callback Callback to propagate response
     */
    public void getCombinedReportItems(final String vehicleId, final String reportId, final Boolean removeReported, final VlgReportItem.ReportTypeEnum reportType, final ApiCallback<VlgCombinedReportItems> callback) {
        // Without a client the method returns quietly and the callback is never invoked, so a
        // caller waiting for a reply must call setCredentials beforehand.
        if (!isClientReady()) {
            return;
        }

        // The two requests are built independently and each subscribes on the io scheduler, so
        // they can run at the same time; zip below pairs their results.
        Observable<List<SwgActiveReportItem>> source1 = client.api.vListActiveReportItemsByVehicleIdGet(vehicleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

        Observable<SwgReport> source2 = client.api.vGetReportById(reportId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

        // Builds two maps keyed by area id. reportItems holds the report's items of the requested
        // type. vehicleHistoryItems holds the vehicle's active items, optionally without those
        // already in the report.
        BiFunction<List<SwgActiveReportItem>, SwgReport, VlgCombinedReportItems> zipper = new BiFunction<List<SwgActiveReportItem>, SwgReport, VlgCombinedReportItems>() {
            @Override
            public VlgCombinedReportItems apply(List<SwgActiveReportItem> swgActiveReportItems, SwgReport report) {
                VlgCombinedReportItems combinedReportItems = new VlgCombinedReportItems();

                Map<String, List<VlgReportItem>> reportItemListMap = new HashMap<String, List<VlgReportItem>>();
                if (report != null) {
                    if (report.getSwgItems() != null) {
                        for (SwgItem item: report.getSwgItems()) {
                            // Each item's type is converted through its string value and compared
                            // with reportType. With reportType DAMAGE, an item of any other type
                            // is skipped and never enters the map.
                            VlgReportItem.ReportTypeEnum type = VlgReportItem.ReportTypeEnum.fromValue(item.getReportType().toString());
                            if (!reportType.equals(type)) continue;
                            // An area's list is created the first time that area id appears, so
                            // items of one area keep the server's order.
                            if (!reportItemListMap.containsKey(item.getArea().getId())) {
                                reportItemListMap.put(item.getArea().getId(), new ArrayList<VlgReportItem>());
                            }
                            reportItemListMap.get(item.getArea().getId()).add(convertItem(ReportService.this, item));
                        }
                    }
                }
                combinedReportItems.setReportItems(reportItemListMap);

                // convertActiveItems drops active items without an area and marks every item as
                // DAMAGE, so the grouping below always finds an area and reportType does not
                // filter this history.
                List<VlgReportItem> vlgItems = convertActiveItems(ReportService.this, swgActiveReportItems);

                // For each report item, the first active item with the same id is removed.
                // Breaking right after remove stops the for-each from advancing over a modified
                // list, which would throw ConcurrentModificationException. Example: active ids a,
                // b, c and report item b leave a and c.
                if (removeReported && report != null) {
                    if (report.getSwgItems() != null) {
                        for (SwgItem swgReportItem : report.getSwgItems()) {
                            for (VlgReportItem item: vlgItems) {
                                if (!item.getId().equals(swgReportItem.getId())) continue;
                                vlgItems.remove(item);
                                break;
                            }
                        }
                    }
                }

                // Groups the remaining active items by area id in list order, in the same way as
                // the report items above.
                Map<String, List<VlgReportItem>> vehicleHistory = new HashMap<String, List<VlgReportItem>>();
                for (VlgReportItem item: vlgItems) {
                    if (!vehicleHistory.containsKey(item.getArea().getId())) {
                        vehicleHistory.put(item.getArea().getId(), new ArrayList<VlgReportItem>());
                    }
                    vehicleHistory.get(item.getArea().getId()).add(item);
                }
                combinedReportItems.setVehicleHistoryItems(vehicleHistory);

                return combinedReportItems;
            }
        };

        // The first failure of either request ends the zip and reaches onFailure. Both
        // sources observe on the main thread, so the zipped result is also delivered there.
        Observable.zip(source1, source2, zipper)
            .subscribe(new Consumer<VlgCombinedReportItems>() {
                @Override
                public void accept(VlgCombinedReportItems combinedReportItems) throws Exception {
                    callback.onSuccess(combinedReportItems);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            });
    }

    /*
     * Returns first report template by model id
     *
     * @param modelId Unique id of a vehicle model
     * @param callback Callback to propagate response
     */
    public void getFirstReportTemplateByModelId(final String modelId, final ApiCallback<VlgReportTemplate> callback) {
        if (!isClientReady()) {
            return;
        }

        // Templates are scanned in server order, skipping null entries and those without a model
        // id. The first whose model id matches modelId ignoring case, for example "ab1" against
        // "AB1", is converted with convertTemplate. If none matches, the callback still succeeds,
        // with null.
        client.api.vCurrentListReportTemplatesGet()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<SwgReportTemplate>>() {
                @Override
                public void accept(List<SwgReportTemplate> reportTemplates) throws Exception {
                    VlgReportTemplate reportTemplate = null;
                    for (SwgReportTemplate item : reportTemplates) {
                        if (item == null) continue;
                        if (item.getModelId() == null) continue;
                        if (item.getModelId().equalsIgnoreCase(modelId)) {
                            reportTemplate = convertTemplate(ReportService.this, item);
                            break;
                        }
                    }
                    callback.onSuccess(reportTemplate);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            });
    }

    /*
     * Returns the report of a trip based on a timeline, or creates a new one
     *
     * @param tripId Unique id of a trip
     * @param vehicleId Unique id of a vehicle
     * @param timeLine Time line in which the report is made
     * @param latitude Latitude of the report
     * @param longitude Longitude of the report
     * @param callback Callback to propagate response
     */
    public void getOrCreateReport(final String tripId, final String vehicleId, VlgReport.TimeLineEnum timeLine, final Double latitude, final Double longitude, final ApiCallback<VlgReport> callback) {
        // Only a failure of the listing request is handled here. GetOrCreateCallback picks or
        // creates the report, and the outcome of a creation arrives through CreateReportCallback
        // on the same callback.
        client.api.vListReportsByTripIdGet(tripId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new GetOrCreateCallback(this, timeLine, callback, tripId, vehicleId, latitude, longitude), new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            });
    }

    /*
     * Returns the report of a trip based on a timeline
     *
     * @param tripId Unique id of a trip
     * @param timeLine Time line in which the report is made
     * @param callback Callback to propagate response
     */
    public void getReport(String tripId, final VlgReport.TimeLineEnum timeLine, final ApiCallback<VlgReport> callback) {
        client.api.vListReportsByTripIdGet(tripId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<SwgReport>>() {
                @Override
                public void accept(List<SwgReport> swgReports) throws Exception {
                    // A null timeline stays null, and no report's timeline equals null, so the
                    // loop finds nothing and the callback succeeds with null.
                    SwgReport.TimeLineEnum swgTimeLine = timeLine != null ? toSwgTimeLine(ReportService.this, timeLine) : null;
                    for (SwgReport rep : swgReports) {
                        // The first report in server order with a matching timeline wins, and the
                        // method returns right away so the null reply below is not sent as well.
                        if (rep.getTimeLine().equals(swgTimeLine)) {
                            callback.onSuccess(convertReport(ReportService.this, rep));
                            return;
                        }
                    }
                    // Finding no report is reported as a success with null, not as a failure.
                    callback.onSuccess(null);

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            });
    }

    /*
     * Returns all active report items for a vehicle
     *
     * @param vehicleId Unique id of a vehicle
     * @param callback Callback to propagate response
     */
    public void getVehicleReportHistory(String vehicleId, final ApiCallback<List<VlgReportItem>> callback) {
        if (!isClientReady()) {
            return;
        }

        // The active items are converted with convertActiveItems, so items without an area are
        // dropped and each item comes back typed DAMAGE with its severity put into a level.
        client.api.vListActiveReportItemsByVehicleIdGet(vehicleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<SwgActiveReportItem>>() {
                @Override
                public void accept(List<SwgActiveReportItem> swgActiveReportItems) throws Exception {
                    List<VlgReportItem> vlgReportItems = convertActiveItems(ReportService.this, swgActiveReportItems);
                    callback.onSuccess(vlgReportItems);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            });
    }

    /*
     * Returns reports based on criterias
     *
     * @param tripId Unique id of a trip
     * @param timeLine Time line in which the report is made
     * @param reportType Report types all items of a returned report must have
     * @param callback Callback to propagate response
     */
    public void searchReport(String tripId, final VlgReport.TimeLineEnum timeLine, final List<SwgItem.ReportTypeEnum> reportType, final ApiCallback<List<VlgReport>> callback) {
        client.api.vListReportsByTripIdGet(tripId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<SwgReport>>() {
                @Override
                public void accept(List<SwgReport> swgReports) throws Exception {
                    List<VlgReport> reports = new ArrayList<>();
                    // Without a null check, the timeline goes straight to toSwgTimeLine, so an
                    // exception thrown there reaches the error consumer and is reported as
                    // CODE_9999.
                    SwgReport.TimeLineEnum swgTimeLine = toSwgTimeLine(ReportService.this, timeLine);
                    for (SwgReport rep : swgReports) {
                        // A report is kept only when its timeline matches and every one of its
                        // items has a type listed in reportType. A report with an empty item list
                        // passes because the inner loop never runs. For example, allowed types
                        // {DAMAGE} keep a report of two DAMAGE items and drop one that also holds
                        // an item of another type.
                        if (rep.getTimeLine().equals(swgTimeLine)) {
                            boolean results = true;
                            for (SwgItem item:rep.getSwgItems()) {
                                // Compares Swg enum values directly; unlike the other methods, no
                                // conversion through string values happens here.
                                if (!reportType.contains(item.getReportType())) {
                                    results = false;
                                    break;
                                }
                            }

                            if (results) {
                                reports.add(convertReport(ReportService.this, rep));
                            }
                        }
                    }
                    callback.onSuccess(reports);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.onFailure(VlgErrorsEnum.CODE_9999);
                }
            });
    }

    /*
     * Sets report credentials
     *
     * @param credentials Authentication credentials for report API
     */
    public void setCredentials(VlgCredentials credentials) {
        // A new client, with its own Retrofit instance and API proxy, replaces the previous one.
        // Observables already built keep the client they came from.
        client = new ReportingClient(credentials);
    }

    public final boolean isClientReady() {
        if (client == null) {
            return  false;
        }
        return true;
    }

    /**
     * A position outside the three handled ones throws a checked Exception. When it runs inside an
     * Rx consumer, that exception turns into the failure path. Reordering the constants of
     * VlgReport.TimeLineEnum changes which Swg value each one maps to.
     */
    public static SwgReport.TimeLineEnum toSwgTimeLine(ReportService service, VlgReport.TimeLineEnum timeLineEnum) throws Exception {
        SwgReport.TimeLineEnum returnValue;
        // Mapped by declaration order of VlgReport.TimeLineEnum
        switch (timeLineEnum.ordinal()) {
            case 0:
                returnValue = SwgReport.TimeLineEnum.AFTER_TRIP;
                break;
            case 1:
                returnValue = SwgReport.TimeLineEnum.BEFORE_TRIP;
                break;
            case 2:
                returnValue = SwgReport.TimeLineEnum.DURING_TRIP;
                break;
            default:
                throw new Exception("Unhandled enum value");
        }
        return returnValue;
    }

    /**
     * Copies the scalar fields, then the areas. The areas list is set only when the template has
     * at least one area, so an empty or absent list leaves the field as VlgReportTemplate
     * initialises it.
     */
    public static VlgReportTemplate convertTemplate(ReportService service, SwgReportTemplate swgReportTemplate) {
        VlgReportTemplate vlgReportTemplate = new VlgReportTemplate();

        vlgReportTemplate.setId(swgReportTemplate.getId());
        vlgReportTemplate.setName(swgReportTemplate.getName());
        vlgReportTemplate.setModelId(swgReportTemplate.getModelId());
        vlgReportTemplate.setBaseUrl(swgReportTemplate.getBaseUrl());

        if ((swgReportTemplate.getAreas() != null) && (swgReportTemplate.getAreas().size() > 0)) {
            List<VlgReportItemArea> areas = new ArrayList<>();
            for (SwgItemArea item : swgReportTemplate.getAreas()) {
                VlgReportItemArea area = new VlgReportItemArea();
                area.setId(item.getId());
                area.setPosX(item.getPosX());
                area.setPosY(item.getPosY());
                area.setName(item.getName());
                areas.add(area);
            }
            vlgReportTemplate.setAreas(areas);
        }

        return vlgReportTemplate;
    }

    /**
     * Always returns a new object. A null input gives an area with no fields set rather than null.
     */
    public final VlgReportItemArea convertArea(SwgItemArea swgItemArea) {
        VlgReportItemArea area = new VlgReportItemArea();

        if (swgItemArea != null) {
            area.setId(swgItemArea.getId());
            area.setName(swgItemArea.getName());
            area.setPosX(swgItemArea.getPosX());
            area.setPosY(swgItemArea.getPosY());
        }

        return area;
    }

    /**
     * Always returns a list, which is empty when the input is null or empty.
     */
    public final List<VlgReportItemComment> convertComments(List<SwgItemComments> swgItemComments) {
        List<VlgReportItemComment> comments = new ArrayList<>();

        if ((swgItemComments != null) && (swgItemComments.size() > 0)) {
            for (SwgItemComments item : swgItemComments) {
                VlgReportItemComment comment = new VlgReportItemComment();
                comment.setId(item.getId());
                comment.setDescription(item.getDescription());
                comments.add(comment);
            }
        }

        return comments;
    }

    /**
     * Active items without an area are skipped. Every converted item is typed DAMAGE whatever the
     * server sent. The file URL and comments are copied from the server item.
     */
    public static  List<VlgReportItem> convertActiveItems(ReportService service, List<SwgActiveReportItem> items) {
        List<VlgReportItem> localAreaItems = new ArrayList<>();
        for (SwgActiveReportItem item : items) {
            if (item.getArea() == null) {
                continue;
            }

            VlgReportItem localItem = new VlgReportItem();
            localItem.setId(item.getId());
            localItem.setArea(service.convertArea(item.getArea()));
            localItem.setCreationDate(item.getCreationDate());
            localItem.setFileUrl(item.getFileUrl());
            localItem.setType(VlgReportItem.ReportTypeEnum.DAMAGE);

            // The checks run in order: a severity up to LIGHT's value becomes LIGHT, one above
            // that and up to MEDIUM's value becomes MEDIUM, and anything higher becomes HIGH.
            if (item.getSeverity() <= VlgReportItem.SeverityEnum.LIGHT.getValue()) {
                localItem.setSeverity(VlgReportItem.SeverityEnum.LIGHT);
            } else if (item.getSeverity() <= VlgReportItem.SeverityEnum.MEDIUM.getValue()) {
                localItem.setSeverity(VlgReportItem.SeverityEnum.MEDIUM);
            } else {
                localItem.setSeverity(VlgReportItem.SeverityEnum.HIGH);
            }

            localItem.setVlgItemComments(service.convertComments(item.getSwgItemComments()));
            localItem.setFileUrl(item.getFileUrl());

            localAreaItems.add(localItem);
        }

        return localAreaItems;
    }

    /**
     * A static bridge to the instance method toVlgItem, taking the service explicitly so anonymous
     * consumers and the callback classes can pass it.
     */
    public static VlgReportItem convertItem(ReportService service, SwgItem swgItem) {
        return service.toVlgItem(swgItem);
    }

    /**
     * Unlike convertActiveItems, this keeps the server's report type, matched through its string
     * value, and also copies the upload URL. The area and comments are set only when the server
     * item has them.
     */
    public final VlgReportItem toVlgItem(SwgItem swgItem) {
        VlgReportItem vlgItem = new VlgReportItem();
        vlgItem.setId(swgItem.getId());

        if (swgItem.getArea() != null) {
            vlgItem.setArea(convertArea(swgItem.getArea()));
        }

        vlgItem.setCreationDate(swgItem.getCreationDate());
        vlgItem.setFileUrl(swgItem.getFileUrl());
        vlgItem.setType(VlgReportItem.ReportTypeEnum.fromValue(swgItem.getReportType().toString()));

        // Uses the same severity levels as convertActiveItems: up to LIGHT's value is LIGHT, up to
        // MEDIUM's value is MEDIUM, and anything higher is HIGH.
        if (swgItem.getSeverity() <= VlgReportItem.SeverityEnum.LIGHT.getValue()) {
            vlgItem.setSeverity(VlgReportItem.SeverityEnum.LIGHT);
        } else if (swgItem.getSeverity() <= VlgReportItem.SeverityEnum.MEDIUM.getValue()) {
            vlgItem.setSeverity(VlgReportItem.SeverityEnum.MEDIUM);
        } else {
            vlgItem.setSeverity(VlgReportItem.SeverityEnum.HIGH);
        }

        if (swgItem.getSwgItemComments() != null) {
            vlgItem.setVlgItemComments(convertComments(swgItem.getSwgItemComments()));
        }

        vlgItem.setFileUrl(swgItem.getFileUrl());
        vlgItem.setUploadUrl(swgItem.getUploadUrl());

        return vlgItem;
    }

    public static VlgReport convertReport(ReportService service, SwgReport report) {
        VlgReport vlgReport = new VlgReport();
        vlgReport.setId(report.getId());
        vlgReport.setUserId(report.getUserId());
        vlgReport.setVehicleId(report.getVehicleId());
        vlgReport.setTripId(report.getTripId());
        vlgReport.setLatitude(report.getLatitude());
        vlgReport.setLongitude(report.getLongitude());

        // Items are converted only when the server list has entries, so an empty or absent list
        // leaves vlgItems as VlgReport initialises it.
        if ((report.getSwgItems() != null) && (report.getSwgItems().size() > 0)) {
            List<SwgItem> swgItemList = report.getSwgItems();
            List<VlgReportItem> vlgItemList = new ArrayList<>();

            for (SwgItem item : swgItemList) {
                vlgItemList.add(service.toVlgItem(item));
            }

            vlgReport.setVlgItems(vlgItemList);
        }

        // Each Swg timeline maps to the Vlg constant of the same name. A null timeline, or any
        // value not listed here, leaves the timeline unset.
        if (report.getTimeLine() == SwgReport.TimeLineEnum.BEFORE_TRIP) {
            vlgReport.setTimeLine(VlgReport.TimeLineEnum.BEFORE_TRIP);
        } else if (report.getTimeLine() == SwgReport.TimeLineEnum.DURING_TRIP) {
            vlgReport.setTimeLine(VlgReport.TimeLineEnum.DURING_TRIP);
        } else if (report.getTimeLine() == SwgReport.TimeLineEnum.AFTER_TRIP) {
            vlgReport.setTimeLine(VlgReport.TimeLineEnum.AFTER_TRIP);
        }

        return vlgReport;
    }
}

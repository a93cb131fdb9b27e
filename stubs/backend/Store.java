// Stand-in for the app's backend (identity token endpoint + REST API), which can't be had here:
// the state of the REST API under /api/, in memory, and the rules it keeps. Seeded from the
// class-path resource backend/seed.json: cities, station layers (GeoJSON), home zones, models and
// options per service type, hourly prices per city and model, vehicles (one per car, at a station;
// a station's cars of a model are its availability), pricings, service themes, accounts, bookings
// and report templates. Seed bookings give "startsInMinutes" from the start of the current hour.
// Bodies are the app's own Swg models, so the JSON keys are the ones the client reads.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.melrivio.quanorex.sdk.model.swg.SwgAddress;
import com.melrivio.quanorex.sdk.model.swg.SwgAgreement;
import com.melrivio.quanorex.sdk.model.swg.SwgAgreementApiError;
import com.melrivio.quanorex.sdk.model.swg.SwgAvailableRental;
import com.melrivio.quanorex.sdk.model.swg.SwgAvailableRentalModel;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingBusinessApiError;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingSB;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingSBCreate;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingSBExtension;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingSBPatch;
import com.melrivio.quanorex.sdk.model.swg.SwgBookingSBRequest;
import com.melrivio.quanorex.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.quanorex.sdk.model.swg.SwgHomeZonesDetails;
import com.melrivio.quanorex.sdk.model.swg.SwgJourneyApiError;
import com.melrivio.quanorex.sdk.model.swg.SwgLocatedVehicle;
import com.melrivio.quanorex.sdk.model.swg.SwgLocation;
import com.melrivio.quanorex.sdk.model.swg.SwgPinCode;
import com.melrivio.quanorex.sdk.model.swg.SwgPosition;
import com.melrivio.quanorex.sdk.model.swg.SwgPostTermsOfUse;
import com.melrivio.quanorex.sdk.model.swg.SwgPricingInfo;
import com.melrivio.quanorex.sdk.model.swg.SwgReportDetails;
import com.melrivio.quanorex.sdk.model.swg.SwgScheduledBooking;
import com.melrivio.quanorex.sdk.model.swg.SwgScheduledBookingParams;
import com.melrivio.quanorex.sdk.model.swg.SwgTimeDetails;
import com.melrivio.quanorex.sdk.model.swg.SwgTrip;
import com.melrivio.quanorex.sdk.model.swg.SwgTripDetails;
import com.melrivio.quanorex.sdk.model.swg.SwgUploadItem;
import com.melrivio.quanorex.sdk.model.swg.SwgUser;
import com.melrivio.quanorex.sdk.model.swg.SwgUserProfile;
import com.melrivio.quanorex.sdk.model.swg.SwgUserService;
import com.melrivio.quanorex.sdk.model.swg.SwgVehicleDetails;
import com.melrivio.quanorex.sdk.model.swg.SwgVehicleJourneyParameters;
import com.melrivio.quanorex.sdk.model.swg.SwgVehicleKey;
import com.melrivio.quanorex.sdk.model.swg.SwgVehicleStatus;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgActiveReportItem;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgItem;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgItemArea;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgItemComments;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgReport;
import com.melrivio.quanorex.sdk.reporting.model.swg.SwgReportTemplate;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import backend.Backend.Reply;
import backend.Backend.Request;

class Store {

    /** DateTime fields as ISO-8601 text in UTC, the way the app's own Gson reads and writes them. */
    static final Gson GSON = new GsonBuilder().registerTypeAdapter(DateTime.class, new TypeAdapter<DateTime>() {
        @Override
        public void write(JsonWriter out, DateTime date) throws IOException {
            if (date == null) {
                out.nullValue();
            } else {
                out.value(date.withZone(DateTimeZone.UTC).toString());
            }
        }

        @Override
        public DateTime read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return new DateTime(in.nextString());
        }
    }).create();

    /** Booking dates, the extension date and the availableRentals bounds: UTC, no milliseconds. */
    static final DateTimeFormatter API_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    static final Duration MAX_EXTENSION = Duration.ofHours(24);
    static final Duration VEHICLE_JOURNEY = Duration.ofMinutes(60);

    static class Account {
        String password;
        String twoFactorCode;
        SwgUser user;
        JsonObject referralDetails;
        String pinCode;
    }

    static class Station {
        String id;
        String serviceId;
        String cityId;
        double lat;
        double lon;
        String address;
    }

    static class Vehicle {
        String id;
        String name;
        String plate;
        Integer modelId;
        String stationId;
        Integer energyLevel;
        SwgVehicleKey key;
    }

    /** A booking and, while its window is open, its journey. The journey id is the booking id. */
    static class Booking {
        String userId;
        SwgBookingSB sb;
        Instant start;
        Instant end;
        String status = "ON_BOOK";
        String vehicleId;
        boolean ended;
        List<String> options = new ArrayList<>();
    }

    private final JsonObject seed;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Station> stations = new LinkedHashMap<>();
    private final Map<String, Vehicle> vehicles = new LinkedHashMap<>();
    private final Map<String, Double> hourlyPrices = new HashMap<>();
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    private final Map<String, SwgScheduledBooking> tripSchedules = new LinkedHashMap<>();
    private final Map<String, String> tripScheduleUsers = new HashMap<>();
    private final Map<String, SwgReport> reports = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private int lastId = 5000;

    Store() {
        InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/seed.json");
        if (in == null) {
            throw new IllegalStateException("backend/seed.json is not on the class path");
        }
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();

        for (JsonElement element : seed.getAsJsonArray("accounts")) {
            JsonObject entry = element.getAsJsonObject();
            Account account = new Account();
            account.password = entry.get("password").getAsString();
            account.twoFactorCode = entry.has("twoFactorCode") ? entry.get("twoFactorCode").getAsString() : null;
            account.user = GSON.fromJson(entry.get("user"), SwgUser.class);
            account.referralDetails = entry.has("referralDetails") ? entry.getAsJsonObject("referralDetails") : null;
            accounts.put(entry.get("email").getAsString().toLowerCase(), account);
        }
        for (JsonElement layer : seed.getAsJsonArray("layers")) {
            String serviceId = layer.getAsJsonObject().get("serviceId").getAsString();
            for (JsonElement element : layer.getAsJsonObject().getAsJsonObject("content").getAsJsonArray("features")) {
                JsonObject feature = element.getAsJsonObject();
                JsonArray coordinates = feature.getAsJsonObject("geometry").getAsJsonArray("coordinates");
                Station station = new Station();
                station.id = feature.get("id").getAsString();
                station.serviceId = serviceId;
                station.cityId = cityOfService(serviceId);
                station.lon = coordinates.get(0).getAsDouble();
                station.lat = coordinates.get(1).getAsDouble();
                station.address = feature.getAsJsonObject("properties").get("address").getAsString();
                stations.put(station.id, station);
            }
        }
        for (JsonElement element : seed.getAsJsonArray("vehicles")) {
            Vehicle vehicle = GSON.fromJson(element, Vehicle.class);
            vehicles.put(vehicle.id, vehicle);
        }
        for (JsonElement element : seed.getAsJsonArray("hourlyPrices")) {
            JsonObject price = element.getAsJsonObject();
            hourlyPrices.put(price.get("cityId").getAsString() + "/" + price.get("modelId").getAsInt(), price.get("price").getAsDouble());
        }
        Instant hour = Instant.now().truncatedTo(ChronoUnit.HOURS);
        for (JsonElement element : seed.getAsJsonArray("bookings")) {
            JsonObject entry = element.getAsJsonObject();
            Instant start = hour.plus(entry.get("startsInMinutes").getAsLong(), ChronoUnit.MINUTES);
            SwgBookingSB sb = GSON.fromJson(entry, SwgBookingSB.class);
            sb.cityId = stations.get(sb.stationId).cityId;
            add(entry.get("userId").getAsString(), sb, start, start.plus(entry.get("durationInMinutes").getAsLong(), ChronoUnit.MINUTES));
        }
    }

    // ---- entry point of /api/ ----

    Reply api(Request request, String userId) {
        String base = request.base;

        // open to guests and customers
        if (request.is("GET", "/api/cities")) return Reply.json(200, withUrls(seed.getAsJsonArray("cities"), base, "imagesUrl", "/icons/cities/", "/%1$s"));
        if (request.is("GET", "/api/models")) return catalogue("models", request, base + "/icons/models/");
        if (request.is("GET", "/api/options")) return catalogue("options", request, base + "/icons/options/");
        if (request.is("GET", "/api/mapping/layers")) return Reply.json(200, seed.getAsJsonArray("layers"));
        if (request.is("GET", "/api/mapping/homezones")) return Reply.json(200, homeZones());
        if (request.is("GET", "/api/zonesDetails/*")) return Reply.json(200, zonesDetails(request.arg(0), false));
        if (request.is("GET", "/api/zonesDetails/*/emptyStations")) return Reply.json(200, zonesDetails(request.arg(0), true));
        if (request.is("GET", "/api/availableVehicles/*")) return Reply.json(200, availableVehicles(request.arg(0), base));
        if (request.is("GET", "/api/availableRentals")) return Reply.json(200, availableRentals(request));
        if (request.is("GET", "/api/configuration/serviceThemes")) return Reply.json(200, seed.getAsJsonObject("serviceThemes"));
        if (request.is("GET", "/api/pricings/*")) return pricing(request.arg(0));
        if (request.is("GET", "/api/vehicles/*")) return Reply.json(200, details(vehicle(request.arg(0)), base));
        if (request.is("GET", "/api/reporting/templates/current")) return Reply.json(200, templates(base));

        Account account = userId == null ? null : accountOf(userId);
        if (account == null) {
            return Reply.json(403, Backend.message("sign in first"));
        }

        if (request.is("GET", "/api/user")) return Reply.json(200, account.user);
        if (request.is("GET", "/api/user/referralDetails")) return account.referralDetails == null ? Reply.empty(204) : Reply.json(200, account.referralDetails);
        if (request.is("POST", "/api/user/pinCode")) {
            account.pinCode = body(request, SwgPinCode.class).pinCode;
            return Reply.empty(200);
        }
        if (request.is("GET", "/api/user/currentJourney")) {
            Booking journey = currentJourney(userId);
            return journey == null ? Reply.empty(204) : Reply.json(200, journey(journey));
        }
        if (request.is("GET", "/api/user/currentJourney/vehicle")) {
            Booking journey = currentJourney(userId);
            return journey == null ? Reply.empty(204) : Reply.json(200, located(vehicles.get(journey.vehicleId), base));
        }
        if (request.is("POST", "/api/termsOfUse")) return acceptTermsOfUse(account, body(request, SwgPostTermsOfUse.class));

        if (request.is("GET", "/api/bookings")) return Reply.json(200, bookingsOf(userId));
        if (request.is("GET", "/api/bookings/current")) {
            Booking journey = currentJourney(userId);
            List<SwgBookingSB> current = new ArrayList<>();
            if (journey != null) {
                current.add(journey.sb);
            }
            return Reply.json(200, current);
        }
        if (request.is("POST", "/api/bookings")) return createBooking(account, body(request, SwgBookingSBCreate.class));
        if (request.is("DELETE", "/api/bookings/*")) return cancelBooking(booking(userId, request.arg(0)));
        if (request.is("GET", "/api/bookings/*/extension")) {
            SwgBookingSBExtension extension = new SwgBookingSBExtension();
            extension.endDate = format(extensionLimit(booking(userId, request.arg(0))));
            return Reply.json(200, extension);
        }
        if (request.is("PATCH", "/api/bookings/*")) return extend(booking(userId, request.arg(0)), body(request, SwgBookingSBPatch.class));

        if (request.is("POST", "/api/journeys/*/trip")) return startTrip(journey(userId, request.arg(0)), request.query, body(request, SwgTripDetails.class));
        if (request.is("DELETE", "/api/journeys/*/trip")) return endTrip(journey(userId, request.arg(0)));
        if (request.is("POST", "/api/journeys/*/pause")) return pause(journey(userId, request.arg(0)));
        if (request.is("DELETE", "/api/journeys/*/pause")) return resume(journey(userId, request.arg(0)));
        if (request.is("POST", "/api/journeys/*/lock") || request.is("DELETE", "/api/journeys/*/lock")) {
            Booking journey = journey(userId, request.arg(0));
            require(!journey.status.equals("ON_BOOK"), SwgJourneyApiError.CodeEnum.TRIPNOTSTARTED);
            return Reply.json(200, journey(journey));
        }
        if (request.is("DELETE", "/api/journeys/*/booking")) {
            Booking journey = journey(userId, request.arg(0));
            require(journey.status.equals("ON_BOOK"), SwgJourneyApiError.CodeEnum.TRIPALREADYSTARTED);
            journey.sb.status = SwgBookingSB.StatusEnum.CANCELLED;
            return Reply.empty(200);
        }
        if (request.is("POST", "/api/journeys/*/tripinformation")) {
            Booking journey = journey(userId, request.arg(0));
            SwgTripDetails details = body(request, SwgTripDetails.class);
            if (details.options != null) {
                journey.options = new ArrayList<>(details.options);
            }
            SwgTripDetails stored = new SwgTripDetails();
            stored.options = journey.options;
            return Reply.json(200, stored);
        }

        if (request.is("POST", "/api/vehicles/*/journey")) return vehicleJourney(account, vehicle(request.arg(0)), body(request, SwgVehicleJourneyParameters.class));
        if (request.is("POST", "/api/vehicles/*/journeys/*/reports")) {
            journey(userId, request.arg(1));
            List<SwgUploadItem> uploads = new ArrayList<>();
            List<Long> categories = body(request, SwgReportDetails.class).categories;
            for (Long category : categories == null ? new ArrayList<Long>() : categories) {
                SwgUploadItem upload = new SwgUploadItem();
                upload.id = category;
                upload.token = nextId("u");
                upload.url = base + "/uploads/" + upload.token;
                uploads.add(upload);
            }
            return Reply.json(200, uploads);
        }

        if (request.is("GET", "/api/tripSchedules")) {
            List<SwgScheduledBooking> mine = new ArrayList<>();
            for (SwgScheduledBooking trip : tripSchedules.values()) {
                if (userId.equals(tripScheduleUsers.get(trip.id))) {
                    mine.add(trip);
                }
            }
            return Reply.json(200, mine);
        }
        if (request.is("POST", "/api/tripSchedules")) return scheduleTrip(userId, body(request, SwgScheduledBookingParams.class));
        if (request.is("DELETE", "/api/tripSchedules/*")) {
            SwgScheduledBooking trip = tripSchedules.get(request.arg(0));
            if (trip == null || !userId.equals(tripScheduleUsers.get(trip.id))) {
                return Reply.json(404, Backend.message("no such scheduled trip"));
            }
            trip.status = "CANCELLED";
            return Reply.json(200, trip);
        }

        if (request.is("GET", "/api/reporting/trips/*/reports")) {
            List<SwgReport> found = new ArrayList<>();
            for (SwgReport report : reports.values()) {
                if (request.arg(0).equals(report.tripId) && userId.equals(report.userId)) {
                    found.add(report);
                }
            }
            return Reply.json(200, found);
        }
        if (request.is("POST", "/api/reporting/reports")) {
            SwgReport report = body(request, SwgReport.class);
            if (report.timeLine == null) {
                return Reply.json(400, Backend.message("timeLine is required"));
            }
            report.id = nextId("r");
            report.userId = userId;
            report.swgItems = new ArrayList<>();
            reports.put(report.id, report);
            return Reply.json(200, report);
        }
        if (request.is("GET", "/api/reporting/reports/*")) return Reply.json(200, report(userId, request.arg(0)));
        if (request.is("POST", "/api/reporting/reports/*/items")) return Reply.json(200, addItem(report(userId, request.arg(0)), body(request, SwgItem.class), base));
        if (request.is("DELETE", "/api/reporting/reports/*/items/*")) {
            SwgReport report = report(userId, request.arg(0));
            if (!report.swgItems.removeIf(item -> item.id.equals(request.arg(1)))) {
                return Reply.json(404, Backend.message("no such item"));
            }
            files.remove(request.arg(1));
            return Reply.json(200, report);
        }
        if (request.is("GET", "/api/reporting/vehicles/*/activeItems")) return Reply.json(200, activeItems(request.arg(0)));

        return Reply.json(404, Backend.message("not found"));
    }

    // ---- identity support (Backend's token endpoint) ----

    boolean isClient(String kind, String clientId, String clientSecret) {
        JsonObject client = seed.getAsJsonObject("clients").getAsJsonObject(kind);
        return client.get("clientId").getAsString().equals(clientId) && client.get("clientSecret").getAsString().equals(clientSecret);
    }

    Account account(String email) {
        return email == null ? null : accounts.get(email.toLowerCase());
    }

    JsonObject remoteConfiguration() {
        return seed.getAsJsonObject("remoteConfiguration");
    }

    String pageTitle(String name) {
        JsonElement title = seed.getAsJsonObject("pages").get(name);
        return title == null ? null : title.getAsString();
    }

    // ---- catalogue ----

    private Reply catalogue(String section, Request request, String iconsBase) {
        JsonArray items = seed.getAsJsonObject(section).getAsJsonArray(String.valueOf(request.query.get("serviceType")));
        if (items == null || items.size() == 0) {
            return Reply.empty(204);
        }
        JsonArray served = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("iconsUrl", iconsBase + item.get("id").getAsString());
            served.add(item);
        }
        return Reply.json(200, served);
    }

    /** A copy of the items with a URL field made of base + path + id + suffix. */
    private static JsonArray withUrls(JsonArray items, String base, String field, String path, String suffix) {
        JsonArray served = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty(field, base + path + item.get("id").getAsString() + suffix);
            served.add(item);
        }
        return served;
    }

    /** The zone travels as GeoJSON text, not as an object. */
    private JsonArray homeZones() {
        JsonArray served = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("homezones")) {
            JsonObject zone = element.getAsJsonObject().deepCopy();
            zone.addProperty("zone", zone.get("zone").toString());
            served.add(zone);
        }
        return served;
    }

    private Reply pricing(String pricingId) {
        for (JsonElement pricing : seed.getAsJsonArray("pricings")) {
            if (pricing.getAsJsonObject().get("pricingId").getAsString().equals(pricingId)) {
                return Reply.json(200, pricing);
            }
        }
        return Reply.json(404, Backend.message("no such pricing"));
    }

    private JsonArray templates(String base) {
        return withUrls(seed.getAsJsonArray("reportTemplates"), base, "baseUrl", "/icons/templates/", ".png");
    }

    private List<SwgHomeZonesDetails> zonesDetails(String cityId, boolean withEmptyStations) {
        List<SwgHomeZonesDetails> details = new ArrayList<>();
        for (Station station : stations.values()) {
            if (!station.cityId.equals(cityId)) {
                continue;
            }
            List<String> free = new ArrayList<>();
            int cars = 0;
            for (Vehicle vehicle : vehicles.values()) {
                if (vehicle.stationId.equals(station.id)) {
                    cars++;
                    if (journeyOfVehicle(vehicle.id) == null) {
                        free.add(vehicle.id);
                    }
                }
            }
            if (free.isEmpty() && !withEmptyStations) {
                continue;
            }
            SwgHomeZonesDetails detail = new SwgHomeZonesDetails();
            detail.id = station.id;
            detail.occupiedSpots = cars;
            detail.vehicleIds = free;
            detail.timeDetails = new SwgTimeDetails();
            detail.timeDetails.isOpenNow = true;
            detail.timeDetails.isOpen24H = true;
            details.add(detail);
        }
        return details;
    }

    private List<SwgLocatedVehicle> availableVehicles(String cityId, String base) {
        List<SwgLocatedVehicle> found = new ArrayList<>();
        for (Vehicle vehicle : vehicles.values()) {
            if (stations.get(vehicle.stationId).cityId.equals(cityId) && journeyOfVehicle(vehicle.id) == null) {
                found.add(located(vehicle, base));
            }
        }
        return found;
    }

    private SwgVehicleDetails details(Vehicle vehicle, String base) {
        Station station = stations.get(vehicle.stationId);
        SwgVehicleDetails details = new SwgVehicleDetails();
        details.id = vehicle.id;
        details.name = vehicle.name;
        details.plate = vehicle.plate;
        details.modelId = vehicle.modelId;
        details.model = model(vehicle.modelId).get("name").getAsString();
        details.serviceId = station.serviceId;
        details.cityId = station.cityId;
        details.iconsUrl = base + "/icons/models/" + vehicle.modelId;
        details.tokenIconsUrl = model(vehicle.modelId).get("tokenIconsUrl").getAsString();
        details.optionIds = new ArrayList<>();
        details.pricingInfo = GSON.fromJson(model(vehicle.modelId).get("pricingInfo"), SwgPricingInfo.class);
        details.lastActiveDate = new DateTime(now().toEpochMilli(), DateTimeZone.UTC);
        return details;
    }

    private SwgLocatedVehicle located(Vehicle vehicle, String base) {
        Station station = stations.get(vehicle.stationId);
        SwgLocatedVehicle located = new SwgLocatedVehicle();
        located.description = details(vehicle, base);
        located.status = new SwgVehicleStatus();
        located.status.energyLevel = vehicle.energyLevel;
        located.status.isCharging = false;
        located.location = new SwgLocation();
        located.location.position = new SwgPosition();
        located.location.position.lat = station.lat;
        located.location.position.lon = station.lon;
        located.location.address = new SwgAddress();
        located.location.address.formattedAddress = station.address;
        return located;
    }

    // ---- user ----

    private Reply acceptTermsOfUse(Account account, SwgPostTermsOfUse terms) {
        if (cityOf(terms.cityId) == null) {
            SwgAgreementApiError error = new SwgAgreementApiError();
            error.code = SwgAgreementApiError.CodeEnum.CITYIDINVALID;
            error.message = "unknown city";
            return Reply.json(400, error);
        }
        account.user.agreements.removeIf(agreement -> terms.cityId.equals(agreement.cityId));
        SwgAgreement agreement = new SwgAgreement();
        agreement.cityId = terms.cityId;
        agreement.userId = account.user.id;
        agreement.date = new DateTime(now().toEpochMilli(), DateTimeZone.UTC);
        account.user.agreements.add(agreement);
        return Reply.empty(200);
    }

    // ---- bookings ----

    private List<SwgBookingSB> bookingsOf(String userId) {
        List<Booking> mine = new ArrayList<>();
        for (Booking booking : bookings.values()) {
            if (booking.userId.equals(userId)) {
                mine.add(booking);
            }
        }
        mine.sort(Comparator.comparing(booking -> booking.start));
        List<SwgBookingSB> listed = new ArrayList<>();
        for (Booking booking : mine) {
            listed.add(booking.sb);
        }
        return listed;
    }

    private Reply createBooking(Account account, SwgBookingSBCreate create) {
        Instant start = parse(create.startDate);
        Instant end = parse(create.endDate);
        Station station = create.stationId == null ? null : stations.get(create.stationId);
        if (!end.isAfter(start) || !end.isAfter(now())) {
            return Reply.json(400, Backend.message("the window must end after it starts, in the future"));
        }
        if (station == null || create.modelId == null || cars(station.id, create.modelId) == 0) {
            return Reply.json(400, Backend.message("no such station or model there"));
        }
        SwgUserProfile profile = profile(account, create.profileId);
        if (profile == null) {
            return Reply.json(400, Backend.message("no such profile"));
        }
        for (Booking other : bookings.values()) {
            if (other.userId.equals(account.user.id) && active(other) && other.start.isBefore(end) && other.end.isAfter(start)) {
                return Reply.json(409, Backend.message("you already have a booking in this window"));
            }
        }
        if (free(station.id, create.modelId, start, end, null) <= 0) {
            return Reply.json(409, Backend.message("no car of this model is free at this station in this window"));
        }
        SwgBookingSB sb = new SwgBookingSB();
        sb.id = nextId("b");
        sb.status = SwgBookingSB.StatusEnum.CONFIRMED;
        sb.profileId = profile.id;
        sb.serviceId = station.serviceId;
        sb.stationId = station.id;
        sb.modelId = create.modelId;
        sb.cityId = station.cityId;
        add(account.user.id, sb, start, end);

        SwgBookingSBRequest request = new SwgBookingSBRequest();
        request.profileId = profile.id;
        request.warning = warning(profile, station.serviceId);
        return Reply.json(200, request);
    }

    /** Why the profile may not drive on this service yet, or null when it may. */
    private static String warning(SwgUserProfile profile, String serviceId) {
        if (!"APPROVED".equals(profile.status)) {
            return profile.status;
        }
        if (profile.services != null) {
            for (SwgUserService service : profile.services) {
                if (serviceId.equals(service.id)) {
                    return "APPROVED".equals(service.status) ? null : service.status;
                }
            }
        }
        return "SERVICE_REG_UNREGISTERED";
    }

    private Reply cancelBooking(Booking booking) {
        if (!booking.status.equals("ON_BOOK") || booking.ended) {
            return Reply.json(409, Backend.message("the trip has started"));
        }
        booking.sb.status = SwgBookingSB.StatusEnum.CANCELLED;
        return Reply.empty(200);
    }

    /**
     * The latest end the booking can reach: MAX_EXTENSION past its end, or earlier when the
     * station's cars of that model are all taken by later bookings.
     */
    private Instant extensionLimit(Booking booking) {
        Instant cap = booking.end.plus(MAX_EXTENSION);
        List<Instant> starts = new ArrayList<>();
        for (Booking other : bookings.values()) {
            if (other != booking && active(other) && other.sb.stationId.equals(booking.sb.stationId)
                    && other.sb.modelId.equals(booking.sb.modelId) && other.start.isAfter(booking.end) && other.start.isBefore(cap)) {
                starts.add(other.start);
            }
        }
        starts.sort(null);
        if (free(booking.sb.stationId, booking.sb.modelId, booking.start, booking.end, booking) <= 0) {
            return booking.end;
        }
        for (Instant start : starts) {
            if (free(booking.sb.stationId, booking.sb.modelId, booking.start, start.plusSeconds(1), booking) <= 0) {
                return start;
            }
        }
        return cap;
    }

    private Reply extend(Booking booking, SwgBookingSBPatch patch) {
        Instant end = parse(patch.endDate);
        if (!booking.sb.status.equals(SwgBookingSB.StatusEnum.CONFIRMED) || booking.ended) {
            return Reply.json(409, Backend.message("this booking can no longer change"));
        }
        if (!end.isAfter(booking.start) || end.isAfter(extensionLimit(booking))) {
            return Reply.json(409, Backend.message("the booking can't end then"));
        }
        booking.end = end;
        booking.sb.endDate = format(end);
        return Reply.json(200, booking.sb);
    }

    private List<SwgAvailableRental> availableRentals(Request request) {
        Instant start = parse(request.query.get("startDate"));
        Instant end = parse(request.query.get("endDate"));
        String cityId = request.query.get("cityId");
        if (!end.isAfter(start)) {
            throw new Reply.Fail(Reply.json(400, Backend.message("the window must end after it starts")));
        }
        double hours = Duration.between(start, end).getSeconds() / 3600.0;
        List<SwgAvailableRental> rentals = new ArrayList<>();
        for (Station station : stations.values()) {
            if (!station.cityId.equals(cityId)) {
                continue;
            }
            SwgAvailableRental rental = new SwgAvailableRental();
            rental.stationId = station.id;
            rental.serviceId = station.serviceId;
            rental.models = new ArrayList<>();
            for (Integer modelId : modelsAt(station.id)) {
                Double price = hourlyPrices.get(station.cityId + "/" + modelId);
                if (price != null && free(station.id, modelId, start, end, null) > 0) {
                    SwgAvailableRentalModel model = new SwgAvailableRentalModel();
                    model.modelId = modelId;
                    model.modelPrice = BigDecimal.valueOf(price * hours).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
                    rental.models.add(model);
                }
            }
            if (!rental.models.isEmpty()) {
                rentals.add(rental);
            }
        }
        return rentals;
    }

    private Reply scheduleTrip(String userId, SwgScheduledBookingParams params) {
        if (params.startDate == null || params.startDate.isBeforeNow()) {
            return Reply.json(406, Backend.message("the trip must start in the future"));
        }
        SwgScheduledBooking trip = new SwgScheduledBooking();
        trip.id = nextId("ts");
        trip.startDate = params.startDate;
        trip.creationDate = new DateTime(now().toEpochMilli(), DateTimeZone.UTC);
        trip.latitude = params.latitude;
        trip.longitude = params.longitude;
        trip.radius = params.radius;
        trip.status = "CONFIRMED";
        tripSchedules.put(trip.id, trip);
        tripScheduleUsers.put(trip.id, userId);
        return Reply.json(200, trip);
    }

    // ---- journeys ----

    /** The user's booking whose window is open now (or whose trip runs on), with its car. */
    private Booking currentJourney(String userId) {
        Instant now = now();
        for (Booking booking : bookings.values()) {
            if (booking.userId.equals(userId) && active(booking)
                    && (!booking.status.equals("ON_BOOK") || (!now.isBefore(booking.start) && now.isBefore(booking.end)))) {
                if (booking.vehicleId == null) {
                    booking.vehicleId = freeVehicle(booking);
                }
                return booking;
            }
        }
        return null;
    }

    private Booking journey(String userId, String journeyId) {
        Booking journey = currentJourney(userId);
        if (journey == null || !journey.sb.id.equals(journeyId)) {
            throw new Reply.Fail(journeyError(404, SwgJourneyApiError.CodeEnum.JOURNEYNOTFOUND));
        }
        return journey;
    }

    private SwgExtendedJourney journey(Booking booking) {
        Vehicle vehicle = vehicles.get(booking.vehicleId);
        Station station = stations.get(vehicle.stationId);
        SwgExtendedJourney journey = new SwgExtendedJourney();
        journey.id = booking.sb.id;
        journey.vehicleId = vehicle.id;
        journey.status = booking.status;
        journey.bookingExpiration = new DateTime(booking.end.toEpochMilli(), DateTimeZone.UTC);
        journey.lastActiveDate = new DateTime(now().toEpochMilli(), DateTimeZone.UTC);
        journey.preAuthEnabled = false;
        journey.cancelingPreAuth = false;
        journey.trip = new SwgTrip();
        journey.trip.inZone = true;
        journey.key = vehicle.key;
        journey.inRange = true;
        journey.engineOn = booking.status.equals("IN_TRIP");
        journey.energyLevel = vehicle.energyLevel;
        journey.lat = station.lat;
        journey.lon = station.lon;
        journey.canStartTrip = booking.status.equals("ON_BOOK");
        journey.canCancelBooking = booking.status.equals("ON_BOOK");
        journey.canPauseTrip = booking.status.equals("IN_TRIP");
        journey.canResumeTrip = booking.status.equals("ON_STOP_OVER");
        journey.canEndTrip = !booking.status.equals("ON_BOOK");
        return journey;
    }

    /** A trip starts only near the car: a position sent more than a kilometre away is refused. */
    private Reply startTrip(Booking journey, Map<String, String> query, SwgTripDetails details) {
        require(journey.status.equals("ON_BOOK"), SwgJourneyApiError.CodeEnum.TRIPALREADYSTARTED);
        String lat = query.get("latitude");
        String lon = query.get("longitude");
        if (lat != null && !lat.isEmpty() && lon != null && !lon.isEmpty()) {
            Station station = stations.get(vehicles.get(journey.vehicleId).stationId);
            double dLat = Math.toRadians(Double.parseDouble(lat) - station.lat);
            double dLon = Math.toRadians(Double.parseDouble(lon) - station.lon) * Math.cos(Math.toRadians(station.lat));
            require(6371 * Math.hypot(dLat, dLon) <= 1, SwgJourneyApiError.CodeEnum.PROXIMITYCONTROLNOTINRANGE);
        }
        journey.status = "IN_TRIP";
        if (details.options != null) {
            journey.options = new ArrayList<>(details.options);
        }
        return Reply.json(200, journey(journey));
    }

    private Reply pause(Booking journey) {
        require(!journey.status.equals("ON_STOP_OVER"), SwgJourneyApiError.CodeEnum.TRIPALREADYPAUSED);
        require(journey.status.equals("IN_TRIP"), SwgJourneyApiError.CodeEnum.TRIPNOTSTARTED);
        journey.status = "ON_STOP_OVER";
        return Reply.json(200, journey(journey));
    }

    private Reply resume(Booking journey) {
        require(journey.status.equals("ON_STOP_OVER"), SwgJourneyApiError.CodeEnum.TRIPNOTPAUSED);
        journey.status = "IN_TRIP";
        return Reply.empty(200);
    }

    /** The trip ends now: the booking closes there and stops being the current journey. */
    private Reply endTrip(Booking journey) {
        require(!journey.status.equals("ON_BOOK"), SwgJourneyApiError.CodeEnum.TRIPNOTSTARTED);
        journey.ended = true;
        if (journey.end.isAfter(now())) {
            journey.end = now();
            journey.sb.endDate = format(journey.end);
        }
        return Reply.empty(200);
    }

    /** A journey on one car from now on (the free-floating way), as a booking of VEHICLE_JOURNEY. */
    private Reply vehicleJourney(Account account, Vehicle vehicle, SwgVehicleJourneyParameters params) {
        Station station = stations.get(vehicle.stationId);
        if (currentJourney(account.user.id) != null) {
            return bookingError(422, SwgBookingBusinessApiError.CodeEnum.USERALREADYHASJOURNEY);
        }
        Instant start = now();
        Instant end = start.plus(VEHICLE_JOURNEY);
        if (journeyOfVehicle(vehicle.id) != null || free(station.id, vehicle.modelId, start, end, null) <= 0) {
            return bookingError(422, SwgBookingBusinessApiError.CodeEnum.VEHICLEALREADYBOOKED);
        }
        SwgUserProfile profile = profile(account, params.profileId);
        if (profile == null) {
            return bookingError(400, SwgBookingBusinessApiError.CodeEnum.PROFILENOTFOUND);
        }
        SwgBookingSB sb = new SwgBookingSB();
        sb.id = nextId("b");
        sb.status = SwgBookingSB.StatusEnum.CONFIRMED;
        sb.profileId = profile.id;
        sb.serviceId = station.serviceId;
        sb.stationId = station.id;
        sb.modelId = vehicle.modelId;
        sb.cityId = station.cityId;
        Booking booking = add(account.user.id, sb, start, end);
        booking.vehicleId = vehicle.id;
        return Reply.json(200, journey(booking));
    }

    private Booking journeyOfVehicle(String vehicleId) {
        for (Booking booking : bookings.values()) {
            if (vehicleId.equals(booking.vehicleId) && active(booking)) {
                return booking;
            }
        }
        return null;
    }

    /** A car of the booking's station and model that no other open journey holds. */
    private String freeVehicle(Booking booking) {
        String fallback = null;
        for (Vehicle vehicle : vehicles.values()) {
            if (vehicle.stationId.equals(booking.sb.stationId) && vehicle.modelId.equals(booking.sb.modelId)) {
                if (journeyOfVehicle(vehicle.id) == null) {
                    return vehicle.id;
                }
                fallback = fallback == null ? vehicle.id : fallback;
            }
        }
        return fallback;
    }

    private static void require(boolean condition, SwgJourneyApiError.CodeEnum code) {
        if (!condition) {
            throw new Reply.Fail(journeyError(403, code));
        }
    }

    private static Reply journeyError(int status, SwgJourneyApiError.CodeEnum code) {
        SwgJourneyApiError error = new SwgJourneyApiError();
        error.code = code;
        error.message = code.getValue();
        return Reply.json(status, error);
    }

    private static Reply bookingError(int status, SwgBookingBusinessApiError.CodeEnum code) {
        SwgBookingBusinessApiError error = new SwgBookingBusinessApiError();
        error.code = code;
        error.message = code.getValue();
        return Reply.json(status, error);
    }

    // ---- reporting ----

    private SwgReport report(String userId, String reportId) {
        SwgReport report = reports.get(reportId);
        if (report == null || !userId.equals(report.userId)) {
            throw new Reply.Fail(Reply.json(404, Backend.message("no such report")));
        }
        return report;
    }

    private SwgItem addItem(SwgReport report, SwgItem item, String base) {
        item.id = nextId("i");
        item.creationDate = new DateTime(now().toEpochMilli(), DateTimeZone.UTC);
        item.uploadUrl = base + "/uploads/" + item.id;
        item.fileUrl = null;
        if (item.reportType == null) {
            item.reportType = SwgItem.ReportTypeEnum.DAMAGE;
        }
        if (item.area != null) {
            SwgItemArea known = area(report.vehicleId, item.area.id);
            if (known != null) {
                item.area = known;
            }
        }
        if (item.swgItemComments != null) {
            for (SwgItemComments comment : item.swgItemComments) {
                comment.id = nextId("c");
            }
        }
        report.swgItems.add(item);
        return item;
    }

    /** The area of that id in the template of the vehicle's model. */
    private SwgItemArea area(String vehicleId, String areaId) {
        Vehicle vehicle = vehicleId == null ? null : vehicles.get(vehicleId);
        if (vehicle == null) {
            return null;
        }
        for (JsonElement element : seed.getAsJsonArray("reportTemplates")) {
            SwgReportTemplate template = GSON.fromJson(element, SwgReportTemplate.class);
            if (String.valueOf(vehicle.modelId).equals(template.modelId)) {
                for (SwgItemArea area : template.areas) {
                    if (area.id.equals(areaId)) {
                        return area;
                    }
                }
            }
        }
        return null;
    }

    private List<SwgActiveReportItem> activeItems(String vehicleId) {
        List<SwgActiveReportItem> active = new ArrayList<>();
        for (SwgReport report : reports.values()) {
            if (!vehicleId.equals(report.vehicleId)) {
                continue;
            }
            for (SwgItem item : report.swgItems) {
                SwgActiveReportItem entry = new SwgActiveReportItem();
                entry.id = item.id;
                entry.area = item.area;
                entry.creationDate = item.creationDate;
                entry.fileUrl = item.fileUrl;
                entry.severity = item.severity;
                entry.swgItemComments = item.swgItemComments;
                active.add(entry);
            }
        }
        return active;
    }

    /** Keeps the multipart part "image"; a report item's picture then gets its fileUrl. */
    Reply upload(Request request, String key) {
        String type = String.valueOf(request.exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) {
            return Reply.json(400, Backend.message("multipart/form-data expected"));
        }
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        int from = indexOf(body, delimiter, 0);
        while (from >= 0) {
            int headersStart = from + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"image\"")) {
                byte[] picture = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                files.put(key, picture);
                fileTypes.put(key, headers.toLowerCase().contains(".png") ? "image/png" : "image/jpeg");
                for (SwgReport report : reports.values()) {
                    for (SwgItem item : report.swgItems) {
                        if (item.id.equals(key)) {
                            item.fileUrl = request.base + "/files/" + key;
                        }
                    }
                }
                return Reply.json(200, new JsonObject());
            }
            from = next;
        }
        return Reply.json(400, Backend.message("no part named image"));
    }

    Reply file(String key) {
        byte[] picture = files.get(key);
        return picture == null ? Reply.json(404, Backend.message("no such file")) : new Reply(200, fileTypes.get(key), picture);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- helpers ----

    private Booking add(String userId, SwgBookingSB sb, Instant start, Instant end) {
        Booking booking = new Booking();
        booking.userId = userId;
        booking.sb = sb;
        booking.start = start;
        booking.end = end;
        sb.startDate = format(start);
        sb.endDate = format(end);
        bookings.put(sb.id, booking);
        return booking;
    }

    private static boolean active(Booking booking) {
        return booking.sb.status != SwgBookingSB.StatusEnum.CANCELLED && !booking.ended;
    }

    /** Cars of the model at the station, less the other open bookings on them in the window. */
    private int free(String stationId, Integer modelId, Instant start, Instant end, Booking except) {
        int taken = 0;
        for (Booking other : bookings.values()) {
            if (other != except && active(other) && other.sb.stationId.equals(stationId) && other.sb.modelId.equals(modelId)
                    && other.start.isBefore(end) && other.end.isAfter(start)) {
                taken++;
            }
        }
        return cars(stationId, modelId) - taken;
    }

    private int cars(String stationId, Integer modelId) {
        int cars = 0;
        for (Vehicle vehicle : vehicles.values()) {
            if (vehicle.stationId.equals(stationId) && vehicle.modelId.equals(modelId)) {
                cars++;
            }
        }
        return cars;
    }

    private List<Integer> modelsAt(String stationId) {
        List<Integer> models = new ArrayList<>();
        for (Vehicle vehicle : vehicles.values()) {
            if (vehicle.stationId.equals(stationId) && !models.contains(vehicle.modelId)) {
                models.add(vehicle.modelId);
            }
        }
        return models;
    }

    private JsonObject model(Integer modelId) {
        for (JsonElement model : seed.getAsJsonObject("models").getAsJsonArray("ROUND_TRIP_BOOKING")) {
            if (model.getAsJsonObject().get("id").getAsInt() == modelId) {
                return model.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no model " + modelId);
    }

    private Vehicle vehicle(String vehicleId) {
        Vehicle vehicle = vehicles.get(vehicleId);
        if (vehicle == null) {
            throw new Reply.Fail(Reply.json(404, Backend.message("no such vehicle")));
        }
        return vehicle;
    }

    private Booking booking(String userId, String bookingId) {
        Booking booking = bookings.get(bookingId);
        if (booking == null || !booking.userId.equals(userId)) {
            throw new Reply.Fail(Reply.json(404, Backend.message("no such booking")));
        }
        return booking;
    }

    private Account accountOf(String userId) {
        for (Account account : accounts.values()) {
            if (account.user.id.equals(userId)) {
                return account;
            }
        }
        return null;
    }

    private static SwgUserProfile profile(Account account, String profileId) {
        for (SwgUserProfile profile : account.user.profiles) {
            if (profile.id.equals(profileId)) {
                return profile;
            }
        }
        return null;
    }

    private JsonObject cityOf(String cityId) {
        for (JsonElement city : seed.getAsJsonArray("cities")) {
            if (city.getAsJsonObject().get("id").getAsString().equals(cityId)) {
                return city.getAsJsonObject();
            }
        }
        return null;
    }

    private String cityOfService(String serviceId) {
        for (JsonElement city : seed.getAsJsonArray("cities")) {
            for (JsonElement service : city.getAsJsonObject().getAsJsonArray("services")) {
                if (service.getAsJsonObject().get("id").getAsString().equals(serviceId)) {
                    return city.getAsJsonObject().get("id").getAsString();
                }
            }
        }
        throw new IllegalStateException("no city serves " + serviceId);
    }

    private <T> T body(Request request, Class<T> type) {
        try {
            T body = GSON.fromJson(request.text(), type);
            if (body != null) {
                return body;
            }
        } catch (JsonSyntaxException e) {
            // answered below
        }
        throw new Reply.Fail(Reply.json(400, Backend.message("a " + type.getSimpleName() + " body is expected")));
    }

    private String nextId(String prefix) {
        return prefix + "-" + (++lastId);
    }

    private static Instant now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS);
    }

    static String format(Instant instant) {
        return API_DATE.format(instant.atOffset(ZoneOffset.UTC));
    }

    private static Instant parse(String date) {
        try {
            return LocalDateTime.parse(String.valueOf(date), API_DATE).toInstant(ZoneOffset.UTC);
        } catch (DateTimeParseException e) {
            throw new Reply.Fail(Reply.json(400, Backend.message("dates are yyyy-MM-dd'T'HH:mm:ss'Z' in UTC: " + date)));
        }
    }
}

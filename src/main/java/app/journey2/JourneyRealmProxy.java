/*
 * Maps RealmJourney objects onto rows of the RlmJourney table. A static block declares 22 typed
 * properties, and JourneyColumnInfo records the column index of each one. Each getter and setter
 * reads or writes one column of the row held in proxyState. injectContext fills columnInfo and
 * proxyState from the shared LOCAL_CONTEXT holder, which copyOrUpdate loads just before it
 * constructs a proxy. copyOrUpdate brings an object into a realm by updating the row matched by id
 * or building a new one. createDetachedCopy copies a row's 22 values into a plain RealmJourney,
 * and both copy methods use an identity map so a source already handled is returned rather than
 * copied again.
 */
package app.journey2;

import app.data.rlm.RealmJourney;
import app.journey2.internal.ColumnInfoBase;
import app.journey2.internal.RealmObjectProxy;
import app.journey2.internal.Row;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every accessor dereferences proxyState and most also read columnInfo, so both must be set before
 * any getter or setter runs; injectContext is the only method in this class that assigns them.
 */
public class JourneyRealmProxy extends RealmJourney
        implements RealmObjectProxy, JourneyRealmAccessor {
    /**
     * Column positions used by every accessor; injectContext takes it from the context's c slot,
     * so it is the JourneyColumnInfo passed to copyOrUpdate on the update path and the schema's
     * own info on the insert path.
     */
    public JourneyColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags; getProxyState hands out this same
     * instance, and copyOrUpdate reads its realm to decide whether an incoming object can be
     * returned unchanged.
     */
    public ProxyState<RealmJourney> proxyState;

    /**
     * Built once in the static block and never reassigned; its property names must stay in step
     * with the names JourneyColumnInfo registers, since the two are matched only by string.
     */
    public static final OsObjectSchemaInfo schemaInfo;

    /**
     * Holds one index per RlmJourney property, each obtained by name through addColumnDetails,
     * plus maxColumnIndexValue, which copyOrUpdate passes to every OsObjectBuilder it creates.
     */
    public static final class JourneyColumnInfo extends ColumnInfoBase {
        public long idColumnIndex;
        public long vehicleIdColumnIndex;
        public long statusColumnIndex;
        public long isInZoneColumnIndex;
        public long isInRangeColumnIndex;
        public long isEngineOnColumnIndex;
        public long energyLevelColumnIndex;
        public long latColumnIndex;
        public long lonColumnIndex;
        public long canStartTripColumnIndex;
        public long canEndTripColumnIndex;
        public long canCancelBookingColumnIndex;
        public long canPauseTripColumnIndex;
        public long canResumeTripColumnIndex;
        public long bookingEndDateColumnIndex;
        public long bleDeviceNameColumnIndex;
        public long bleSessionKeyColumnIndex;
        public long bleTokenColumnIndex;
        public long lastActiveDateColumnIndex;
        public long preAuthEnabledColumnIndex;
        public long isCancelingPreAuthColumnIndex;
        public long isBleDataSourceColumnIndex;
        public long maxColumnIndexValue;

        public JourneyColumnInfo(OsSchemaInfo osSchemaInfo) {
            // The 22 here equals the number of addColumnDetails calls below and the number of
            // properties declared in the static block; a new column has to be added in all three
            // places and the counts raised together.
            super(22, true);
            // All lookups below go through the RlmJourney entry, the same class name the static
            // block declares, so renaming one without the other leaves the indexes unresolved.
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("RlmJourney");
            // Each call passes the property name twice; for every column of this class the two
            // strings are identical.
            this.idColumnIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.vehicleIdColumnIndex = addColumnDetails("vehicleId", "vehicleId", objectSchemaInfo);
            this.statusColumnIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.isInZoneColumnIndex = addColumnDetails("isInZone", "isInZone", objectSchemaInfo);
            this.isInRangeColumnIndex = addColumnDetails("isInRange", "isInRange", objectSchemaInfo);
            this.isEngineOnColumnIndex = addColumnDetails("isEngineOn", "isEngineOn", objectSchemaInfo);
            this.energyLevelColumnIndex = addColumnDetails("energyLevel", "energyLevel", objectSchemaInfo);
            this.latColumnIndex = addColumnDetails("lat", "lat", objectSchemaInfo);
            this.lonColumnIndex = addColumnDetails("lon", "lon", objectSchemaInfo);
            this.canStartTripColumnIndex = addColumnDetails("canStartTrip", "canStartTrip", objectSchemaInfo);
            this.canEndTripColumnIndex = addColumnDetails("canEndTrip", "canEndTrip", objectSchemaInfo);
            this.canCancelBookingColumnIndex = addColumnDetails("canCancelBooking", "canCancelBooking", objectSchemaInfo);
            this.canPauseTripColumnIndex = addColumnDetails("canPauseTrip", "canPauseTrip", objectSchemaInfo);
            this.canResumeTripColumnIndex = addColumnDetails("canResumeTrip", "canResumeTrip", objectSchemaInfo);
            this.bookingEndDateColumnIndex = addColumnDetails("bookingEndDate", "bookingEndDate", objectSchemaInfo);
            this.bleDeviceNameColumnIndex = addColumnDetails("bleDeviceName", "bleDeviceName", objectSchemaInfo);
            this.bleSessionKeyColumnIndex = addColumnDetails("bleSessionKey", "bleSessionKey", objectSchemaInfo);
            this.bleTokenColumnIndex = addColumnDetails("bleToken", "bleToken", objectSchemaInfo);
            this.lastActiveDateColumnIndex = addColumnDetails("lastActiveDate", "lastActiveDate", objectSchemaInfo);
            this.preAuthEnabledColumnIndex = addColumnDetails("preAuthEnabled", "preAuthEnabled", objectSchemaInfo);
            this.isCancelingPreAuthColumnIndex = addColumnDetails("isCancelingPreAuth", "isCancelingPreAuth", objectSchemaInfo);
            this.isBleDataSourceColumnIndex = addColumnDetails("isBleDataSource", "isBleDataSource", objectSchemaInfo);
            // Taken only after all 22 columns have been registered on this info object.
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        /**
         * Copies all 22 indexes and maxColumnIndexValue field by field. Both arguments are cast to
         * JourneyColumnInfo, so any other ColumnInfoBase subtype fails with ClassCastException,
         * and a column added to the class needs its own line here or dst keeps its previous index
         * for it.
         */
        @Override
        public final void copyColumnInfo(ColumnInfoBase rawSrc, ColumnInfoBase rawDst) {
            JourneyColumnInfo src = (JourneyColumnInfo) rawSrc;
            JourneyColumnInfo dst = (JourneyColumnInfo) rawDst;
            dst.idColumnIndex = src.idColumnIndex;
            dst.vehicleIdColumnIndex = src.vehicleIdColumnIndex;
            dst.statusColumnIndex = src.statusColumnIndex;
            dst.isInZoneColumnIndex = src.isInZoneColumnIndex;
            dst.isInRangeColumnIndex = src.isInRangeColumnIndex;
            dst.isEngineOnColumnIndex = src.isEngineOnColumnIndex;
            dst.energyLevelColumnIndex = src.energyLevelColumnIndex;
            dst.latColumnIndex = src.latColumnIndex;
            dst.lonColumnIndex = src.lonColumnIndex;
            dst.canStartTripColumnIndex = src.canStartTripColumnIndex;
            dst.canEndTripColumnIndex = src.canEndTripColumnIndex;
            dst.canCancelBookingColumnIndex = src.canCancelBookingColumnIndex;
            dst.canPauseTripColumnIndex = src.canPauseTripColumnIndex;
            dst.canResumeTripColumnIndex = src.canResumeTripColumnIndex;
            dst.bookingEndDateColumnIndex = src.bookingEndDateColumnIndex;
            dst.bleDeviceNameColumnIndex = src.bleDeviceNameColumnIndex;
            dst.bleSessionKeyColumnIndex = src.bleSessionKeyColumnIndex;
            dst.bleTokenColumnIndex = src.bleTokenColumnIndex;
            dst.lastActiveDateColumnIndex = src.lastActiveDateColumnIndex;
            dst.preAuthEnabledColumnIndex = src.preAuthEnabledColumnIndex;
            dst.isCancelingPreAuthColumnIndex = src.isCancelingPreAuthColumnIndex;
            dst.isBleDataSourceColumnIndex = src.isBleDataSourceColumnIndex;
            // Copied as well, so OsObjectBuilder calls made with dst receive the same value they
            // would with src.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    static {
        // The 22 passed here matches the number of builder.a calls that follow, one per property,
        // in the same order JourneyColumnInfo registers them.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RlmJourney", 22, 0);
        // id is the only property given true in the first two flags; every other property passes
        // false for all three, and id is also the value copyOrUpdate matches rows on and setId
        // refuses to change.
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("vehicleId", RealmFieldType.STRING, false, false, false);
        builder.a("status", RealmFieldType.STRING, false, false, false);
        builder.a("isInZone", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("isInRange", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("isEngineOn", RealmFieldType.BOOLEAN, false, false, false);
        // energyLevel is the only INTEGER column, which is why its accessors use the h read and
        // the b write instead of the overloads shared by the other types.
        builder.a("energyLevel", RealmFieldType.INTEGER, false, false, false);
        // lat and lon are the two DOUBLE columns; their getters read with d and their setters use
        // the a overload taking a Double.
        builder.a("lat", RealmFieldType.DOUBLE, false, false, false);
        builder.a("lon", RealmFieldType.DOUBLE, false, false, false);
        builder.a("canStartTrip", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("canEndTrip", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("canCancelBooking", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("canPauseTrip", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("canResumeTrip", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("bookingEndDate", RealmFieldType.STRING, false, false, false);
        builder.a("bleDeviceName", RealmFieldType.STRING, false, false, false);
        builder.a("bleSessionKey", RealmFieldType.STRING, false, false, false);
        builder.a("bleToken", RealmFieldType.STRING, false, false, false);
        builder.a("lastActiveDate", RealmFieldType.STRING, false, false, false);
        builder.a("preAuthEnabled", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("isCancelingPreAuth", RealmFieldType.BOOLEAN, false, false, false);
        builder.a("isBleDataSource", RealmFieldType.BOOLEAN, false, false, false);
        // The no-argument builder.a() ends the declaration and its result is what schemaInfo
        // keeps.
        schemaInfo = builder.a();
    }

    public JourneyRealmProxy() {
        // proxyState must already be set when this line runs, since nothing in this class assigns
        // it before this point; injectContext is the method that fills it from the context
        // copyOrUpdate prepares.
        proxyState.setConstructionFinished();
    }

    @Override
    public String getId() {
        // checkIfValid runs before every read, so a getter on a proxy whose realm fails that check
        // throws instead of touching the row.
        proxyState.realm.checkIfValid();
        // String columns are returned straight from the i read, with no separate l check like the
        // Boolean, Integer and Double getters make.
        return proxyState.row.i(columnInfo.idColumnIndex);
    }

    @Override
    public void setId(String str) {
        // Outside construction this setter can never succeed: it checks the realm and then always
        // throws RealmException, so the id is whatever value the row was built with in
        // copyOrUpdate.
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }
        // The validity check comes first, so if the realm fails it, that exception reaches the
        // caller instead of the RealmException below.
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String getVehicleId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.i(columnInfo.vehicleIdColumnIndex);
    }

    @Override
    public void setVehicleId(String str) {
        // During construction a value is written only when acceptDefaultValue is set; copyOrUpdate
        // always puts false in the slot injectContext copies into that flag, so proxies it builds
        // skip these writes silently.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            // The construction path writes through row.b() with the row key and a trailing true
            // rather than through the row's own write calls, and it never calls checkIfValid.
            if (str == null) {
                row.b().a(columnInfo.vehicleIdColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.vehicleIdColumnIndex,
                        row.getRowKey(), str, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        // Null goes to row.b(column) and any other string to row.a(column, value); the two cases
        // are separate calls rather than one write that accepts null.
        if (str == null) {
            proxyState.row.b(columnInfo.vehicleIdColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.vehicleIdColumnIndex, str);
    }

    @Override
    public String getStatus() {
        proxyState.realm.checkIfValid();
        return proxyState.row.i(columnInfo.statusColumnIndex);
    }

    @Override
    public void setStatus(String str) {
        // Same construction rule as the other setters: with acceptDefaultValue false the status
        // passed in is dropped without any error.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (str == null) {
                row.b().a(columnInfo.statusColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.statusColumnIndex,
                        row.getRowKey(), str, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (str == null) {
            proxyState.row.b(columnInfo.statusColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.statusColumnIndex, str);
    }

    @Override
    public Boolean getIsInZone() {
        proxyState.realm.checkIfValid();
        // A true result from l returns null at once, so the e read is consulted only when l is
        // false; the getter's Boolean can therefore be null, true or false.
        if (proxyState.row.l(columnInfo.isInZoneColumnIndex)) {
            return null;
        }
        return proxyState.row.e(columnInfo.isInZoneColumnIndex);
    }

    @Override
    public void setIsInZone(Boolean bool) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (bool == null) {
                // Null takes the shorter row.b().a call that carries no value; a non-null Boolean
                // is passed before the trailing true.
                row.b().a(columnInfo.isInZoneColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.isInZoneColumnIndex,
                        row.getRowKey(), bool, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (bool == null) {
            proxyState.row.b(columnInfo.isInZoneColumnIndex);
            return;
        }
        // A non-null Boolean goes to the a overload taking a Boolean, the same name used for the
        // string and double columns.
        proxyState.row.a(columnInfo.isInZoneColumnIndex, bool);
    }

    @Override
    public Boolean getIsInRange() {
        proxyState.realm.checkIfValid();
        // isInRange has its own column and is read independently of isInZone; the two flags can
        // hold any combination, including one null and one set.
        if (proxyState.row.l(columnInfo.isInRangeColumnIndex)) {
            return null;
        }
        return proxyState.row.e(columnInfo.isInRangeColumnIndex);
    }

    @Override
    public void setIsInRange(Boolean bool) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (bool == null) {
                row.b().a(columnInfo.isInRangeColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.isInRangeColumnIndex,
                        row.getRowKey(), bool, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (bool == null) {
            proxyState.row.b(columnInfo.isInRangeColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.isInRangeColumnIndex, bool);
    }

    @Override
    public Boolean getIsEngineOn() {
        proxyState.realm.checkIfValid();
        // isEngineOn is one of the 11 BOOLEAN columns and follows the same l-then-e read as the
        // others.
        if (proxyState.row.l(columnInfo.isEngineOnColumnIndex)) {
            return null;
        }
        return proxyState.row.e(columnInfo.isEngineOnColumnIndex);
    }

    @Override
    public void setIsEngineOn(Boolean bool) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (bool == null) {
                row.b().a(columnInfo.isEngineOnColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.isEngineOnColumnIndex,
                        row.getRowKey(), bool, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (bool == null) {
            proxyState.row.b(columnInfo.isEngineOnColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.isEngineOnColumnIndex, bool);
    }

    @Override
    public Integer getEnergyLevel() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.l(columnInfo.energyLevelColumnIndex)) {
            return null;
        }
        // The h result is narrowed by the (int) cast and then boxed to Integer, so the getter's
        // range is that of int.
        return (int) proxyState.row.h(columnInfo.energyLevelColumnIndex);
    }

    @Override
    public void setEnergyLevel(Integer num) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (num == null) {
                row.b().a(columnInfo.energyLevelColumnIndex,
                        row.getRowKey(), true);
            } else {
                // Non-null values use b on row.b(), unlike every other typed setter here, which
                // uses a; the null case above still uses a.
                row.b().b(columnInfo.energyLevelColumnIndex,
                        row.getRowKey(), num, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (num == null) {
            proxyState.row.b(columnInfo.energyLevelColumnIndex);
            return;
        }
        // The write is row.b(column, num), which differs from the null call row.b(column) only by
        // its second argument, so arity alone selects between them.
        proxyState.row.b(columnInfo.energyLevelColumnIndex, num);
    }

    @Override
    public Double getLat() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.l(columnInfo.latColumnIndex)) {
            return null;
        }
        // A true l result returns null; otherwise the d read supplies the Double.
        return proxyState.row.d(columnInfo.latColumnIndex);
    }

    @Override
    public void setLat(Double d) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (d == null) {
                row.b().a(columnInfo.latColumnIndex,
                        row.getRowKey(), true);
            } else {
                // The Double goes to the a overload on row.b(), the same method name the Boolean
                // and String columns use during construction.
                row.b().a(columnInfo.latColumnIndex,
                        row.getRowKey(), d, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (d == null) {
            proxyState.row.b(columnInfo.latColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.latColumnIndex, d);
    }

    @Override
    public Double getLon() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.l(columnInfo.lonColumnIndex)) {
            return null;
        }
        // lon is read the same way as lat but from its own column, so either one can be null while
        // the other holds a value.
        return proxyState.row.d(columnInfo.lonColumnIndex);
    }

    @Override
    public void setLon(Double d) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (d == null) {
                row.b().a(columnInfo.lonColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.lonColumnIndex,
                        row.getRowKey(), d, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (d == null) {
            proxyState.row.b(columnInfo.lonColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.lonColumnIndex, d);
    }

    @Override
    public Boolean getCanStartTrip() {
        proxyState.realm.checkIfValid();
        // The five can* flags are separate columns read one by one; nothing in this class ties one
        // flag's value to another's.
        if (proxyState.row.l(columnInfo.canStartTripColumnIndex)) {
            return null;
        }
        return proxyState.row.e(columnInfo.canStartTripColumnIndex);
    }

    @Override
    public void setCanStartTrip(Boolean bool) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (bool == null) {
                row.b().a(columnInfo.canStartTripColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.canStartTripColumnIndex,
                        row.getRowKey(), bool, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (bool == null) {
            proxyState.row.b(columnInfo.canStartTripColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.canStartTripColumnIndex, bool);
    }

    @Override
    public Boolean getCanEndTrip() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.l(columnInfo.canEndTripColumnIndex)) {
            return null;
        }
        return proxyState.row.e(columnInfo.canEndTripColumnIndex);
    }

    @Override
    public void setCanEndTrip(Boolean bool) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (bool == null) {
                row.b().a(columnInfo.canEndTripColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.canEndTripColumnIndex,
                        row.getRowKey(), bool, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (bool == null) {
            proxyState.row.b(columnInfo.canEndTripColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.canEndTripColumnIndex, bool);
    }

    @Override
    public Boolean getCanCancelBooking() {
        proxyState.realm.checkIfValid();
        // Like each Boolean getter, a true l result ends the read with null before e is called.
        if (proxyState.row.l(columnInfo.canCancelBookingColumnIndex)) {
            return null;
        }
        return proxyState.row.e(columnInfo.canCancelBookingColumnIndex);
    }

    @Override
    public void setCanCancelBooking(Boolean bool) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (bool == null) {
                row.b().a(columnInfo.canCancelBookingColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.canCancelBookingColumnIndex,
                        row.getRowKey(), bool, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (bool == null) {
            proxyState.row.b(columnInfo.canCancelBookingColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.canCancelBookingColumnIndex, bool);
    }

    @Override
    public Boolean getCanPauseTrip() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.l(columnInfo.canPauseTripColumnIndex)) {
            return null;
        }
        return proxyState.row.e(columnInfo.canPauseTripColumnIndex);
    }

    @Override
    public void setCanPauseTrip(Boolean bool) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (bool == null) {
                row.b().a(columnInfo.canPauseTripColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.canPauseTripColumnIndex,
                        row.getRowKey(), bool, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (bool == null) {
            proxyState.row.b(columnInfo.canPauseTripColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.canPauseTripColumnIndex, bool);
    }

    @Override
    public Boolean getCanResumeTrip() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.l(columnInfo.canResumeTripColumnIndex)) {
            return null;
        }
        return proxyState.row.e(columnInfo.canResumeTripColumnIndex);
    }

    @Override
    public void setCanResumeTrip(Boolean bool) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (bool == null) {
                row.b().a(columnInfo.canResumeTripColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.canResumeTripColumnIndex,
                        row.getRowKey(), bool, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (bool == null) {
            proxyState.row.b(columnInfo.canResumeTripColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.canResumeTripColumnIndex, bool);
    }

    @Override
    public String getBookingEndDate() {
        proxyState.realm.checkIfValid();
        // bookingEndDate is a STRING column, so it comes back exactly as stored, with no parsing
        // into a date type.
        return proxyState.row.i(columnInfo.bookingEndDateColumnIndex);
    }

    @Override
    public void setBookingEndDate(String str) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (str == null) {
                row.b().a(columnInfo.bookingEndDateColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.bookingEndDateColumnIndex,
                        row.getRowKey(), str, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (str == null) {
            proxyState.row.b(columnInfo.bookingEndDateColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.bookingEndDateColumnIndex, str);
    }

    @Override
    public String getBleDeviceName() {
        proxyState.realm.checkIfValid();
        // Read like the other string columns: whatever text was written is returned, including
        // null.
        return proxyState.row.i(columnInfo.bleDeviceNameColumnIndex);
    }

    @Override
    public void setBleDeviceName(String str) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (str == null) {
                row.b().a(columnInfo.bleDeviceNameColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.bleDeviceNameColumnIndex,
                        row.getRowKey(), str, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (str == null) {
            proxyState.row.b(columnInfo.bleDeviceNameColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.bleDeviceNameColumnIndex, str);
    }

    @Override
    public String getBleSessionKey() {
        proxyState.realm.checkIfValid();
        // Stored as a plain STRING column; nothing in these accessors transforms the text on the
        // way in or out.
        return proxyState.row.i(columnInfo.bleSessionKeyColumnIndex);
    }

    @Override
    public void setBleSessionKey(String str) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (str == null) {
                row.b().a(columnInfo.bleSessionKeyColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.bleSessionKeyColumnIndex,
                        row.getRowKey(), str, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (str == null) {
            proxyState.row.b(columnInfo.bleSessionKeyColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.bleSessionKeyColumnIndex, str);
    }

    @Override
    public String getBleToken() {
        proxyState.realm.checkIfValid();
        return proxyState.row.i(columnInfo.bleTokenColumnIndex);
    }

    @Override
    public void setBleToken(String str) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (str == null) {
                row.b().a(columnInfo.bleTokenColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.bleTokenColumnIndex,
                        row.getRowKey(), str, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (str == null) {
            proxyState.row.b(columnInfo.bleTokenColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.bleTokenColumnIndex, str);
    }

    @Override
    public String getLastActiveDate() {
        proxyState.realm.checkIfValid();
        // lastActiveDate is also stored as a STRING, so its format is whatever the caller wrote.
        return proxyState.row.i(columnInfo.lastActiveDateColumnIndex);
    }

    @Override
    public void setLastActiveDate(String str) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (str == null) {
                row.b().a(columnInfo.lastActiveDateColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.lastActiveDateColumnIndex,
                        row.getRowKey(), str, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (str == null) {
            proxyState.row.b(columnInfo.lastActiveDateColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.lastActiveDateColumnIndex, str);
    }

    @Override
    public Boolean getPreAuthEnabled() {
        proxyState.realm.checkIfValid();
        // preAuthEnabled and isCancelingPreAuth are separate BOOLEAN columns; writing one never
        // changes the other.
        if (proxyState.row.l(columnInfo.preAuthEnabledColumnIndex)) {
            return null;
        }
        return proxyState.row.e(columnInfo.preAuthEnabledColumnIndex);
    }

    @Override
    public void setPreAuthEnabled(Boolean bool) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (bool == null) {
                row.b().a(columnInfo.preAuthEnabledColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.preAuthEnabledColumnIndex,
                        row.getRowKey(), bool, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (bool == null) {
            proxyState.row.b(columnInfo.preAuthEnabledColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.preAuthEnabledColumnIndex, bool);
    }

    @Override
    public Boolean getIsCancelingPreAuth() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.l(columnInfo.isCancelingPreAuthColumnIndex)) {
            return null;
        }
        return proxyState.row.e(columnInfo.isCancelingPreAuthColumnIndex);
    }

    @Override
    public void setIsCancelingPreAuth(Boolean bool) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (bool == null) {
                row.b().a(columnInfo.isCancelingPreAuthColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.isCancelingPreAuthColumnIndex,
                        row.getRowKey(), bool, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (bool == null) {
            proxyState.row.b(columnInfo.isCancelingPreAuthColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.isCancelingPreAuthColumnIndex, bool);
    }

    @Override
    public Boolean getIsBleDataSource() {
        proxyState.realm.checkIfValid();
        // isBleDataSource is the last of the 22 columns declared in the static block and
        // registered by JourneyColumnInfo.
        if (proxyState.row.l(columnInfo.isBleDataSourceColumnIndex)) {
            return null;
        }
        return proxyState.row.e(columnInfo.isBleDataSourceColumnIndex);
    }

    @Override
    public void setIsBleDataSource(Boolean bool) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            Row row = proxyState.row;
            if (bool == null) {
                row.b().a(columnInfo.isBleDataSourceColumnIndex,
                        row.getRowKey(), true);
            } else {
                row.b().a(columnInfo.isBleDataSourceColumnIndex,
                        row.getRowKey(), bool, true);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (bool == null) {
            proxyState.row.b(columnInfo.isBleDataSourceColumnIndex);
            return;
        }
        proxyState.row.a(columnInfo.isBleDataSourceColumnIndex, bool);
    }

    @Override
    public ProxyState<?> getProxyState() {
        // Returns the live instance rather than a copy, so a caller that changes it changes this
        // proxy; copyOrUpdate reads the realm through it.
        return proxyState;
    }

    @Override
    public void injectContext() {
        // Returns early once proxyState exists, so only the first call takes values from the
        // context; later calls leave realm, row and columnInfo as they were.
        if (this.proxyState != null) {
            return;
        }
        // Reads the same LOCAL_CONTEXT holder copyOrUpdate fills just before each new
        // JourneyRealmProxy(); slot c is cast to JourneyColumnInfo, so any other type there throws
        // ClassCastException.
        BaseRealm.ObjectContext objectContext = BaseRealm.LOCAL_CONTEXT.get();
        this.columnInfo = (JourneyColumnInfo) objectContext.c;
        this.proxyState = new ProxyState<>(this);
        // Slot a becomes the realm, b the row, d acceptDefaultValue and e excludeFields;
        // copyOrUpdate always supplies false and an empty list for the last two.
        this.proxyState.realm = objectContext.a;
        this.proxyState.row = objectContext.b;
        this.proxyState.acceptDefaultValue = objectContext.d;
        this.proxyState.excludeFields = objectContext.e;
    }

    public static JourneyColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        // Builds a fresh JourneyColumnInfo on each call, resolving every index against the schema
        // passed in.
        return new JourneyColumnInfo(osSchemaInfo);
    }

    /**
     * copy is the RealmInstance written into, maxColumnIndexValue the column info used for every
     * builder call, list chooses the update path, realmModel maps each source object to the proxy
     * made for it, and clear is handed unchanged to OsObjectBuilder.
     */
    public static RealmJourney copyOrUpdate(RealmInstance copy, JourneyColumnInfo maxColumnIndexValue, RealmJourney realmJourney, boolean list, Map<RealmModel, RealmObjectProxy> realmModel, Set<ImportFlags> clear) {
        // A proxy already in a realm is checked first: a different thread id throws
        // IllegalArgumentException, and the same configuration path returns the object as is; a
        // proxy on the same thread but another path goes on and is copied.
        if (realmJourney instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmJourney;
            if (realmObjectProxy.getProxyState().realm != null) {
                BaseRealm baseRealm = realmObjectProxy.getProxyState().realm;
                if (baseRealm.threadId != copy.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (baseRealm.configuration.path.equals(copy.configuration.path)) {
                    return realmJourney;
                }
            }
        }
        BaseRealm.ObjectContext objectContext = (BaseRealm.ObjectContext) BaseRealm.LOCAL_CONTEXT.get();
        // A source already in realmModel gets its earlier proxy back, so the same object passed
        // twice, or reached twice in one copy, maps to a single row.
        RealmObjectProxy realmObjectProxy2 = realmModel.get(realmJourney);
        if (realmObjectProxy2 != null) {
            return (RealmJourney) realmObjectProxy2;
        }
        // Stays null until a proxy is built: the update path fills it over the found row and the
        // insert path over the new one.
        RealmJourney journeyRealmProxy = null;
        if (list) {
            // Look up an existing row with the same primary key to update
            Table table = copy.tables.getTable(RealmJourney.class);
            long idColumn = maxColumnIndexValue.idColumnIndex;
            String id = realmJourney.getId();
            // A null id uses the one-argument lookup and any other id the two-argument one; only
            // -1 counts as no match. For example, id J1 found at row 5 gives a proxy over row 5,
            // while an unknown id sets list to false so the insert path runs below.
            long rowIndex = id == null ? table.a(idColumn) : table.a(idColumn, id);
            if (rowIndex == -1) {
                list = false;
            } else {
                try {
                    UncheckedRow row = table.f(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // The five slots are filled just before the proxy is constructed so
                    // injectContext can read them, and the finally block makes sure
                    // objectContext.a() runs even if construction throws.
                    objectContext.a = copy;
                    objectContext.b = row;
                    objectContext.c = maxColumnIndexValue;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    journeyRealmProxy = new JourneyRealmProxy();
                    // The proxy is cached before any values are written, so a later lookup of the
                    // same source during this copy gets it back.
                    realmModel.put(realmJourney, (RealmObjectProxy) journeyRealmProxy);
                } finally {
                    objectContext.a();
                }
            }
        }
        if (list) {
            Table table = copy.tables.getTable(RealmJourney.class);
            // The update path writes all 22 source values through the builder and ends with c();
            // what is returned is the proxy over the found row, not anything the builder produces.
            OsObjectBuilder builder = new OsObjectBuilder(table, maxColumnIndexValue.maxColumnIndexValue, clear);
            builder.a(maxColumnIndexValue.idColumnIndex, realmJourney.getId());
            builder.a(maxColumnIndexValue.vehicleIdColumnIndex, realmJourney.getVehicleId());
            builder.a(maxColumnIndexValue.statusColumnIndex, realmJourney.getStatus());
            builder.a(maxColumnIndexValue.isInZoneColumnIndex, realmJourney.getIsInZone());
            builder.a(maxColumnIndexValue.isInRangeColumnIndex, realmJourney.getIsInRange());
            builder.a(maxColumnIndexValue.isEngineOnColumnIndex, realmJourney.getIsEngineOn());
            builder.a(maxColumnIndexValue.energyLevelColumnIndex, realmJourney.getEnergyLevel());
            builder.a(maxColumnIndexValue.latColumnIndex, realmJourney.getLat());
            builder.a(maxColumnIndexValue.lonColumnIndex, realmJourney.getLon());
            builder.a(maxColumnIndexValue.canStartTripColumnIndex, realmJourney.getCanStartTrip());
            builder.a(maxColumnIndexValue.canEndTripColumnIndex, realmJourney.getCanEndTrip());
            builder.a(maxColumnIndexValue.canCancelBookingColumnIndex, realmJourney.getCanCancelBooking());
            builder.a(maxColumnIndexValue.canPauseTripColumnIndex, realmJourney.getCanPauseTrip());
            builder.a(maxColumnIndexValue.canResumeTripColumnIndex, realmJourney.getCanResumeTrip());
            builder.a(maxColumnIndexValue.bookingEndDateColumnIndex, realmJourney.getBookingEndDate());
            builder.a(maxColumnIndexValue.bleDeviceNameColumnIndex, realmJourney.getBleDeviceName());
            builder.a(maxColumnIndexValue.bleSessionKeyColumnIndex, realmJourney.getBleSessionKey());
            builder.a(maxColumnIndexValue.bleTokenColumnIndex, realmJourney.getBleToken());
            builder.a(maxColumnIndexValue.lastActiveDateColumnIndex, realmJourney.getLastActiveDate());
            builder.a(maxColumnIndexValue.preAuthEnabledColumnIndex, realmJourney.getPreAuthEnabled());
            builder.a(maxColumnIndexValue.isCancelingPreAuthColumnIndex, realmJourney.getIsCancelingPreAuth());
            builder.a(maxColumnIndexValue.isBleDataSourceColumnIndex, realmJourney.getIsBleDataSource());
            builder.c();
        } else {
            // A second cache check runs before inserting, so no new row is built for a source that
            // is already mapped.
            RealmObjectProxy cachedProxy = realmModel.get(realmJourney);
            if (cachedProxy != null) {
                journeyRealmProxy = (RealmJourney) cachedProxy;
            } else {
                Table table = copy.tables.getTable(RealmJourney.class);
                // On the insert path every column, id included, comes from the source's getters; a
                // null getter result is passed on to the builder as null.
                OsObjectBuilder builder = new OsObjectBuilder(table, maxColumnIndexValue.maxColumnIndexValue, clear);
                builder.a(maxColumnIndexValue.idColumnIndex, realmJourney.getId());
                builder.a(maxColumnIndexValue.vehicleIdColumnIndex, realmJourney.getVehicleId());
                builder.a(maxColumnIndexValue.statusColumnIndex, realmJourney.getStatus());
                builder.a(maxColumnIndexValue.isInZoneColumnIndex, realmJourney.getIsInZone());
                builder.a(maxColumnIndexValue.isInRangeColumnIndex, realmJourney.getIsInRange());
                builder.a(maxColumnIndexValue.isEngineOnColumnIndex, realmJourney.getIsEngineOn());
                builder.a(maxColumnIndexValue.energyLevelColumnIndex, realmJourney.getEnergyLevel());
                builder.a(maxColumnIndexValue.latColumnIndex, realmJourney.getLat());
                builder.a(maxColumnIndexValue.lonColumnIndex, realmJourney.getLon());
                builder.a(maxColumnIndexValue.canStartTripColumnIndex, realmJourney.getCanStartTrip());
                builder.a(maxColumnIndexValue.canEndTripColumnIndex, realmJourney.getCanEndTrip());
                builder.a(maxColumnIndexValue.canCancelBookingColumnIndex, realmJourney.getCanCancelBooking());
                builder.a(maxColumnIndexValue.canPauseTripColumnIndex, realmJourney.getCanPauseTrip());
                builder.a(maxColumnIndexValue.canResumeTripColumnIndex, realmJourney.getCanResumeTrip());
                builder.a(maxColumnIndexValue.bookingEndDateColumnIndex, realmJourney.getBookingEndDate());
                builder.a(maxColumnIndexValue.bleDeviceNameColumnIndex, realmJourney.getBleDeviceName());
                builder.a(maxColumnIndexValue.bleSessionKeyColumnIndex, realmJourney.getBleSessionKey());
                builder.a(maxColumnIndexValue.bleTokenColumnIndex, realmJourney.getBleToken());
                builder.a(maxColumnIndexValue.lastActiveDateColumnIndex, realmJourney.getLastActiveDate());
                builder.a(maxColumnIndexValue.preAuthEnabledColumnIndex, realmJourney.getPreAuthEnabled());
                builder.a(maxColumnIndexValue.isCancelingPreAuthColumnIndex, realmJourney.getIsCancelingPreAuth());
                builder.a(maxColumnIndexValue.isBleDataSourceColumnIndex, realmJourney.getIsBleDataSource());
                // Here builder.a() returns the new UncheckedRow that the proxy below wraps, in
                // contrast to the c() call that ends the update path.
                UncheckedRow row = builder.a();
                // Wrap the newly created row in a managed proxy
                BaseRealm.ObjectContext newObjectContext = (BaseRealm.ObjectContext) BaseRealm.LOCAL_CONTEXT.get();
                // Column info comes from the schema after checkColumnInfo, rather than from
                // maxColumnIndexValue as on the update path.
                RealmSchema schema = copy.getSchema();
                schema.checkColumnInfo();
                ColumnInfoBase columnInfo = schema.columnIndices.getColumnInfo(RealmJourney.class);
                List<String> excludeFields = Collections.emptyList();
                newObjectContext.a = copy;
                newObjectContext.b = row;
                newObjectContext.c = columnInfo;
                newObjectContext.d = false;
                newObjectContext.e = excludeFields;
                JourneyRealmProxy newProxy = new JourneyRealmProxy();
                // Runs once the proxy exists, matching the finally step of the update path, before
                // the proxy is cached and returned.
                newObjectContext.a();
                // The source is mapped to its new proxy so later references to it in the same copy
                // resolve to this row.
                realmModel.put(realmJourney, newProxy);
                journeyRealmProxy = newProxy;
            }
        }
        return journeyRealmProxy;
    }

    /**
     * Copies a row's values into a plain RealmJourney; map stores, for each source, the copy and
     * the shallowest depth at which it was filled.
     */
    public static RealmJourney createDetachedCopy(RealmJourney realmJourney, int currentDepth, int depthLimit, Map<RealmModel, RealmObjectProxy.CachedObject<RealmModel>> map) {
        RealmJourney realmJourney2;
        // Beyond depthLimit, or with a null source, the result is null; for example, currentDepth
        // 3 with depthLimit 2 returns null.
        if (currentDepth > depthLimit || realmJourney == null) {
            return null;
        }
        RealmObjectProxy.CachedObject<RealmModel> cachedObject = map.get(realmJourney);
        if (cachedObject == null) {
            realmJourney2 = new RealmJourney();
            map.put(realmJourney, new RealmObjectProxy.CachedObject<>(currentDepth, realmJourney2));
        } else {
            // A cached copy filled at the same or a shallower depth is returned unchanged; a
            // shallower visit refills it. For example, cached at maxDepth 3 and reached again at
            // depth 1, the test 1 >= 3 fails, maxDepth drops to 1 and all 22 values are copied
            // again.
            if (currentDepth >= cachedObject.maxDepth) {
                return (RealmJourney) cachedObject.object;
            }
            RealmJourney realmJourney3 = (RealmJourney) cachedObject.object;
            cachedObject.maxDepth = currentDepth;
            realmJourney2 = realmJourney3;
        }
        // Values are read through the source's getters, so when the source is a JourneyRealmProxy
        // each read runs that accessor's validity check; the target receives them through
        // RealmJourney's own setters.
        realmJourney2.setId(realmJourney.getId());
        realmJourney2.setVehicleId(realmJourney.getVehicleId());
        realmJourney2.setStatus(realmJourney.getStatus());
        realmJourney2.setIsInZone(realmJourney.getIsInZone());
        realmJourney2.setIsInRange(realmJourney.getIsInRange());
        realmJourney2.setIsEngineOn(realmJourney.getIsEngineOn());
        realmJourney2.setEnergyLevel(realmJourney.getEnergyLevel());
        realmJourney2.setLat(realmJourney.getLat());
        realmJourney2.setLon(realmJourney.getLon());
        realmJourney2.setCanStartTrip(realmJourney.getCanStartTrip());
        realmJourney2.setCanEndTrip(realmJourney.getCanEndTrip());
        realmJourney2.setCanCancelBooking(realmJourney.getCanCancelBooking());
        realmJourney2.setCanPauseTrip(realmJourney.getCanPauseTrip());
        realmJourney2.setCanResumeTrip(realmJourney.getCanResumeTrip());
        realmJourney2.setBookingEndDate(realmJourney.getBookingEndDate());
        realmJourney2.setBleDeviceName(realmJourney.getBleDeviceName());
        realmJourney2.setBleSessionKey(realmJourney.getBleSessionKey());
        realmJourney2.setBleToken(realmJourney.getBleToken());
        realmJourney2.setLastActiveDate(realmJourney.getLastActiveDate());
        realmJourney2.setPreAuthEnabled(realmJourney.getPreAuthEnabled());
        realmJourney2.setIsCancelingPreAuth(realmJourney.getIsCancelingPreAuth());
        realmJourney2.setIsBleDataSource(realmJourney.getIsBleDataSource());
        // This is the same object stored in map, so a caller holding the cached reference sees the
        // refilled values.
        return realmJourney2;
    }
}

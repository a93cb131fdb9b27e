/*
 * Maps the RlmVehicleModel model onto a Realm table named "RlmVehicleModel" with eight columns: an
 * integer id used to find existing rows, two more integers and five strings. A static block builds
 * the schema description, VehicleModelColumnInfo resolves property names to column indices, and
 * each proxy accesses its row through proxyState with those indices. copyOrUpdate produces a
 * managed proxy by matching an existing row on id or by inserting a new row. createDetachedCopy
 * copies values back into a plain RlmVehicleModel. Both methods rely on a caller-owned cache to
 * map each source object to a single result.
 */
package app.journey2;

import app.data.rlm.RlmVehicleModel;
import app.journey2.internal.ColumnInfoBase;
import app.journey2.internal.ProxyObjectRow;
import app.journey2.internal.RealmObjectProxy;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class VehicleModelProxy extends RlmVehicleModel implements RealmObjectProxy, VehicleModelRealmInterface {

    /**
     * Holds the column index of each RlmVehicleModel property in the opened schema. Accessors and
     * copyOrUpdate locate cells only through these fields, so the names passed to addColumnDetails
     * have to match those declared in the static block.
     */
    public static final class VehicleModelColumnInfo extends ColumnInfoBase {

        public long idColumn;
        public long nameColumn;
        public long energyTypeColumn;
        public long autonomyColumn;
        public long seatsColumn;
        public long iconUrlColumn;
        public long lastActiveDateColumn;
        public long priceColumn;
        public long maxColumnIndex;

        public VehicleModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 equals the number of addColumnDetails calls that follow.
            super(8, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RlmVehicleModel");
            this.idColumn = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.nameColumn = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.energyTypeColumn = this.addColumnDetails("energyType", "energyType", objectSchemaInfo);
            this.autonomyColumn = this.addColumnDetails("autonomy", "autonomy", objectSchemaInfo);
            this.seatsColumn = this.addColumnDetails("seats", "seats", objectSchemaInfo);
            this.iconUrlColumn = this.addColumnDetails("iconUrl", "iconUrl", objectSchemaInfo);
            this.lastActiveDateColumn = this.addColumnDetails("lastActiveDate", "lastActiveDate", objectSchemaInfo);
            this.priceColumn = this.addColumnDetails("price", "price", objectSchemaInfo);
            // Read after the columns are added; copyOrUpdate hands it to every OsObjectBuilder it
            // creates.
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        @Override
        public final void copyColumnInfo(ColumnInfoBase src, ColumnInfoBase dst) {
            // Both casts require VehicleModelColumnInfo; any other subclass of ColumnInfoBase
            // throws ClassCastException.
            final VehicleModelColumnInfo srcInfo = (VehicleModelColumnInfo) src;
            final VehicleModelColumnInfo dstInfo = (VehicleModelColumnInfo) dst;
            dstInfo.idColumn = srcInfo.idColumn;
            dstInfo.nameColumn = srcInfo.nameColumn;
            dstInfo.energyTypeColumn = srcInfo.energyTypeColumn;
            dstInfo.autonomyColumn = srcInfo.autonomyColumn;
            dstInfo.seatsColumn = srcInfo.seatsColumn;
            dstInfo.iconUrlColumn = srcInfo.iconUrlColumn;
            dstInfo.lastActiveDateColumn = srcInfo.lastActiveDateColumn;
            dstInfo.priceColumn = srcInfo.priceColumn;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Filled by injectProxyState from the thread's object context and null before that.
     */
    public VehicleModelColumnInfo columnInfo;
    /**
     * Every accessor dereferences this state, so injectProxyState must have run before any getter
     * or setter is called.
     */
    public ProxyState<RlmVehicleModel> proxyState;
    public static final OsObjectSchemaInfo schemaInfo;

    static {
        // Declares id, autonomy and seats as integers and the other five properties as strings. id
        // is the only property registered with the first two flags set, which fits its use as the
        // lookup key in copyOrUpdate and the fixed field in setId.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RlmVehicleModel", 8, 0);
        builder.a("id", RealmFieldType.INTEGER, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("energyType", RealmFieldType.STRING, false, false, false);
        builder.a("autonomy", RealmFieldType.INTEGER, false, false, false);
        builder.a("seats", RealmFieldType.INTEGER, false, false, false);
        builder.a("iconUrl", RealmFieldType.STRING, false, false, false);
        builder.a("lastActiveDate", RealmFieldType.STRING, false, false, false);
        builder.a("price", RealmFieldType.STRING, false, false, false);
        schemaInfo = builder.a();
    }

    /**
     * The body relies on proxyState already being injected. copyOrUpdate fills the thread's object
     * context with realm, row and column info right before each construction so that this holds.
     */
    public VehicleModelProxy() {
        this.proxyState.finishConstruction();
    }

    @Override
    public void injectProxyState() {
        // The early return leaves a proxy that already wraps a row bound to it.
        if (this.proxyState != null) {
            return;
        }
        // This thread-held context is filled by copyOrUpdate just before construction and cleared
        // just after, so it describes the row being wrapped.
        final BaseRealm.ObjectContext context = (BaseRealm.ObjectContext) BaseRealm.objectContextHolder.get();
        this.columnInfo = (VehicleModelColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<>(this);
        this.proxyState.realm = context.realm;
        this.proxyState.row = context.row;
        this.proxyState.acceptDefaultValue = context.acceptDefaultValue;
        this.proxyState.excludeFields = context.excludeFields;
    }
    
    @Override
	public ProxyState<?> getProxyState() {
        return this.proxyState;
    }

    @Override
	public Integer getId() {
        this.proxyState.realm.checkIfValid();
        // A null cell is checked first so that it comes back as null rather than as a number.
        if (this.proxyState.row.isNull(this.columnInfo.idColumn)) {
            return null;
        }
        // The stored long is narrowed to int, keeping only its low 32 bits. A stored value of
        // 2^32+7 comes back as 7.
        return (int) this.proxyState.row.getLong(this.columnInfo.idColumn);
    }

    @Override
    public void setId(Integer value) {
        // The primary key may only be set while the object is being constructed
        if (this.proxyState.constructed) {
        } else {
            this.proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
	public String getName() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.nameColumn);
    }

    @Override
    public void setName(String value) {
        // With constructed false, the value is written directly into the row after a realm check.
        // With constructed true, it is written only when acceptDefaultValue is set, through the
        // table call whose last flag is true, and is ignored otherwise.
        if (!this.proxyState.constructed) {
            this.proxyState.realm.checkIfValid();
            // A null value goes through setNull, because setString is given only non-null text.
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.nameColumn);
                return;
            }
            this.proxyState.row.setString(this.columnInfo.nameColumn, value);
        } else if (this.proxyState.acceptDefaultValue) {
            ProxyObjectRow row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.nameColumn, row.getIndex(), true);
                return;
            }
            row.getTable().a(this.columnInfo.nameColumn, row.getIndex(), value, true);
        }
    }

    @Override
	public String getEnergyType() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.energyTypeColumn);
    }

    @Override
    public void setEnergyType(String value) {
        // Follows the same two-path write as setName, for the energy type column.
        if (!this.proxyState.constructed) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.energyTypeColumn);
                return;
            }
            this.proxyState.row.setString(this.columnInfo.energyTypeColumn, value);
        } else if (this.proxyState.acceptDefaultValue) {
            ProxyObjectRow row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.energyTypeColumn, row.getIndex(), true);
                return;
            }
            row.getTable().a(this.columnInfo.energyTypeColumn, row.getIndex(), value, true);
        }
    }

    @Override
	public Integer getAutonomy() {
        this.proxyState.realm.checkIfValid();
        // A null cell yields null; otherwise the long is cut down to int in the same way as getId.
        if (this.proxyState.row.isNull(this.columnInfo.autonomyColumn)) {
            return null;
        }
        return (int) this.proxyState.row.getLong(this.columnInfo.autonomyColumn);
    }

    @Override
    public void setAutonomy(Integer value) {
        // Follows the same two-path write as the string setters, but stores the number as a long.
        // A null value still clears the cell.
        if (!this.proxyState.constructed) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.autonomyColumn);
                return;
            }
            this.proxyState.row.setLong(this.columnInfo.autonomyColumn, value.intValue());
        } else if (this.proxyState.acceptDefaultValue) {
            ProxyObjectRow row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.autonomyColumn, row.getIndex(), true);
                return;
            }
            // Non-null numbers go through the table's b call, while the string columns use a; the
            // null case shares a with them.
            row.getTable().b(this.columnInfo.autonomyColumn, row.getIndex(), value.intValue(), true);
        }
    }

    @Override
	public Integer getSeats() {
        this.proxyState.realm.checkIfValid();
        if (this.proxyState.row.isNull(this.columnInfo.seatsColumn)) {
            return null;
        }
        // The seats cell is read as a long and narrowed to int, so only its low 32 bits survive.
        return (int) this.proxyState.row.getLong(this.columnInfo.seatsColumn);
    }

    @Override
    public void setSeats(Integer value) {
        // Uses the same numeric write as setAutonomy, for the seats column.
        if (!this.proxyState.constructed) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.seatsColumn);
                return;
            }
            this.proxyState.row.setLong(this.columnInfo.seatsColumn, value.intValue());
        } else if (this.proxyState.acceptDefaultValue) {
            ProxyObjectRow row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.seatsColumn, row.getIndex(), true);
                return;
            }
            row.getTable().b(this.columnInfo.seatsColumn, row.getIndex(), value.intValue(), true);
        }
    }

    @Override
	public String getIconUrl() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.iconUrlColumn);
    }

    @Override
    public void setIconUrl(String value) {
        // Uses the same two-path string write as setName, for the icon URL column.
        if (!this.proxyState.constructed) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.iconUrlColumn);
                return;
            }
            this.proxyState.row.setString(this.columnInfo.iconUrlColumn, value);
        } else if (this.proxyState.acceptDefaultValue) {
            ProxyObjectRow row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.iconUrlColumn, row.getIndex(), true);
                return;
            }
            row.getTable().a(this.columnInfo.iconUrlColumn, row.getIndex(), value, true);
        }
    }

    @Override
	public String getLastActiveDate() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.lastActiveDateColumn);
    }

    @Override
    public void setLastActiveDate(String value) {
        // Uses the same two-path string write as setName. The date is stored as plain text, with
        // no parsing.
        if (!this.proxyState.constructed) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.lastActiveDateColumn);
                return;
            }
            this.proxyState.row.setString(this.columnInfo.lastActiveDateColumn, value);
        } else if (this.proxyState.acceptDefaultValue) {
            ProxyObjectRow row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.lastActiveDateColumn, row.getIndex(), true);
                return;
            }
            row.getTable().a(this.columnInfo.lastActiveDateColumn, row.getIndex(), value, true);
        }
    }

    @Override
	public String getPrice() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.priceColumn);
    }

    @Override
    public void setPrice(String value) {
        // Uses the same two-path string write as setName. The price is kept as text, so no numeric
        // rounding takes place.
        if (!this.proxyState.constructed) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.priceColumn);
                return;
            }
            this.proxyState.row.setString(this.columnInfo.priceColumn, value);
        } else if (this.proxyState.acceptDefaultValue) {
            ProxyObjectRow row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.priceColumn, row.getIndex(), true);
                return;
            }
            row.getTable().a(this.columnInfo.priceColumn, row.getIndex(), value, true);
        }
    }


    public static VehicleModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VehicleModelColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed RlmVehicleModel for object. That is the object itself if its realm has the
     * same path, a cached proxy if this source was converted before, a proxy over the row whose id
     * matches when update is true, or a proxy over a newly built row. Example: update is true with
     * id 42 and no row has 42, so the lookup returns -1 and a new row is inserted.
     */
    public static RlmVehicleModel copyOrUpdate(RealmInstance realm, VehicleModelColumnInfo columnInfo, RlmVehicleModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlags> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().realm != null) {
                BaseRealm otherRealm = proxy.getProxyState().realm;
                // Objects held by a realm on another thread are refused before anything is read or
                // written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm
                if (otherRealm.configuration.path.equals(realm.configuration.path)) {
                    return object;
                }
            }
        }
        final BaseRealm.ObjectContext context = (BaseRealm.ObjectContext) BaseRealm.objectContextHolder.get();
        boolean canUpdate = update;
        // A hit returns the proxy already made for this source, so repeated references to it
        // produce no second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RlmVehicleModel) cachedRealmObject;
        }
        RlmVehicleModel realmObject = null;
        if (canUpdate) {
            final Table table = realm.schema.getTable(RlmVehicleModel.class);
            final long pkColumnIndex = columnInfo.idColumn;
            final Number pkValue = object.getId();
            // A null id uses the single-argument lookup. A non-null id is widened to long and
            // searched with nativeFindFirstInt. Both return -1 when no row matches.
            final long rowIndex = pkValue == null ? table.a(pkColumnIndex) : Table.nativeFindFirstInt(table.a, pkColumnIndex, pkValue.longValue());
            if (rowIndex == -1) {
                // With no row for that id, the method falls back to inserting even though update
                // was requested.
                canUpdate = false;
            } else {
                try {
                    final UncheckedRow row = table.f(rowIndex);
                    // These assignments have to precede new VehicleModelProxy(), because the
                    // constructor's proxy state is taken from this context.
                    context.realm = realm;
                    context.row = row;
                    context.columnInfo = columnInfo;
                    context.acceptDefaultValue = false;
                    context.excludeFields = Collections.emptyList();
                    realmObject = new VehicleModelProxy();
                    ((Map) cache).put(object, realmObject);
                } finally {
                    // Clearing in finally empties the context even if construction throws.
                    context.clear();
                }
            }
        }
        if (canUpdate) {
            Table table = realm.schema.getTable(RlmVehicleModel.class);
            // Every column, id included, is set from object, so the matched row is written over
            // with the source's values.
            final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.a(columnInfo.idColumn, object.getId());
            builder.a(columnInfo.nameColumn, object.getName());
            builder.a(columnInfo.energyTypeColumn, object.getEnergyType());
            builder.a(columnInfo.autonomyColumn, object.getAutonomy());
            builder.a(columnInfo.seatsColumn, object.getSeats());
            builder.a(columnInfo.iconUrlColumn, object.getIconUrl());
            builder.a(columnInfo.lastActiveDateColumn, object.getLastActiveDate());
            builder.a(columnInfo.priceColumn, object.getPrice());
            builder.c();
        } else {
            // The top-of-method lookup already returned on a hit, so an entry here could only have
            // appeared since then.
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (RlmVehicleModel) cachedCopy;
            } else {
                Table table = realm.schema.getTable(RlmVehicleModel.class);
                final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
                builder.a(columnInfo.idColumn, object.getId());
                builder.a(columnInfo.nameColumn, object.getName());
                builder.a(columnInfo.energyTypeColumn, object.getEnergyType());
                builder.a(columnInfo.autonomyColumn, object.getAutonomy());
                builder.a(columnInfo.seatsColumn, object.getSeats());
                builder.a(columnInfo.iconUrlColumn, object.getIconUrl());
                builder.a(columnInfo.lastActiveDateColumn, object.getLastActiveDate());
                builder.a(columnInfo.priceColumn, object.getPrice());
                // Finishing the builder returns the new row for the proxy below to wrap.
                final UncheckedRow row = builder.a();
                final BaseRealm.ObjectContext newContext = (BaseRealm.ObjectContext) BaseRealm.objectContextHolder.get();
                RealmSchema schema = realm.schema;
                schema.checkIndicesAvailable();
                // The new proxy takes its column info from the schema's index cache rather than
                // from the columnInfo argument.
                ColumnInfoBase newColumnInfo = schema.columnIndices.getColumnInfo(RlmVehicleModel.class);
                newContext.realm = realm;
                newContext.row = row;
                newContext.columnInfo = newColumnInfo;
                newContext.acceptDefaultValue = false;
                newContext.excludeFields = Collections.emptyList();
                realmObject = new VehicleModelProxy();
                // The context is emptied once the proxy holds its own state, so the next
                // construction starts clean.
                newContext.clear();
                ((Map) cache).put(object, realmObject);
            }
        }
        return realmObject;
    }

    /**
     * Copies a managed vehicle model into a new plain RlmVehicleModel, keeping one copy per source
     * in cache and its shallowest depth in minDepth. Example with maxDepth 1: reached first at
     * depth 1, the copy is cached with minDepth 1. Reached again at depth 0, it is refilled and
     * minDepth becomes 0. Reached at depth 2, null is returned before the cache is consulted.
     */
    public static RlmVehicleModel createDetachedCopy(RlmVehicleModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CachedObject<RealmModel>> cache) {
        CachedObject cachedObject;
        RlmVehicleModel unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new RlmVehicleModel();
            // The new copy is cached with the current depth before any field is copied into it.
            cache.put(realmObject, new CachedObject<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            // When a copy already exists at this depth or shallower, it is returned as it is,
            // without copying the fields again.
            return (RlmVehicleModel) cachedObject.object;
        } else {
            unmanagedObject = (RlmVehicleModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        unmanagedObject.setId(realmObject.getId());
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setEnergyType(realmObject.getEnergyType());
        // The numeric fields pass through as Integer, so a null autonomy or seats value in the
        // source stays null in the copy.
        unmanagedObject.setAutonomy(realmObject.getAutonomy());
        unmanagedObject.setSeats(realmObject.getSeats());
        unmanagedObject.setIconUrl(realmObject.getIconUrl());
        unmanagedObject.setLastActiveDate(realmObject.getLastActiveDate());
        unmanagedObject.setPrice(realmObject.getPrice());
        return unmanagedObject;
    }

}

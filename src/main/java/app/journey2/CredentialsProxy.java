/*
 * Maps the RealmCredentials model onto a Realm table named "RlmCredentials" with five string
 * columns, where login is the key used to find existing rows. The static block builds the schema
 * description, CredentialsColumnInfo resolves each property to a column index, and each proxy
 * reads and writes its own row through proxyState using those indices. copyOrUpdate turns a source
 * object into a managed proxy, either by matching an existing row by login or by building a new
 * row. createDetachedCopy goes the other way and copies field values into a plain
 * RealmCredentials. Both methods take a caller-owned cache so that one source object yields one
 * result.
 */
package app.journey2;

import app.data.rlm.RealmCredentials;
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

public class CredentialsProxy extends RealmCredentials implements RealmObjectProxy, CredentialsRealmInterface {

    /**
     * Holds the column index of each RlmCredentials property in the opened schema. Getters,
     * setters and copyOrUpdate reach row cells only through these fields, so every name passed to
     * addColumnDetails has to match a property registered in the static block.
     */
    public static final class CredentialsColumnInfo extends ColumnInfoBase {
        public long loginColumn;
        public long grantTypeColumn;
        public long refreshTokenColumn;
        public long tokenValidityColumn;
        public long accessTokenColumn;
        public long maxColumnIndex;

        public CredentialsColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 matches the five addColumnDetails calls below; adding a column means raising
            // it as well.
            super(5, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RlmCredentials");
            this.loginColumn = this.addColumnDetails("login", "login", objectSchemaInfo);
            this.grantTypeColumn = this.addColumnDetails("grantType", "grantType", objectSchemaInfo);
            this.refreshTokenColumn = this.addColumnDetails("refreshToken", "refreshToken", objectSchemaInfo);
            this.tokenValidityColumn = this.addColumnDetails("tokenValidity", "tokenValidity", objectSchemaInfo);
            this.accessTokenColumn = this.addColumnDetails("accessToken", "accessToken", objectSchemaInfo);
            // Read after every column is registered; copyOrUpdate passes it to each
            // OsObjectBuilder it creates.
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        /**
         * Copies the column details from source to destination.
         *
         * @param src  the source column info.
         * @param dst  the destination column info.
         */
        @Override
        public final void copyColumnInfo(ColumnInfoBase src, ColumnInfoBase dst) {
            // Both casts assume CredentialsColumnInfo, so passing any other ColumnInfoBase
            // subclass throws ClassCastException before anything is copied.
            final CredentialsColumnInfo srcInfo = (CredentialsColumnInfo) src;
            final CredentialsColumnInfo dstInfo = (CredentialsColumnInfo) dst;
            dstInfo.loginColumn = srcInfo.loginColumn;
            dstInfo.grantTypeColumn = srcInfo.grantTypeColumn;
            dstInfo.refreshTokenColumn = srcInfo.refreshTokenColumn;
            dstInfo.tokenValidityColumn = srcInfo.tokenValidityColumn;
            dstInfo.accessTokenColumn = srcInfo.accessTokenColumn;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Assigned only in injectProxyState from the thread's object context, and null until then.
     */
    public CredentialsColumnInfo columnInfo;
    /**
     * Carries the realm, row, default-value flag and excluded fields that this proxy works
     * against. Every getter and setter dereferences it, so it has to be injected before the first
     * access.
     */
    public ProxyState<RealmCredentials> proxyState;
    public static final OsObjectSchemaInfo schemaInfo;
    static {
        // Declares the five string properties. login is the only one registered with the first two
        // flags set, which fits its use as the lookup key in copyOrUpdate and the fixed field in
        // setLogin.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RlmCredentials", 5, 0);

        builder.a("login", RealmFieldType.STRING, true, true, false);
        builder.a("grantType", RealmFieldType.STRING, false, false, false);
        builder.a("refreshToken", RealmFieldType.STRING, false, false, false);
        builder.a("tokenValidity", RealmFieldType.STRING, false, false, false);
        builder.a("accessToken", RealmFieldType.STRING, false, false, false);

        schemaInfo = builder.a();
    }

    /**
     * The body already uses proxyState, so injectProxyState must have filled it by this point.
     * copyOrUpdate loads the thread's object context with realm, row and column info right before
     * each new CredentialsProxy() for that reason.
     */
    public CredentialsProxy() {
        this.proxyState.finishConstruction();
    }

    public static CredentialsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CredentialsColumnInfo(schemaInfo);
    }

    @Override
    public void injectProxyState() {
        // The early return keeps a second call from rebinding a proxy that already wraps a row.
        if (this.proxyState != null) {
            return;
        }
        // A thread-held holder that copyOrUpdate fills just before constructing a proxy and clears
        // just after. Reading it here picks up the realm, row and column info for the row being
        // wrapped.
        final BaseRealm.ObjectContext context = (BaseRealm.ObjectContext) BaseRealm.objectContextHolder.get();
        this.columnInfo = (CredentialsColumnInfo) context.columnInfo;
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
    public String getLogin() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.loginColumn);
    }

    @Override
    public void setLogin(String value) {
        // The primary key may only be set while the object is being constructed
        if (this.proxyState.constructed) {
        } else {
            this.proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'login' cannot be changed after object was created.");
        }
    }

    @Override
    public String getGrantType() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.grantTypeColumn);
    }

    @Override
    public void setGrantType(String value) {
        // There are two write paths. With constructed false, the realm is checked and the value
        // goes straight into the row. With constructed true, the value is written only when
        // acceptDefaultValue is set, through the table call whose last flag is true; otherwise it
        // is dropped without error.
        if (!this.proxyState.constructed) {
            this.proxyState.realm.checkIfValid();
            // A null value clears the cell with setNull instead of being handed to setString.
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.grantTypeColumn);
                return;
            }
            this.proxyState.row.setString(this.columnInfo.grantTypeColumn, value);
        } else if (this.proxyState.acceptDefaultValue) {
            ProxyObjectRow row = this.proxyState.row;
            if (value == null) {
                // The null and non-null table calls differ only in the value argument; both
                // address this row by its index.
                row.getTable().a(this.columnInfo.grantTypeColumn, row.getIndex(), true);
                return;
            }
            row.getTable().a(this.columnInfo.grantTypeColumn, row.getIndex(), value, true);
        }
    }

    @Override
    public String getRefreshToken() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.refreshTokenColumn);
    }

    @Override
    public void setRefreshToken(String value) {
        // Uses the same two-path write as setGrantType, aimed at the refresh token column.
        if (!this.proxyState.constructed) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.refreshTokenColumn);
                return;
            }
            this.proxyState.row.setString(this.columnInfo.refreshTokenColumn, value);
        } else if (this.proxyState.acceptDefaultValue) {
            ProxyObjectRow row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.refreshTokenColumn, row.getIndex(), true);
                return;
            }
            row.getTable().a(this.columnInfo.refreshTokenColumn, row.getIndex(), value, true);
        }
    }

    @Override
    public String getTokenValidity() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.tokenValidityColumn);
    }

    @Override
    public void setTokenValidity(String value) {
        // Uses the same two-path write as setGrantType, aimed at the token validity column.
        if (!this.proxyState.constructed) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.tokenValidityColumn);
                return;
            }
            this.proxyState.row.setString(this.columnInfo.tokenValidityColumn, value);
        } else if (this.proxyState.acceptDefaultValue) {
            ProxyObjectRow row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.tokenValidityColumn, row.getIndex(), true);
                return;
            }
            row.getTable().a(this.columnInfo.tokenValidityColumn, row.getIndex(), value, true);
        }
    }

    @Override
    public String getAccessToken() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.accessTokenColumn);
    }

    @Override
    public void setAccessToken(String value) {
        // Uses the same two-path write as setGrantType, aimed at the access token column.
        if (!this.proxyState.constructed) {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.accessTokenColumn);
                return;
            }
            this.proxyState.row.setString(this.columnInfo.accessTokenColumn, value);
        } else if (this.proxyState.acceptDefaultValue) {
            ProxyObjectRow row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.accessTokenColumn, row.getIndex(), true);
                return;
            }
            row.getTable().a(this.columnInfo.accessTokenColumn, row.getIndex(), value, true);
        }
    }

    /**
     * Returns a managed RealmCredentials for object. That is the object itself if it already
     * belongs to this realm's path, the cached result if this object was converted before, a proxy
     * over an existing row with the same login when update is true, or else a proxy over a newly
     * built row. Example: update is true and a row with login "a" exists, so that row is wrapped,
     * cached, and then written with object's five values.
     */
    public static RealmCredentials copyOrUpdate(RealmInstance realm, CredentialsColumnInfo columnInfo, RealmCredentials object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlags> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().realm != null) {
                BaseRealm otherRealm = proxy.getProxyState().realm;
                // An object held by a realm on another thread is rejected before any lookup or
                // write.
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
        // A hit means this source was already converted with the same cache, so the earlier proxy
        // is returned and nothing is written again.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmCredentials) cachedRealmObject;
        }
        RealmCredentials realmObject = null;
        if (canUpdate) {
            final Table table = realm.schema.getTable(RealmCredentials.class);
            final long pkColumnIndex = columnInfo.loginColumn;
            final String pkValue = object.getLogin();
            // A null login goes through the single-argument lookup and a non-null one through the
            // value lookup. Either returns -1 when no row carries that key.
            final long rowIndex = pkValue == null ? table.a(pkColumnIndex) : table.a(pkColumnIndex, pkValue);
            if (rowIndex == -1) {
                // Without a matching row, the method falls through to the insert branch even
                // though update was requested.
                canUpdate = false;
            } else {
                try {
                    final UncheckedRow row = table.f(rowIndex);
                    // The context must be filled before new CredentialsProxy(), because the proxy
                    // takes its realm, row and column info from it while being constructed.
                    context.realm = realm;
                    context.row = row;
                    context.columnInfo = columnInfo;
                    context.acceptDefaultValue = false;
                    context.excludeFields = Collections.emptyList();
                    realmObject = new CredentialsProxy();
                    ((Map) cache).put(object, realmObject);
                } finally {
                    // Clearing in finally means a failed construction still leaves the thread's
                    // context empty for the next proxy.
                    context.clear();
                }
            }
        }
        if (canUpdate) {
            Table table = realm.schema.getTable(RealmCredentials.class);
            // All five columns are written from object, login included, so the matched row ends up
            // holding object's values.
            final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.a(columnInfo.loginColumn, object.getLogin());
            builder.a(columnInfo.grantTypeColumn, object.getGrantType());
            builder.a(columnInfo.refreshTokenColumn, object.getRefreshToken());
            builder.a(columnInfo.tokenValidityColumn, object.getTokenValidity());
            builder.a(columnInfo.accessTokenColumn, object.getAccessToken());
            builder.c();
        } else {
            // The cache was already consulted at the top, so at this point it can only hold an
            // entry added since then.
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (RealmCredentials) cachedCopy;
            } else {
                Table table = realm.schema.getTable(RealmCredentials.class);
                final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
                builder.a(columnInfo.loginColumn, object.getLogin());
                builder.a(columnInfo.grantTypeColumn, object.getGrantType());
                builder.a(columnInfo.refreshTokenColumn, object.getRefreshToken());
                builder.a(columnInfo.tokenValidityColumn, object.getTokenValidity());
                builder.a(columnInfo.accessTokenColumn, object.getAccessToken());
                // Finishing the builder returns the new row, which the proxy below wraps.
                final UncheckedRow row = builder.a();
                final BaseRealm.ObjectContext newContext = (BaseRealm.ObjectContext) BaseRealm.objectContextHolder.get();
                RealmSchema schema = realm.getSchema();
                // The new proxy's column info comes from the schema's index cache, not from the
                // columnInfo argument.
                schema.checkIndicesAvailable();
                ColumnInfoBase newColumnInfo = schema.columnIndices.getColumnInfo(RealmCredentials.class);
                newContext.realm = realm;
                newContext.row = row;
                newContext.columnInfo = newColumnInfo;
                newContext.acceptDefaultValue = false;
                newContext.excludeFields = Collections.emptyList();
                CredentialsProxy newProxy = new CredentialsProxy();
                // The context is cleared once the proxy holds its own state, so the next
                // construction starts from empty fields.
                newContext.clear();
                cache.put(object, newProxy);
                realmObject = newProxy;
            }
        }
        return realmObject;
    }

    /**
     * Copies a managed object into a new plain RealmCredentials. The cache keeps one copy per
     * source, and minDepth records the shallowest depth at which that source was reached. Example
     * with maxDepth 2: first reached at depth 2, the copy is cached with minDepth 2. Reached at
     * depth 1, it is refilled and minDepth drops to 1. Reached at depth 2 again, the cached copy
     * is returned untouched. At depth 3, null is returned before the cache is consulted.
     */
    public static RealmCredentials createDetachedCopy(RealmCredentials realmObject, int currentDepth, int maxDepth, Map<RealmModel, CachedObject<RealmModel>> cache) {
        CachedObject cachedObject;
        RealmCredentials unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new RealmCredentials();
            // The copy is registered with the current depth before its fields are filled.
            cache.put(realmObject, new CachedObject<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (RealmCredentials) cachedObject.object;
        } else {
            unmanagedObject = (RealmCredentials) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        unmanagedObject.setLogin(realmObject.getLogin());
        unmanagedObject.setGrantType(realmObject.getGrantType());
        unmanagedObject.setRefreshToken(realmObject.getRefreshToken());
        unmanagedObject.setTokenValidity(realmObject.getTokenValidity());
        unmanagedObject.setAccessToken(realmObject.getAccessToken());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid proxy prints a fixed text and never reads its row.
        if (!ProxyValidator.isValid(this)) {
            return "Invalid object";
        }
        // Builds text such as RlmCredentials =
        // proxy[{login:a},{grantType:null},{refreshToken:r},{tokenValidity:v},{accessToken:t}],
        // with a comma between field groups.
        StringBuilder stringBuilder = new StringBuilder("RlmCredentials = proxy[");
        stringBuilder.append("{login:");
        // A null field prints as the word null. Each getter runs twice, once for the test and once
        // for the value.
        stringBuilder.append(getLogin() != null ? getLogin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{grantType:");
        stringBuilder.append(getGrantType() != null ? getGrantType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{refreshToken:");
        stringBuilder.append(getRefreshToken() != null ? getRefreshToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tokenValidity:");
        stringBuilder.append(getTokenValidity() != null ? getTokenValidity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accessToken:");
        stringBuilder.append(getAccessToken() != null ? getAccessToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Identity comes from the realm path, the table name and the row index, the same three
        // values equals compares, so proxies that are equal also hash alike.
        String realmName = proxyState.realm.configuration.path;
        String tableName = proxyState.row.getTable().c();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        // Uses the 17/31 combination, where a null path or table name contributes 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its halves. An index of 2^32+3 becomes
        // 0x1_0000_0002, and the cast keeps 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The classes must match exactly, so a plain RealmCredentials is never equal to a proxy.
        if (CredentialsProxy.class != o.getClass()) return false;

        CredentialsProxy aCredentials = (CredentialsProxy) o;

        String thisRealmPath = this.proxyState.realm.configuration.path;
        String aRealmPath = aCredentials.proxyState.realm.configuration.path;
        // Paths are compared null-safely, and two null paths count as equal.
        if (thisRealmPath != null ? !thisRealmPath.equals(aRealmPath) : aRealmPath != null) {
            return false;
        }
        String thisTableName = this.proxyState.row.getTable().c();
        String aTableName = aCredentials.proxyState.row.getTable().c();
        if (thisTableName != null ? !thisTableName.equals(aTableName) : aTableName != null) {
            return false;
        }

        // With the realm and table already matched, equality comes down to wrapping the same row
        // index.
        return this.proxyState.row.getIndex() == aCredentials.proxyState.row.getIndex();
    }
}

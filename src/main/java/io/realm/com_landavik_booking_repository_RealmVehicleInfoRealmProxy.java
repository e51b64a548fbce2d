/*
 * Turns RealmVehicleInfo into a proxied model holding one ProxyState and a group of static methods
 * for that type. getExpectedObjectSchemaInfo and createColumnInfo use the table name
 * "RealmVehicleInfo". The copy, insert, JSON and detach methods each make one call into Realm,
 * passing their arguments as given. The two iterator overloads walk the iterator and call the
 * matching single-object method with one shared cache map.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmVehicleInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed RealmVehicleInfo: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmVehicleInfo to the static methods below.
 */
public class com_landavik_booking_repository_RealmVehicleInfoRealmProxy extends RealmVehicleInfo
        implements RealmObjectProxy {

    /**
     * Records only the table name and schema via ColumnInfo; it defines no columns itself.
     */
    static final class RealmVehicleInfoColumnInfo extends ColumnInfo {
        RealmVehicleInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmVehicleInfo", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmVehicleInfo> proxyState;

    /**
     * Makes sure a ProxyState exists by the end of construction, reusing one injected earlier.
     */
    com_landavik_booking_repository_RealmVehicleInfoRealmProxy() {
        realm$injectObjectContext();
    }

    @Override
    public void realm$injectObjectContext() {
        // Checks for null so an earlier injection wins; later calls never swap the ProxyState or
        // its context.
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmVehicleInfo>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmVehicleInfo", RealmVehicleInfo.class);
    }

    public static RealmVehicleInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmVehicleInfoColumnInfo(schemaInfo);
    }

    /**
     * Realm does the copy or update with the caller's column info, update flag and cache; the
     * result is returned as is.
     */
    public static RealmVehicleInfo copyOrUpdate(Realm realm, RealmVehicleInfoColumnInfo columnInfo, RealmVehicleInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Looks up column info from the schema each time and passes false for update.
     */
    public static long insert(Realm realm, RealmVehicleInfo object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmVehicleInfo.class), object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmVehicleInfo) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, RealmVehicleInfo object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmVehicleInfo.class), object, true, cache);
    }

    /**
     * Casts every element before calling insertOrUpdate with update true; a wrong-typed element
     * throws ClassCastException part way, with earlier ones already written.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmVehicleInfo) objects.next(), cache);
        }
    }

    public static RealmVehicleInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // update and json go to Realm unchanged; JSONException propagates.
        return realm.createObjectFromJson(RealmVehicleInfo.class, json, update);
    }

    public static RealmVehicleInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmVehicleInfo.class, reader);
    }

    /**
     * Depth limits and cache are passed to Realm's static createDetachedCopy without change.
     */
    public static RealmVehicleInfo createDetachedCopy(RealmVehicleInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

/*
 * Hooks the RealmDeliveryCompanyInfo model into Realm. A proxy keeps one ProxyState, built from
 * the object context available when the proxy is created. The static methods delegate each
 * operation (schema lookup, copy or update, insert, JSON import, detached copy) to Realm for
 * RealmDeliveryCompanyInfo. Insert methods read column info from the schema on each call, and
 * batch variants reuse a single cache.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmDeliveryCompanyInfo;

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
 * A managed RealmDeliveryCompanyInfo: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmDeliveryCompanyInfo to the static methods below.
 */
public class com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy extends RealmDeliveryCompanyInfo
        implements RealmObjectProxy {

    /**
     * Names the class "RealmDeliveryCompanyInfo", the same string getExpectedObjectSchemaInfo
     * passes; altering only one would separate them.
     */
    static final class RealmDeliveryCompanyInfoColumnInfo extends ColumnInfo {
        RealmDeliveryCompanyInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmDeliveryCompanyInfo", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmDeliveryCompanyInfo> proxyState;

    /**
     * Makes sure proxyState exists once construction finishes; a previously injected state is left
     * in place.
     */
    com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy() {
        realm$injectObjectContext();
    }

    /**
     * Calling this more than once is harmless: only the first call creates a ProxyState, from the
     * value BaseRealm.objectContext gives at that time.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmDeliveryCompanyInfo>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * No caching: each call constructs a new OsObjectSchemaInfo.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmDeliveryCompanyInfo", RealmDeliveryCompanyInfo.class);
    }

    public static RealmDeliveryCompanyInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmDeliveryCompanyInfoColumnInfo(schemaInfo);
    }

    /**
     * Gives back what realm.copyOrUpdate returns for this column info, update flag and cache.
     */
    public static RealmDeliveryCompanyInfo copyOrUpdate(Realm realm, RealmDeliveryCompanyInfoColumnInfo columnInfo, RealmDeliveryCompanyInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Passes update false with column info looked up from realm.getSchema(); returns
     * realm.insert's long.
     */
    public static long insert(Realm realm, RealmDeliveryCompanyInfo object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmDeliveryCompanyInfo.class), object, false, cache);
    }

    /**
     * The same cache serves all elements. An empty iterator inserts nothing, and an element of
     * another type throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmDeliveryCompanyInfo) objects.next(), cache);
        }
    }

    /**
     * Differs from insert only in passing update true.
     */
    public static long insertOrUpdate(Realm realm, RealmDeliveryCompanyInfo object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmDeliveryCompanyInfo.class), object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmDeliveryCompanyInfo) objects.next(), cache);
        }
    }

    /**
     * Forwards update unchanged; a JSONException reaches the caller.
     */
    public static RealmDeliveryCompanyInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(RealmDeliveryCompanyInfo.class, json, update);
    }

    /**
     * This stream path has no update flag; IOException propagates.
     */
    public static RealmDeliveryCompanyInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmDeliveryCompanyInfo.class, reader);
    }

    /**
     * Depth limits and cache go to Realm.createDetachedCopy as given.
     */
    public static RealmDeliveryCompanyInfo createDetachedCopy(RealmDeliveryCompanyInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

/*
 * Ties the RealmClientConfig model to Realm. Each instance owns a ProxyState created from the
 * object context in effect when it is constructed. The static methods are thin forwarders that
 * hand schema, copy, insert, JSON and detach work to Realm for RealmClientConfig. Insert paths
 * fetch column info from the schema per call, and batch forms share one cache.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmClientConfig;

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
 * A managed RealmClientConfig: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmClientConfig to the static methods below.
 */
public class com_landavik_booking_repository_RealmClientConfigRealmProxy extends RealmClientConfig
        implements RealmObjectProxy {

    /**
     * Passes "RealmClientConfig" as the class name, the same string getExpectedObjectSchemaInfo
     * uses; both must change together.
     */
    static final class RealmClientConfigColumnInfo extends ColumnInfo {
        RealmClientConfigColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmClientConfig", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmClientConfig> proxyState;

    /**
     * Sets up proxyState when the object is built; state that is already present stays.
     */
    com_landavik_booking_repository_RealmClientConfigRealmProxy() {
        realm$injectObjectContext();
    }

    /**
     * The null check keeps the first ProxyState for good, so repeated calls never swap in a newer
     * context from BaseRealm.objectContext.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmClientConfig>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmClientConfig", RealmClientConfig.class);
    }

    public static RealmClientConfigColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmClientConfigColumnInfo(schemaInfo);
    }

    /**
     * The result is exactly what realm.copyOrUpdate returns for the given column info, update flag
     * and cache.
     */
    public static RealmClientConfig copyOrUpdate(Realm realm, RealmClientConfigColumnInfo columnInfo, RealmClientConfig object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Calls realm.insert with update false after fetching column info from realm.getSchema(), and
     * returns the long it yields.
     */
    public static long insert(Realm realm, RealmClientConfig object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmClientConfig.class), object, false, cache);
    }

    /**
     * All elements use one cache. A non-RealmClientConfig element throws ClassCastException at the
     * cast, and an empty iterator is a no-op.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmClientConfig) objects.next(), cache);
        }
    }

    /**
     * Same as insert but with update true.
     */
    public static long insertOrUpdate(Realm realm, RealmClientConfig object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmClientConfig.class), object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmClientConfig) objects.next(), cache);
        }
    }

    /**
     * The update flag is forwarded as given; JSONException propagates.
     */
    public static RealmClientConfig createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(RealmClientConfig.class, json, update);
    }

    /**
     * Takes no update flag; any IOException reaches the caller.
     */
    public static RealmClientConfig createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmClientConfig.class, reader);
    }

    /**
     * Realm.createDetachedCopy receives the depths and cache unchanged.
     */
    public static RealmClientConfig createDetachedCopy(RealmClientConfig realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

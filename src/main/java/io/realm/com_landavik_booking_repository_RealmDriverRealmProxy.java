/*
 * Connects the RealmDriver model to Realm. Each instance holds a ProxyState made from the object
 * context active at construction. All static methods forward to Realm using RealmDriver.class or
 * its column info. Batch inserts iterate and pass one shared cache to every single insert.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmDriver;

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
 * A managed RealmDriver: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmDriver to the static methods below.
 */
public class com_landavik_booking_repository_RealmDriverRealmProxy extends RealmDriver
        implements RealmObjectProxy {

    /**
     * "RealmDriver" is the same name getExpectedObjectSchemaInfo uses; keep both strings equal.
     */
    static final class RealmDriverColumnInfo extends ColumnInfo {
        RealmDriverColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmDriver", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmDriver> proxyState;

    com_landavik_booking_repository_RealmDriverRealmProxy() {
        realm$injectObjectContext();
    }

    /**
     * The first call creates proxyState from BaseRealm.objectContext; later calls find it set and
     * do nothing.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmDriver>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmDriver", RealmDriver.class);
    }

    public static RealmDriverColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmDriverColumnInfo(schemaInfo);
    }

    /**
     * Returns realm.copyOrUpdate's result for the given column info, update flag and cache.
     */
    public static RealmDriver copyOrUpdate(Realm realm, RealmDriverColumnInfo columnInfo, RealmDriver object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * The false flag is the only thing separating this from insertOrUpdate; it returns the long
     * realm.insert gives.
     */
    public static long insert(Realm realm, RealmDriver object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmDriver.class), object, false, cache);
    }

    /**
     * Every element shares the cache. An empty iterator is a no-op, and a non-RealmDriver element
     * throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmDriver) objects.next(), cache);
        }
    }

    /**
     * Same as insert, with update true.
     */
    public static long insertOrUpdate(Realm realm, RealmDriver object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmDriver.class), object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmDriver) objects.next(), cache);
        }
    }

    /**
     * update passes through; JSONException propagates to the caller.
     */
    public static RealmDriver createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(RealmDriver.class, json, update);
    }

    /**
     * No update flag, unlike the JSONObject variant; IOException propagates.
     */
    public static RealmDriver createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmDriver.class, reader);
    }

    /**
     * currentDepth, maxDepth and the cache reach Realm.createDetachedCopy unchanged.
     */
    public static RealmDriver createDetachedCopy(RealmDriver realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

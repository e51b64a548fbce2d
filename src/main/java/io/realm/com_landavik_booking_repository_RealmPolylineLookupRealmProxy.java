/*
 * Supplies the RealmPolylineLookup proxy: a ProxyState made on first injection and static methods
 * for that model. The schema methods both name the table "RealmPolylineLookup". Copy, insert, JSON
 * and detach calls are forwarded to Realm with their arguments as given, so this class reads and
 * writes no model fields. insert passes false and insertOrUpdate passes true, and the batch forms
 * repeat the single forms per element.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmPolylineLookup;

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
 * A managed RealmPolylineLookup: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmPolylineLookup to the static methods below.
 */
public class com_landavik_booking_repository_RealmPolylineLookupRealmProxy extends RealmPolylineLookup
        implements RealmObjectProxy {

    /**
     * Beyond the table name and schema handed to ColumnInfo, this class adds nothing.
     */
    static final class RealmPolylineLookupColumnInfo extends ColumnInfo {
        RealmPolylineLookupColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmPolylineLookup", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmPolylineLookup> proxyState;

    /**
     * Calling injection here covers proxies not already injected by a model constructor; a second
     * call changes nothing.
     */
    com_landavik_booking_repository_RealmPolylineLookupRealmProxy() {
        realm$injectObjectContext();
    }

    @Override
    public void realm$injectObjectContext() {
        // Once set, proxyState is never replaced, so the context captured by the first call stays
        // bound to this object.
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmPolylineLookup>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmPolylineLookup", RealmPolylineLookup.class);
    }

    public static RealmPolylineLookupColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmPolylineLookupColumnInfo(schemaInfo);
    }

    /**
     * Forwards column info, object, update flag and cache to Realm and returns Realm's result
     * unchanged.
     */
    public static RealmPolylineLookup copyOrUpdate(Realm realm, RealmPolylineLookupColumnInfo columnInfo, RealmPolylineLookup object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmPolylineLookup object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmPolylineLookup.class), object, false, cache);
    }

    /**
     * Each element is cast before insertion; a wrong-typed element throws ClassCastException and
     * the elements before it stay inserted. An empty iterator does nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmPolylineLookup) objects.next(), cache);
        }
    }

    /**
     * Differs from insert only in passing true as the update argument.
     */
    public static long insertOrUpdate(Realm realm, RealmPolylineLookup object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmPolylineLookup.class), object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmPolylineLookup) objects.next(), cache);
        }
    }

    public static RealmPolylineLookup createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(RealmPolylineLookup.class, json, update);
    }

    /**
     * Stream parsing happens in Realm; IOException is not handled here.
     */
    public static RealmPolylineLookup createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmPolylineLookup.class, reader);
    }

    /**
     * currentDepth, maxDepth and the cache reach Realm.createDetachedCopy unchanged.
     */
    public static RealmPolylineLookup createDetachedCopy(RealmPolylineLookup realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

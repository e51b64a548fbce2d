/*
 * Joins the RealmCoordinate model to the Realm runtime. Every proxy instance gets a ProxyState
 * from the object context current at construction. The static methods send schema, copy, insert,
 * JSON and detach calls to Realm with RealmCoordinate as the class. copyOrUpdate relies on
 * caller-supplied column info, whereas insert and insertOrUpdate look it up each time.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmCoordinate;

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
 * A managed RealmCoordinate: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmCoordinate to the static methods below.
 */
public class com_landavik_booking_repository_RealmCoordinateRealmProxy extends RealmCoordinate
        implements RealmObjectProxy {

    /**
     * The name "RealmCoordinate" here matches getExpectedObjectSchemaInfo; if one changed alone
     * they would refer to different classes.
     */
    static final class RealmCoordinateColumnInfo extends ColumnInfo {
        RealmCoordinateColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmCoordinate", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmCoordinate> proxyState;

    /**
     * Injects state at construction; an existing proxyState is not overwritten.
     */
    com_landavik_booking_repository_RealmCoordinateRealmProxy() {
        realm$injectObjectContext();
    }

    /**
     * Builds proxyState only while it is null, so the first context read from
     * BaseRealm.objectContext stays for the object's life.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmCoordinate>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns a fresh OsObjectSchemaInfo each time from the class name and RealmCoordinate.class.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmCoordinate", RealmCoordinate.class);
    }

    public static RealmCoordinateColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmCoordinateColumnInfo(schemaInfo);
    }

    /**
     * Returns realm.copyOrUpdate's result for the supplied column info, update flag and cache.
     */
    public static RealmCoordinate copyOrUpdate(Realm realm, RealmCoordinateColumnInfo columnInfo, RealmCoordinate object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Update is false here, the sole difference from insertOrUpdate; returns the long from
     * realm.insert.
     */
    public static long insert(Realm realm, RealmCoordinate object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmCoordinate.class), object, false, cache);
    }

    /**
     * A single cache covers every element. The cast throws ClassCastException for other model
     * types, and an empty iterator inserts nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmCoordinate) objects.next(), cache);
        }
    }

    /**
     * Insert's path with update set to true.
     */
    public static long insertOrUpdate(Realm realm, RealmCoordinate object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmCoordinate.class), object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmCoordinate) objects.next(), cache);
        }
    }

    /**
     * JSONException from Realm propagates; update is forwarded.
     */
    public static RealmCoordinate createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(RealmCoordinate.class, json, update);
    }

    /**
     * No update flag on this path; an IOException propagates.
     */
    public static RealmCoordinate createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmCoordinate.class, reader);
    }

    /**
     * Forwards depths and cache unchanged.
     */
    public static RealmCoordinate createDetachedCopy(RealmCoordinate realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

/*
 * Wraps RealmPartialBooking in a proxy that owns one ProxyState and routes model-level work to
 * Realm through static methods. getExpectedObjectSchemaInfo and createColumnInfo both describe the
 * table "RealmPartialBooking". Copying, inserting, JSON parsing and detaching are each a single
 * call into Realm with the arguments passed along. The batch methods call the single-object
 * methods once per element, sharing one cache map.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmPartialBooking;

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
 * A managed RealmPartialBooking: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmPartialBooking to the static methods below.
 */
public class com_landavik_booking_repository_RealmPartialBookingRealmProxy extends RealmPartialBooking
        implements RealmObjectProxy {

    /**
     * Keeps nothing beyond what ColumnInfo stores for the name "RealmPartialBooking" and the given
     * schema.
     */
    static final class RealmPartialBookingColumnInfo extends ColumnInfo {
        RealmPartialBookingColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmPartialBooking", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmPartialBooking> proxyState;

    /**
     * Ensures proxyState is set even when no model constructor injected the context earlier.
     */
    com_landavik_booking_repository_RealmPartialBookingRealmProxy() {
        realm$injectObjectContext();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call builds a ProxyState; later calls leave it as it is, whatever context
        // the thread now holds.
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmPartialBooking>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmPartialBooking", RealmPartialBooking.class);
    }

    public static RealmPartialBookingColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmPartialBookingColumnInfo(schemaInfo);
    }

    /**
     * Hands Realm the caller's column info, the object, the update flag and the cache, and returns
     * Realm's result directly.
     */
    public static RealmPartialBooking copyOrUpdate(Realm realm, RealmPartialBookingColumnInfo columnInfo, RealmPartialBooking object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmPartialBooking object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmPartialBooking.class), object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmPartialBooking) objects.next(), cache);
        }
    }

    /**
     * Same schema lookup as insert, but passes true as the update argument; that is the whole
     * difference.
     */
    public static long insertOrUpdate(Realm realm, RealmPartialBooking object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmPartialBooking.class), object, true, cache);
    }

    /**
     * Casting each element means a non-RealmPartialBooking element throws ClassCastException
     * midway, leaving earlier elements already processed; an empty iterator does nothing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmPartialBooking) objects.next(), cache);
        }
    }

    public static RealmPartialBooking createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(RealmPartialBooking.class, json, update);
    }

    public static RealmPartialBooking createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // IOException from reading the stream is not caught here and reaches the caller.
        return realm.createObjectFromJsonStream(RealmPartialBooking.class, reader);
    }

    /**
     * currentDepth and maxDepth are forwarded unchanged, so any depth limit is applied inside
     * Realm.createDetachedCopy.
     */
    public static RealmPartialBooking createDetachedCopy(RealmPartialBooking realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

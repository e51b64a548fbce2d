/*
 * Connects RealmBooking to Realm. Each proxy holds a ProxyState made from the object context
 * current at construction. Every static method forwards its request to Realm with
 * RealmBooking.class or its column info. copyOrUpdate uses column info supplied by its caller,
 * while both insert paths fetch it from realm.getSchema() on each call.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmBooking;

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
 * A managed RealmBooking: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmBooking to the static methods below.
 */
public class com_landavik_booking_repository_RealmBookingRealmProxy extends RealmBooking
        implements RealmObjectProxy {

    /**
     * The table name passed up, "RealmBooking", is the same string getExpectedObjectSchemaInfo
     * uses; keep the two in step.
     */
    static final class RealmBookingColumnInfo extends ColumnInfo {
        RealmBookingColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmBooking", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmBooking> proxyState;

    /**
     * Runs the injection at construction; if the state is already set, the call leaves it as it
     * is.
     */
    com_landavik_booking_repository_RealmBookingRealmProxy() {
        realm$injectObjectContext();
    }

    /**
     * Creates proxyState only when it is still null, so a second call keeps the first context
     * instead of switching to a later one.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmBooking>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmBooking", RealmBooking.class);
    }

    public static RealmBookingColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmBookingColumnInfo(schemaInfo);
    }

    /**
     * Forwards column info, update flag and cache to realm.copyOrUpdate and returns its result as
     * is.
     */
    public static RealmBooking copyOrUpdate(Realm realm, RealmBookingColumnInfo columnInfo, RealmBooking object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * The false flag is all that sets this apart from insertOrUpdate; the returned long comes
     * straight from realm.insert.
     */
    public static long insert(Realm realm, RealmBooking object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmBooking.class), object, false, cache);
    }

    /**
     * Each element is cast to RealmBooking, so any other model type throws ClassCastException.
     * Every element shares the same cache, and an empty iterator does nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmBooking) objects.next(), cache);
        }
    }

    /**
     * Identical to insert except update is true.
     */
    public static long insertOrUpdate(Realm realm, RealmBooking object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmBooking.class), object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmBooking) objects.next(), cache);
        }
    }

    /**
     * Throws JSONException if Realm reports one; update is forwarded unchanged.
     */
    public static RealmBooking createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(RealmBooking.class, json, update);
    }

    public static RealmBooking createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmBooking.class, reader);
    }

    /**
     * The depth bounds and the cache pass through to Realm.createDetachedCopy untouched.
     */
    public static RealmBooking createDetachedCopy(RealmBooking realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

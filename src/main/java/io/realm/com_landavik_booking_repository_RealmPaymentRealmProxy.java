/*
 * Makes RealmPayment a proxied model with its own ProxyState and a set of static methods keyed to
 * that class. Schema and column info are created under the table name "RealmPayment". Each copy,
 * insert, JSON or detach method is a single call into Realm with its arguments passed along, so no
 * field of the payment is touched here. The iterator overloads loop over the single-object methods
 * with one shared cache.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmPayment;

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
 * A managed RealmPayment: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmPayment to the static methods below.
 */
public class com_landavik_booking_repository_RealmPaymentRealmProxy extends RealmPayment
        implements RealmObjectProxy {

    /**
     * Passes only the table name and schema to ColumnInfo and keeps no column data of its own.
     */
    static final class RealmPaymentColumnInfo extends ColumnInfo {
        RealmPaymentColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmPayment", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmPayment> proxyState;

    /**
     * Injection at construction ensures proxyState is never left unset for proxies made here.
     */
    com_landavik_booking_repository_RealmPaymentRealmProxy() {
        realm$injectObjectContext();
    }

    @Override
    public void realm$injectObjectContext() {
        // Repeated injection is a no-op once proxyState exists; the ProxyState keeps the context
        // that was current when it was first made.
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmPayment>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmPayment", RealmPayment.class);
    }

    public static RealmPaymentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmPaymentColumnInfo(schemaInfo);
    }

    /**
     * Returns whatever Realm's copyOrUpdate yields for the given column info, object, update flag
     * and cache.
     */
    public static RealmPayment copyOrUpdate(Realm realm, RealmPaymentColumnInfo columnInfo, RealmPayment object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Column info is fetched from the realm's schema on each call, and update is passed as false.
     */
    public static long insert(Realm realm, RealmPayment object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmPayment.class), object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmPayment) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, RealmPayment object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmPayment.class), object, true, cache);
    }

    /**
     * Same loop shape as insert but with update true; a non-RealmPayment element fails its cast
     * with ClassCastException, and an empty iterator writes nothing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmPayment) objects.next(), cache);
        }
    }

    public static RealmPayment createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The JSONObject and update flag go to Realm; a JSONException propagates.
        return realm.createObjectFromJson(RealmPayment.class, json, update);
    }

    public static RealmPayment createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmPayment.class, reader);
    }

    /**
     * Detaching is Realm's static createDetachedCopy with every argument passed unchanged.
     */
    public static RealmPayment createDetachedCopy(RealmPayment realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

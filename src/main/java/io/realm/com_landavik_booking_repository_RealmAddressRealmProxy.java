/*
 * Binds the RealmAddress model to the Realm runtime. Each instance keeps a ProxyState taken from
 * the current object context. The static methods pass every schema, copy, insert, JSON and detach
 * request to Realm with RealmAddress as the class. The insert methods look up column info again on
 * each call.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmAddress;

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
 * A managed RealmAddress: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmAddress to the static methods below.
 */
public class com_landavik_booking_repository_RealmAddressRealmProxy extends RealmAddress
        implements RealmObjectProxy {

    /**
     * Shares the name "RealmAddress" with getExpectedObjectSchemaInfo; changing one string without
     * the other would point them at different classes.
     */
    static final class RealmAddressColumnInfo extends ColumnInfo {
        RealmAddressColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmAddress", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmAddress> proxyState;

    com_landavik_booking_repository_RealmAddressRealmProxy() {
        realm$injectObjectContext();
    }

    /**
     * The null check makes repeated calls harmless: the state is created once, from whatever
     * BaseRealm.objectContext holds at that moment, and this class never replaces it afterwards.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmAddress>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmAddress", RealmAddress.class);
    }

    public static RealmAddressColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmAddressColumnInfo(schemaInfo);
    }

    /**
     * Returns whatever realm.copyOrUpdate returns for the caller's column info, update flag and
     * cache.
     */
    public static RealmAddress copyOrUpdate(Realm realm, RealmAddressColumnInfo columnInfo, RealmAddress object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Passes false as the update flag, its only difference from insertOrUpdate, and returns the
     * long that realm.insert gives.
     */
    public static long insert(Realm realm, RealmAddress object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmAddress.class), object, false, cache);
    }

    /**
     * One cache serves the whole batch. An empty iterator inserts nothing, and an element that is
     * not a RealmAddress throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmAddress) objects.next(), cache);
        }
    }

    /**
     * Same path as insert, with update set to true.
     */
    public static long insertOrUpdate(Realm realm, RealmAddress object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmAddress.class), object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmAddress) objects.next(), cache);
        }
    }

    /**
     * The update flag goes through unchanged; a JSONException from Realm reaches the caller.
     */
    public static RealmAddress createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(RealmAddress.class, json, update);
    }

    /**
     * No update flag here, unlike the JSONObject path; an IOException propagates.
     */
    public static RealmAddress createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmAddress.class, reader);
    }

    /**
     * currentDepth, maxDepth and the cache go to Realm.createDetachedCopy unchanged.
     */
    public static RealmAddress createDetachedCopy(RealmAddress realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

/*
 * Provides the RealmPassengerOption proxy: a lazily set ProxyState and static methods that act on
 * that model. The two schema methods construct descriptions named "RealmPassengerOption". The
 * copy, insert, JSON and detach methods do no work of their own beyond passing their arguments to
 * Realm. insert sends false and insertOrUpdate sends true as the update argument, and each
 * iterator variant calls its single-object form per element.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmPassengerOption;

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
 * A managed RealmPassengerOption: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmPassengerOption to the static methods below.
 */
public class com_landavik_booking_repository_RealmPassengerOptionRealmProxy extends RealmPassengerOption
        implements RealmObjectProxy {

    /**
     * Holds only what the ColumnInfo base records for this table name and schema; no column
     * indices are set up here.
     */
    static final class RealmPassengerOptionColumnInfo extends ColumnInfo {
        RealmPassengerOptionColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmPassengerOption", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmPassengerOption> proxyState;

    /**
     * Runs injection so a proxy built through this constructor always leaves it with a ProxyState.
     */
    com_landavik_booking_repository_RealmPassengerOptionRealmProxy() {
        realm$injectObjectContext();
    }

    @Override
    public void realm$injectObjectContext() {
        // Guarding on null keeps the first ProxyState, so a context injected during a model
        // constructor is not replaced.
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmPassengerOption>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Builds a new OsObjectSchemaInfo on each call from the table name and the model class.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmPassengerOption", RealmPassengerOption.class);
    }

    public static RealmPassengerOptionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmPassengerOptionColumnInfo(schemaInfo);
    }

    public static RealmPassengerOption copyOrUpdate(Realm realm, RealmPassengerOptionColumnInfo columnInfo, RealmPassengerOption object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Each call asks the realm's schema for this model's column info rather than reusing a stored
     * one; update is false.
     */
    public static long insert(Realm realm, RealmPassengerOption object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmPassengerOption.class), object, false, cache);
    }

    /**
     * Elements are cast one at a time, so a wrong-typed element throws ClassCastException after
     * earlier ones were inserted; the per-element results are discarded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmPassengerOption) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, RealmPassengerOption object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmPassengerOption.class), object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmPassengerOption) objects.next(), cache);
        }
    }

    public static RealmPassengerOption createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A JSONException raised by Realm passes straight to the caller.
        return realm.createObjectFromJson(RealmPassengerOption.class, json, update);
    }

    /**
     * The reader is handed to Realm as is; an IOException propagates out.
     */
    public static RealmPassengerOption createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmPassengerOption.class, reader);
    }

    /**
     * Passes the depth counters and cache unchanged to Realm's static createDetachedCopy and
     * returns its result.
     */
    public static RealmPassengerOption createDetachedCopy(RealmPassengerOption realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

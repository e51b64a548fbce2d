/*
 * Backs RealmContactInfo with a proxy that holds a ProxyState and exposes static methods for that
 * model. Both schema methods describe the table "RealmContactInfo". The copy, insert, JSON and
 * detach methods pass their arguments to Realm in one call each, so the contact's fields are not
 * read or written in this class. insert sends false and insertOrUpdate sends true as the update
 * argument, and each iterator overload repeats its single-object form.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.user.RealmContactInfo;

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
 * A managed RealmContactInfo: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmContactInfo to the static methods below.
 */
public class com_landavik_user_RealmContactInfoRealmProxy extends RealmContactInfo
        implements RealmObjectProxy {

    /**
     * Stores nothing of its own; the table name and schema go to ColumnInfo.
     */
    static final class RealmContactInfoColumnInfo extends ColumnInfo {
        RealmContactInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmContactInfo", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmContactInfo> proxyState;

    /**
     * Runs injection so the proxy has a ProxyState after construction even if no model constructor
     * set one.
     */
    com_landavik_user_RealmContactInfoRealmProxy() {
        realm$injectObjectContext();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null guard keeps the first ProxyState, built from BaseRealm.objectContext.get() at
        // that time; repeated calls do nothing.
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmContactInfo>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmContactInfo", RealmContactInfo.class);
    }

    public static RealmContactInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmContactInfoColumnInfo(schemaInfo);
    }

    /**
     * Returns Realm's copyOrUpdate result for the supplied column info, object, update flag and
     * cache.
     */
    public static RealmContactInfo copyOrUpdate(Realm realm, RealmContactInfoColumnInfo columnInfo, RealmContactInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Column info comes from the realm's schema on every call; update is false.
     */
    public static long insert(Realm realm, RealmContactInfo object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmContactInfo.class), object, false, cache);
    }

    /**
     * Each element is cast to RealmContactInfo; another type throws ClassCastException after
     * earlier elements were inserted, and an empty iterator writes nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmContactInfo) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, RealmContactInfo object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmContactInfo.class), object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmContactInfo) objects.next(), cache);
        }
    }

    public static RealmContactInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(RealmContactInfo.class, json, update);
    }

    /**
     * The JsonReader is handed to Realm; IOException reaches the caller.
     */
    public static RealmContactInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmContactInfo.class, reader);
    }

    /**
     * All arguments, including both depth values, go to Realm.createDetachedCopy unchanged.
     */
    public static RealmContactInfo createDetachedCopy(RealmContactInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

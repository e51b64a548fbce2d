/*
 * Couples the RealmOrderAttribute model to the Realm runtime. A proxy instance carries one
 * ProxyState taken from the object context present when it is built. The static methods pass
 * schema, copy, insert, JSON and detach requests to Realm naming RealmOrderAttribute. copyOrUpdate
 * uses column info from its caller; the insert paths look it up from the schema every call.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmOrderAttribute;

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
 * A managed RealmOrderAttribute: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmOrderAttribute to the static methods below.
 */
public class com_landavik_booking_repository_RealmOrderAttributeRealmProxy extends RealmOrderAttribute
        implements RealmObjectProxy {

    /**
     * Uses "RealmOrderAttribute", the same class name as getExpectedObjectSchemaInfo; a change to
     * one alone would split them.
     */
    static final class RealmOrderAttributeColumnInfo extends ColumnInfo {
        RealmOrderAttributeColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmOrderAttribute", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmOrderAttribute> proxyState;

    /**
     * Guarantees proxyState is set after construction without replacing a state injected earlier.
     */
    com_landavik_booking_repository_RealmOrderAttributeRealmProxy() {
        realm$injectObjectContext();
    }

    /**
     * Only the first call, while proxyState is null, creates it from BaseRealm.objectContext;
     * later calls leave it untouched.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmOrderAttribute>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Builds a new OsObjectSchemaInfo on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmOrderAttribute", RealmOrderAttribute.class);
    }

    public static RealmOrderAttributeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmOrderAttributeColumnInfo(schemaInfo);
    }

    /**
     * Returns exactly what realm.copyOrUpdate gives for the caller's column info, update flag and
     * cache.
     */
    public static RealmOrderAttribute copyOrUpdate(Realm realm, RealmOrderAttributeColumnInfo columnInfo, RealmOrderAttribute object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Calls realm.insert with update false after reading column info from the schema, and returns
     * its long.
     */
    public static long insert(Realm realm, RealmOrderAttribute object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmOrderAttribute.class), object, false, cache);
    }

    /**
     * All elements share one cache. An element that is not a RealmOrderAttribute throws
     * ClassCastException, and an empty iterator inserts nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmOrderAttribute) objects.next(), cache);
        }
    }

    /**
     * Insert's path with update true.
     */
    public static long insertOrUpdate(Realm realm, RealmOrderAttribute object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmOrderAttribute.class), object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmOrderAttribute) objects.next(), cache);
        }
    }

    /**
     * The update flag is forwarded; JSONException reaches the caller.
     */
    public static RealmOrderAttribute createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(RealmOrderAttribute.class, json, update);
    }

    /**
     * Takes no update flag; an IOException propagates.
     */
    public static RealmOrderAttribute createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmOrderAttribute.class, reader);
    }

    /**
     * Passes depths and cache through unchanged.
     */
    public static RealmOrderAttribute createDetachedCopy(RealmOrderAttribute realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

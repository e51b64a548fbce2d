/*
 * Links the RealmCampaignRegion model to the Realm runtime. A proxy instance carries a ProxyState
 * built from the object context present when it is made. The static methods route schema lookup,
 * copying, inserting, JSON import and detaching to Realm, each naming RealmCampaignRegion. The
 * batch insert methods loop over an iterator and reuse one cache for all elements.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmCampaignRegion;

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
 * A managed RealmCampaignRegion: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmCampaignRegion to the static methods below.
 */
public class com_landavik_booking_repository_RealmCampaignRegionRealmProxy extends RealmCampaignRegion
        implements RealmObjectProxy {

    /**
     * Uses "RealmCampaignRegion" as its class name, matching getExpectedObjectSchemaInfo; a
     * mismatch would make them describe different classes.
     */
    static final class RealmCampaignRegionColumnInfo extends ColumnInfo {
        RealmCampaignRegionColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmCampaignRegion", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmCampaignRegion> proxyState;

    /**
     * Ensures proxyState exists as soon as the object is built; state injected earlier is kept.
     */
    com_landavik_booking_repository_RealmCampaignRegionRealmProxy() {
        realm$injectObjectContext();
    }

    /**
     * Idempotent: only the first call creates a ProxyState, using the value
     * BaseRealm.objectContext returns at that moment.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmCampaignRegion>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * A new OsObjectSchemaInfo is built on every call; nothing is cached.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmCampaignRegion", RealmCampaignRegion.class);
    }

    public static RealmCampaignRegionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmCampaignRegionColumnInfo(schemaInfo);
    }

    /**
     * Hands the caller's column info, update flag and cache to realm.copyOrUpdate and returns its
     * result.
     */
    public static RealmCampaignRegion copyOrUpdate(Realm realm, RealmCampaignRegionColumnInfo columnInfo, RealmCampaignRegion object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Looks up column info from the schema on each call and passes update as false; the long from
     * realm.insert is returned.
     */
    public static long insert(Realm realm, RealmCampaignRegion object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmCampaignRegion.class), object, false, cache);
    }

    /**
     * An empty iterator inserts nothing. An element of another model type fails the cast with
     * ClassCastException, and all elements share the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmCampaignRegion) objects.next(), cache);
        }
    }

    /**
     * The true flag is the only difference from insert.
     */
    public static long insertOrUpdate(Realm realm, RealmCampaignRegion object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmCampaignRegion.class), object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmCampaignRegion) objects.next(), cache);
        }
    }

    /**
     * A JSONException raised by Realm propagates; update is passed through.
     */
    public static RealmCampaignRegion createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(RealmCampaignRegion.class, json, update);
    }

    /**
     * Unlike the JSONObject path, this takes no update flag; an IOException reaches the caller.
     */
    public static RealmCampaignRegion createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmCampaignRegion.class, reader);
    }

    /**
     * Depth limits and cache reach Realm.createDetachedCopy unchanged.
     */
    public static RealmCampaignRegion createDetachedCopy(RealmCampaignRegion realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

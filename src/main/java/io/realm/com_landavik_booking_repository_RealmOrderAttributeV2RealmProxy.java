/*
 * Gives RealmOrderAttributeV2 a lazily created ProxyState plus static entry points for that model.
 * Schema info and column info are built under the table name "RealmOrderAttributeV2". The copy,
 * insert, JSON and detach methods pass their arguments on to Realm, and no model field is read or
 * written in this class. Insert and insertOrUpdate differ only in the false or true they pass, and
 * their iterator forms loop over the single-object forms.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.RealmOrderAttributeV2;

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
 * A managed RealmOrderAttributeV2: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmOrderAttributeV2 to the static methods below.
 */
public class com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy extends RealmOrderAttributeV2
        implements RealmObjectProxy {

    /**
     * Adds no columns of its own; it only hands the table name and the schema to ColumnInfo.
     */
    static final class RealmOrderAttributeV2ColumnInfo extends ColumnInfo {
        RealmOrderAttributeV2ColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmOrderAttributeV2", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmOrderAttributeV2> proxyState;

    /**
     * Calls injection here too; if a model constructor already injected, the null check keeps that
     * earlier state.
     */
    com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy() {
        realm$injectObjectContext();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null check makes repeat calls harmless: the first ProxyState, built from what
        // BaseRealm.objectContext.get() returned at that moment, is kept.
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmOrderAttributeV2>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmOrderAttributeV2", RealmOrderAttributeV2.class);
    }

    public static RealmOrderAttributeV2ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmOrderAttributeV2ColumnInfo(schemaInfo);
    }

    public static RealmOrderAttributeV2 copyOrUpdate(Realm realm, RealmOrderAttributeV2ColumnInfo columnInfo, RealmOrderAttributeV2 object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Looks up column info from the realm's schema on every call and passes false as the update
     * argument; Realm's long result is returned unchanged.
     */
    public static long insert(Realm realm, RealmOrderAttributeV2 object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmOrderAttributeV2.class), object, false, cache);
    }

    /**
     * Each element is cast, so one of another model type throws ClassCastException after earlier
     * elements were already inserted; an empty iterator does nothing, and each single result is
     * dropped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmOrderAttributeV2) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, RealmOrderAttributeV2 object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmOrderAttributeV2.class), object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmOrderAttributeV2) objects.next(), cache);
        }
    }

    /**
     * JSONException from Realm propagates as is; the update flag goes through unchanged.
     */
    public static RealmOrderAttributeV2 createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(RealmOrderAttributeV2.class, json, update);
    }

    public static RealmOrderAttributeV2 createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmOrderAttributeV2.class, reader);
    }

    /**
     * Depth bounds and cache pass to Realm's static createDetachedCopy untouched; no depth check
     * happens here.
     */
    public static RealmOrderAttributeV2 createDetachedCopy(RealmOrderAttributeV2 realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

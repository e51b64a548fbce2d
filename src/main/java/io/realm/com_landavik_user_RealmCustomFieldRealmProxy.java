/*
 * Gives RealmCustomField a proxy with a lazily created ProxyState and static methods for that
 * model. The schema methods build descriptions named "RealmCustomField". Each copy, insert, JSON
 * or detach method makes one call into Realm with its arguments, and none of the custom field's
 * values are accessed here. insert and insertOrUpdate differ only in passing false or true, and
 * their iterator forms call them once per element.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.user.RealmCustomField;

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
 * A managed RealmCustomField: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmCustomField to the static methods below.
 */
public class com_landavik_user_RealmCustomFieldRealmProxy extends RealmCustomField
        implements RealmObjectProxy {

    /**
     * Adds no column data; it only passes the table name and schema to ColumnInfo.
     */
    static final class RealmCustomFieldColumnInfo extends ColumnInfo {
        RealmCustomFieldColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmCustomField", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmCustomField> proxyState;

    /**
     * Injects at construction; if a model constructor already did, the existing ProxyState is
     * kept.
     */
    com_landavik_user_RealmCustomFieldRealmProxy() {
        realm$injectObjectContext();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only a null proxyState is filled in, so the context captured first stays with the
        // object.
        if (this.proxyState == null) {
            this.proxyState = new ProxyState<RealmCustomField>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmCustomField", RealmCustomField.class);
    }

    public static RealmCustomFieldColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmCustomFieldColumnInfo(schemaInfo);
    }

    /**
     * Hands column info, object, update flag and cache to Realm and returns its result.
     */
    public static RealmCustomField copyOrUpdate(Realm realm, RealmCustomFieldColumnInfo columnInfo, RealmCustomField object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    public static long insert(Realm realm, RealmCustomField object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmCustomField.class), object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmCustomField) objects.next(), cache);
        }
    }

    /**
     * Same schema lookup as insert, with true as the update argument.
     */
    public static long insertOrUpdate(Realm realm, RealmCustomField object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmCustomField.class), object, true, cache);
    }

    /**
     * Casts every element before the call; a wrong-typed element throws ClassCastException after
     * earlier ones were written, and results are discarded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmCustomField) objects.next(), cache);
        }
    }

    public static RealmCustomField createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(RealmCustomField.class, json, update);
    }

    /**
     * IOException from the stream propagates; Realm does the parsing.
     */
    public static RealmCustomField createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmCustomField.class, reader);
    }

    /**
     * Depth values and cache pass unchanged to Realm's static createDetachedCopy.
     */
    public static RealmCustomField createDetachedCopy(RealmCustomField realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

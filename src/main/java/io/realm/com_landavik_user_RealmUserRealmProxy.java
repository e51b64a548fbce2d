/*
 * Binds the stored RealmUser type to the store by handing every operation to Realm: schema
 * description, column lookup, copy or update, single and bulk insert, JSON import and detached
 * copies. Each instance holds one ProxyState, created on first need from BaseRealm.objectContext.
 * The table name "RealmUser" is given both to the schema description and to the column info, so
 * the two must stay equal.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.user.RealmUser;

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
 * A managed RealmUser: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmUser to the static methods below.
 */
public class com_landavik_user_RealmUserRealmProxy extends RealmUser
        implements RealmObjectProxy {

    /**
     * Adds nothing to ColumnInfo; it only fixes the table name that the superclass resolves
     * against the schema.
     */
    static final class RealmUserColumnInfo extends ColumnInfo {
        RealmUserColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmUser", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmUser> proxyState;

    /**
     * Only code in the io.realm package can construct it; the call covers the case where the
     * model's own constructor has not already set the state.
     */
    com_landavik_user_RealmUserRealmProxy() {
        realm$injectObjectContext();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null check makes repeated calls harmless, so a state set while the superclass
        // constructor ran is kept rather than replaced.
        if (this.proxyState == null) {
            // Reads the object context at construction time, so the proxy must be built while that
            // context is set.
            this.proxyState = new ProxyState<RealmUser>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmUser", RealmUser.class);
    }

    public static RealmUserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmUserColumnInfo(schemaInfo);
    }

    public static RealmUser copyOrUpdate(Realm realm, RealmUserColumnInfo columnInfo, RealmUser object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * insert and insertOrUpdate differ only in the flag passed to Realm.insert: false here, true
     * in insertOrUpdate. The column info is looked up from the schema on every call.
     */
    public static long insert(Realm realm, RealmUser object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmUser.class), object, false, cache);
    }

    /**
     * Inserts one element at a time, in iteration order, with one shared cache. An element that is
     * not a RealmUser fails the cast, and an empty iterator inserts nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmUser) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, RealmUser object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmUser.class), object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmUser) objects.next(), cache);
        }
    }

    public static RealmUser createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(RealmUser.class, json, update);
    }

    public static RealmUser createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmUser.class, reader);
    }

    public static RealmUser createDetachedCopy(RealmUser realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

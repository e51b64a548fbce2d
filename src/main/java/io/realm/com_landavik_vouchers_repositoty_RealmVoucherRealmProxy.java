/*
 * Ties the stored RealmVoucher type to the store: each static method passes its work to Realm
 * together with either the RealmVoucher class or its column info. Every instance keeps a single
 * ProxyState, made lazily from BaseRealm.objectContext. The name "RealmVoucher" appears both in
 * getExpectedObjectSchemaInfo and in the column info constructor, and the two places have to
 * match.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.vouchers.repositoty.RealmVoucher;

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
 * A managed RealmVoucher: a stored object whose fields hold the stored values. The module mediators send
 * every operation on RealmVoucher to the static methods below.
 */
public class com_landavik_vouchers_repositoty_RealmVoucherRealmProxy extends RealmVoucher
        implements RealmObjectProxy {

    /**
     * Column lookup for the RealmVoucher table. It holds nothing beyond what ColumnInfo provides
     * and only supplies the table name.
     */
    static final class RealmVoucherColumnInfo extends ColumnInfo {
        RealmVoucherColumnInfo(OsSchemaInfo schemaInfo) {
            super("RealmVoucher", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<RealmVoucher> proxyState;

    /**
     * Package-private, so only io.realm code creates proxies. The call sets the state if no
     * constructor of the model class did so earlier.
     */
    com_landavik_vouchers_repositoty_RealmVoucherRealmProxy() {
        realm$injectObjectContext();
    }

    @Override
    public void realm$injectObjectContext() {
        // A state that already exists wins, so the second call, made after the superclass
        // constructor, changes nothing.
        if (this.proxyState == null) {
            // Whatever BaseRealm.objectContext.get() returns at this moment becomes the proxy's
            // context, so creation must happen while it is set.
            this.proxyState = new ProxyState<RealmVoucher>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("RealmVoucher", RealmVoucher.class);
    }

    public static RealmVoucherColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmVoucherColumnInfo(schemaInfo);
    }

    public static RealmVoucher copyOrUpdate(Realm realm, RealmVoucherColumnInfo columnInfo, RealmVoucher object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Uses a false update flag. insertOrUpdate below is the same call with true, and both fetch
     * the column info from the schema each time.
     */
    public static long insert(Realm realm, RealmVoucher object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmVoucher.class), object, false, cache);
    }

    /**
     * Walks the iterator in order and reuses one cache for all elements. Any element that is not a
     * RealmVoucher throws on the cast, and nothing happens for an empty iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (RealmVoucher) objects.next(), cache);
        }
    }

    public static long insertOrUpdate(Realm realm, RealmVoucher object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(RealmVoucher.class), object, true, cache);
    }

    /**
     * The same loop as the bulk insert, but each element goes through insertOrUpdate, so the
     * update flag is true.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (RealmVoucher) objects.next(), cache);
        }
    }

    public static RealmVoucher createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(RealmVoucher.class, json, update);
    }

    public static RealmVoucher createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(RealmVoucher.class, reader);
    }

    public static RealmVoucher createDetachedCopy(RealmVoucher realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

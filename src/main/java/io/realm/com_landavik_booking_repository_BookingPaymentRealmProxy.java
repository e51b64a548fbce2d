/*
 * The static methods hand each operation to Realm itself, passing the BookingPayment class or its
 * column info. The object's proxyState is set up once, by the constructor or by an earlier call
 * from a model constructor.
 */
package io.realm;

import android.util.JsonReader;

import com.landavik.booking.repository.BookingPayment;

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
 * A managed BookingPayment: a stored object whose fields hold the stored values. The module mediators send
 * every operation on BookingPayment to the static methods below.
 */
public class com_landavik_booking_repository_BookingPaymentRealmProxy extends BookingPayment
        implements RealmObjectProxy {

    /**
     * Carries only the table name; no column keys are added here.
     */
    static final class BookingPaymentColumnInfo extends ColumnInfo {
        BookingPaymentColumnInfo(OsSchemaInfo schemaInfo) {
            super("BookingPayment", schemaInfo);
        }
    }

    // No initializer: a model constructor may set it through realm$injectObjectContext before
    // this class's own fields would be initialized.
    private ProxyState<BookingPayment> proxyState;

    /**
     * Any state a model constructor already created through the hook is kept.
     */
    com_landavik_booking_repository_BookingPaymentRealmProxy() {
        realm$injectObjectContext();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null check makes repeated calls harmless, so the model constructor and this
        // constructor end up sharing one state.
        if (this.proxyState == null) {
            // Takes the object context Realm has prepared in BaseRealm.objectContext for the
            // object it is building.
            this.proxyState = new ProxyState<BookingPayment>(BaseRealm.objectContext.get());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("BookingPayment", BookingPayment.class);
    }

    public static BookingPaymentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BookingPaymentColumnInfo(schemaInfo);
    }

    /**
     * Hands the copy to the Realm with the given column info, update flag and cache.
     */
    public static BookingPayment copyOrUpdate(Realm realm, BookingPaymentColumnInfo columnInfo, BookingPayment object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Same call as insertOrUpdate except for the false update flag.
     */
    public static long insert(Realm realm, BookingPayment object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(BookingPayment.class), object, false, cache);
    }

    /**
     * Each element is cast to BookingPayment, so an element of another model type throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insert(realm, (BookingPayment) objects.next(), cache);
        }
    }

    /**
     * The true update flag is the only difference from insert.
     */
    public static long insertOrUpdate(Realm realm, BookingPayment object, Map<RealmModel,Long> cache) {
        return realm.insert(realm.getSchema().getColumnInfo(BookingPayment.class), object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            insertOrUpdate(realm, (BookingPayment) objects.next(), cache);
        }
    }

    /**
     * The update flag is passed straight on to Realm's JSON import.
     */
    public static BookingPayment createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(BookingPayment.class, json, update);
    }

    public static BookingPayment createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(BookingPayment.class, reader);
    }

    /**
     * Realm.createDetachedCopy uses the depth limits and the cache to build the unmanaged copy.
     */
    public static BookingPayment createDetachedCopy(BookingPayment realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return Realm.createDetachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}

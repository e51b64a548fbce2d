/*
 * Routes each persistence operation for twelve model classes to the static method of that class's
 * proxy, so Realm can work with all of them through one mediator object. Each public method finds
 * the concrete model class, either from its Class argument or from the object itself. It then
 * walks the same if-else chain in the same fixed order and passes its arguments unchanged to the
 * matching proxy. MODEL_CLASSES, the schema map and every chain name the same twelve classes, and
 * a class that matches no branch ends in the base class's missing-proxy exception. The only state
 * is the immutable class set, plus the object context, which newInstance fills before building a
 * proxy and clears afterwards.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks this mediator as a Realm module. The class has no instance fields, so each method depends
 * only on its arguments, the static MODEL_CLASSES set and the proxies it calls.
 */
@io.realm.annotations.RealmModule
class RealmBookingModuleMediator extends RealmProxyMediator {

    /**
     * Holds the twelve model classes this mediator serves, in an unmodifiable wrapper, so callers
     * of getModelClasses can read the set but any attempt to add or remove a class throws.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The set is filled through a local variable and assigned to the static field only after
        // all twelve adds, so the field never holds a partly filled or mutable set. Adding a model
        // class means adding it here, adding it to the schema map below and adding a branch to
        // every dispatch chain; otherwise the set and the chains fall out of step.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(12);
        modelClasses.add(com.landavik.booking.repository.RealmVehicleInfo.class);
        modelClasses.add(com.landavik.booking.repository.BookingPayment.class);
        modelClasses.add(com.landavik.booking.repository.RealmCoordinate.class);
        modelClasses.add(com.landavik.booking.repository.RealmAddress.class);
        // The voucher model sits in a different package from the other eleven, but it is handled
        // the same way in every method, and its package is written exactly as it stands in each
        // branch.
        modelClasses.add(com.landavik.vouchers.repositoty.RealmVoucher.class);
        modelClasses.add(com.landavik.booking.repository.RealmPartialBooking.class);
        modelClasses.add(com.landavik.booking.repository.RealmOrderAttribute.class);
        // RealmOrderAttributeV2 is a separate class from RealmOrderAttribute. It has its own
        // proxy, its own simple-name string and its own branch in every chain, and the two are
        // never merged.
        modelClasses.add(com.landavik.booking.repository.RealmOrderAttributeV2.class);
        modelClasses.add(com.landavik.booking.repository.RealmDriver.class);
        modelClasses.add(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class);
        modelClasses.add(com.landavik.booking.repository.RealmBooking.class);
        modelClasses.add(com.landavik.booking.repository.RealmPolylineLookup.class);
        // Collections.unmodifiableSet wraps the local set instead of copying it. The local
        // variable goes out of scope when the static block ends, so no reference to the mutable
        // set is left.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, pairing each model class with the schema its proxy says it
     * expects. The keys are the same twelve classes as MODEL_CLASSES, so a class left out here
     * would have no expected schema even though getModelClasses lists it. The mediator does not
     * keep the returned HashMap, so changes a caller makes to it do not affect later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A HashMap keeps no key order, so the order of the puts below has no effect on how
        // callers see the entries.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(12);
        // Each proxy's getExpectedObjectSchemaInfo is called again on every call of this method;
        // nothing is cached in the mediator.
        infoMap.put(com.landavik.booking.repository.RealmVehicleInfo.class, io.realm.com_landavik_booking_repository_RealmVehicleInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.BookingPayment.class, io.realm.com_landavik_booking_repository_BookingPaymentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmCoordinate.class, io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmAddress.class, io.realm.com_landavik_booking_repository_RealmAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.vouchers.repositoty.RealmVoucher.class, io.realm.com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmPartialBooking.class, io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmOrderAttribute.class, io.realm.com_landavik_booking_repository_RealmOrderAttributeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmOrderAttributeV2.class, io.realm.com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmDriver.class, io.realm.com_landavik_booking_repository_RealmDriverRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class, io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmBooking.class, io.realm.com_landavik_booking_repository_RealmBookingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmPolylineLookup.class, io.realm.com_landavik_booking_repository_RealmPolylineLookupRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column lookup for one model class by passing the schema info to that class's
     * proxy, which builds the column info from it. A class that matches none of the twelve
     * branches ends in the thrown exception, so this method never returns null for a missing
     * class.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass is the base mediator's check on the argument. It runs before any comparison,
        // so the chain below only sees a class that has passed it.
        checkClass(clazz);

        // Class.equals compares by identity, so a subclass of a model class does not match its
        // parent's branch. The chain is tested top to bottom: RealmVehicleInfo needs one
        // comparison, and RealmPolylineLookup needs all twelve.
        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            return io.realm.com_landavik_booking_repository_RealmVehicleInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return io.realm.com_landavik_booking_repository_BookingPaymentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return io.realm.com_landavik_booking_repository_RealmAddressRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return io.realm.com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return io.realm.com_landavik_booking_repository_RealmOrderAttributeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttributeV2.class)) {
            return io.realm.com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return io.realm.com_landavik_booking_repository_RealmDriverRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            return io.realm.com_landavik_booking_repository_RealmBookingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return io.realm.com_landavik_booking_repository_RealmPolylineLookupRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only for a class outside the twelve. The base class builds the exception and
            // this line throws it, so the caller gets a failure instead of a missing column
            // lookup.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to its unqualified name using fixed strings rather than reflection; for
     * example, the voucher class from the other package gives just "RealmVoucher". Because each
     * string is written out rather than read from the class, renaming a model class keeps the old
     * string until the matching line here is changed.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The branches are in the same order as in every other method. Order changes only how many
        // comparisons run, not the result, because no two of the twelve classes are equal.
        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            return "RealmVehicleInfo";
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return "BookingPayment";
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return "RealmCoordinate";
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return "RealmAddress";
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return "RealmVoucher";
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return "RealmPartialBooking";
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return "RealmOrderAttribute";
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttributeV2.class)) {
            return "RealmOrderAttributeV2";
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return "RealmDriver";
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return "RealmDeliveryCompanyInfo";
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            return "RealmBooking";
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return "RealmPolylineLookup";
        } else {
            // Same failure path as the other chains; checkClass above has already run by the time
            // this is reached.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a managed proxy bound to the given realm, row and column info. The proxy constructors
     * here take no arguments, so the realm, row, column info, default-value flag and excluded
     * field names reach the new object only through the object context filled beforehand. The
     * steps therefore have to run in the order set, construct, clear.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once and used for both the set and the clear, so the
        // holder that receives the values is the same one that is emptied.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm in this call. Any other type
            // throws ClassCastException before the context is filled, and the finally block still
            // runs its clear.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is filled, so if it throws, the finally block is
            // what removes the values that were just stored.
            checkClass(clazz);

            if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
                // clazz.cast on the new proxy succeeds because the proxy object is an instance of
                // the model class requested. The cast only changes the static type to E.
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmVehicleInfoRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_BookingPaymentRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmAddressRealmProxy());
            } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
                return clazz.cast(new io.realm.com_landavik_vouchers_repositoty_RealmVoucherRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmOrderAttributeRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttributeV2.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmDriverRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmBookingRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmPolylineLookupRealmProxy());
            } else {
                // This exception is thrown inside the try, so the context is cleared on this path
                // too.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // The finally block runs on every exit, whether a normal return or any exception.
            // Values from this call therefore never stay in the context for the next object built
            // from it.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set rather than a copy, so every call gives the same
     * instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into the realm through its class's proxy, together with that class's column info;
     * the update flag and the import flags are passed through unchanged. There is no checkClass
     * call, because the class is taken from obj itself. A null obj fails the instanceof test and
     * then throws NullPointerException at getClass.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // A managed object is an instance of its proxy class, so getSuperclass gives the model
        // class. For example, a managed booking yields RealmBooking, while an unmanaged
        // RealmBooking yields RealmBooking directly from getClass.
        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            com.landavik.booking.repository.RealmVehicleInfo realmObject = (com.landavik.booking.repository.RealmVehicleInfo) obj;
            // Column info comes from the realm's schema for the model class and is cast down to
            // the proxy's own column-info type, which is the type the proxy's copyOrUpdate takes.
            io.realm.com_landavik_booking_repository_RealmVehicleInfoRealmProxy.RealmVehicleInfoColumnInfo columnInfo = (io.realm.com_landavik_booking_repository_RealmVehicleInfoRealmProxy.RealmVehicleInfoColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmVehicleInfo.class);
            // The caller's cache map is passed on as it is, so one map is shared by everything the
            // proxy does during this call. The flags set also passes through untouched.
            com.landavik.booking.repository.RealmVehicleInfo copy = io.realm.com_landavik_booking_repository_RealmVehicleInfoRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags);
            // The proxy returns the model type, and clazz.cast turns it back into E. Since clazz
            // was taken from obj, the result has the type the caller passed in.
            return clazz.cast(copy);
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            // The cast to the branch's model class cannot fail here, because obj is either exactly
            // that class or a proxy whose superclass is that class.
            com.landavik.booking.repository.BookingPayment realmObject = (com.landavik.booking.repository.BookingPayment) obj;
            io.realm.com_landavik_booking_repository_BookingPaymentRealmProxy.BookingPaymentColumnInfo columnInfo = (io.realm.com_landavik_booking_repository_BookingPaymentRealmProxy.BookingPaymentColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.BookingPayment.class);
            com.landavik.booking.repository.BookingPayment copy = io.realm.com_landavik_booking_repository_BookingPaymentRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags);
            return clazz.cast(copy);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            com.landavik.booking.repository.RealmCoordinate realmObject = (com.landavik.booking.repository.RealmCoordinate) obj;
            io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.RealmCoordinateColumnInfo columnInfo = (io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.RealmCoordinateColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmCoordinate.class);
            com.landavik.booking.repository.RealmCoordinate copy = io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags);
            return clazz.cast(copy);
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            com.landavik.booking.repository.RealmAddress realmObject = (com.landavik.booking.repository.RealmAddress) obj;
            io.realm.com_landavik_booking_repository_RealmAddressRealmProxy.RealmAddressColumnInfo columnInfo = (io.realm.com_landavik_booking_repository_RealmAddressRealmProxy.RealmAddressColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmAddress.class);
            com.landavik.booking.repository.RealmAddress copy = io.realm.com_landavik_booking_repository_RealmAddressRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags);
            return clazz.cast(copy);
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            com.landavik.vouchers.repositoty.RealmVoucher realmObject = (com.landavik.vouchers.repositoty.RealmVoucher) obj;
            io.realm.com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.RealmVoucherColumnInfo columnInfo = (io.realm.com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.RealmVoucherColumnInfo) realm.getSchema().getColumnInfo(com.landavik.vouchers.repositoty.RealmVoucher.class);
            com.landavik.vouchers.repositoty.RealmVoucher copy = io.realm.com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags);
            return clazz.cast(copy);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            com.landavik.booking.repository.RealmPartialBooking realmObject = (com.landavik.booking.repository.RealmPartialBooking) obj;
            io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy.RealmPartialBookingColumnInfo columnInfo = (io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy.RealmPartialBookingColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPartialBooking.class);
            com.landavik.booking.repository.RealmPartialBooking copy = io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags);
            return clazz.cast(copy);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            com.landavik.booking.repository.RealmOrderAttribute realmObject = (com.landavik.booking.repository.RealmOrderAttribute) obj;
            io.realm.com_landavik_booking_repository_RealmOrderAttributeRealmProxy.RealmOrderAttributeColumnInfo columnInfo = (io.realm.com_landavik_booking_repository_RealmOrderAttributeRealmProxy.RealmOrderAttributeColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmOrderAttribute.class);
            com.landavik.booking.repository.RealmOrderAttribute copy = io.realm.com_landavik_booking_repository_RealmOrderAttributeRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags);
            return clazz.cast(copy);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttributeV2.class)) {
            com.landavik.booking.repository.RealmOrderAttributeV2 realmObject = (com.landavik.booking.repository.RealmOrderAttributeV2) obj;
            io.realm.com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy.RealmOrderAttributeV2ColumnInfo columnInfo = (io.realm.com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy.RealmOrderAttributeV2ColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmOrderAttributeV2.class);
            com.landavik.booking.repository.RealmOrderAttributeV2 copy = io.realm.com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags);
            return clazz.cast(copy);
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            com.landavik.booking.repository.RealmDriver realmObject = (com.landavik.booking.repository.RealmDriver) obj;
            io.realm.com_landavik_booking_repository_RealmDriverRealmProxy.RealmDriverColumnInfo columnInfo = (io.realm.com_landavik_booking_repository_RealmDriverRealmProxy.RealmDriverColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmDriver.class);
            com.landavik.booking.repository.RealmDriver copy = io.realm.com_landavik_booking_repository_RealmDriverRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags);
            return clazz.cast(copy);
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            com.landavik.booking.repository.RealmDeliveryCompanyInfo realmObject = (com.landavik.booking.repository.RealmDeliveryCompanyInfo) obj;
            io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.RealmDeliveryCompanyInfoColumnInfo columnInfo = (io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.RealmDeliveryCompanyInfoColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class);
            com.landavik.booking.repository.RealmDeliveryCompanyInfo copy = io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags);
            return clazz.cast(copy);
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            com.landavik.booking.repository.RealmBooking realmObject = (com.landavik.booking.repository.RealmBooking) obj;
            io.realm.com_landavik_booking_repository_RealmBookingRealmProxy.RealmBookingColumnInfo columnInfo = (io.realm.com_landavik_booking_repository_RealmBookingRealmProxy.RealmBookingColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmBooking.class);
            com.landavik.booking.repository.RealmBooking copy = io.realm.com_landavik_booking_repository_RealmBookingRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags);
            return clazz.cast(copy);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            com.landavik.booking.repository.RealmPolylineLookup realmObject = (com.landavik.booking.repository.RealmPolylineLookup) obj;
            io.realm.com_landavik_booking_repository_RealmPolylineLookupRealmProxy.RealmPolylineLookupColumnInfo columnInfo = (io.realm.com_landavik_booking_repository_RealmPolylineLookupRealmProxy.RealmPolylineLookupColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPolylineLookup.class);
            com.landavik.booking.repository.RealmPolylineLookup copy = io.realm.com_landavik_booking_repository_RealmPolylineLookupRealmProxy.copyOrUpdate(realm, columnInfo, realmObject, update, cache, flags);
            return clazz.cast(copy);
        } else {
            // Reached when the derived class is none of the twelve, for example an unmanaged
            // object whose class extends a model class, since Class.equals does not match
            // subclasses.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through its proxy's insert and returns nothing. The caller owns the cache
     * map: this method neither creates nor clears it, so whatever the proxy records in it stays in
     * the caller's map after the call.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // The class is derived as in copyOrUpdate, and again there is no checkClass call, so a
        // null object fails at getClass.
        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            // The cast is to the model class, which a proxy instance also passes, so both managed
            // and unmanaged objects reach the proxy's insert.
            io.realm.com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insert(realm, (com.landavik.booking.repository.RealmVehicleInfo) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            io.realm.com_landavik_booking_repository_BookingPaymentRealmProxy.insert(realm, (com.landavik.booking.repository.BookingPayment) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCoordinate) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            io.realm.com_landavik_booking_repository_RealmAddressRealmProxy.insert(realm, (com.landavik.booking.repository.RealmAddress) object, cache);
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            io.realm.com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insert(realm, (com.landavik.vouchers.repositoty.RealmVoucher) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPartialBooking) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            io.realm.com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderAttribute) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttributeV2.class)) {
            io.realm.com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderAttributeV2) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            io.realm.com_landavik_booking_repository_RealmDriverRealmProxy.insert(realm, (com.landavik.booking.repository.RealmDriver) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insert(realm, (com.landavik.booking.repository.RealmDeliveryCompanyInfo) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            io.realm.com_landavik_booking_repository_RealmBookingRealmProxy.insert(realm, (com.landavik.booking.repository.RealmBooking) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            io.realm.com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPolylineLookup) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a collection on the basis that every element has the class of the first one. The
     * first element is dispatched on its own, and then the same iterator, already past that
     * element, goes to the first element's proxy for the rest. For example, with three bookings,
     * the first goes through the RealmBooking proxy's single-object insert and the other two
     * through its iterator form. The method itself does not check the classes of later elements.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // iterator() is called once, and that one iterator serves both stages, so the elements are
        // walked once in the collection's own order. A null collection throws NullPointerException
        // here.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // object starts as null and is assigned only when the collection has at least one element;
        // it is not read after the if block.
        RealmModel object = null;
        // One cache, sized to the collection, is created for each call and shared by the single
        // insert and the bulk insert, so it covers every element of this call.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection skips everything: no class is derived, no proxy is called and
        // nothing is written.
        if (iterator.hasNext()) {
            //  First iteration is special to get the RealmObjectProxy class
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // The first element alone decides clazz, and it is written before any later element is
            // looked at. If a later step throws, this first element's insert has already been
            // called.
            if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
                io.realm.com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insert(realm, (com.landavik.booking.repository.RealmVehicleInfo) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
                io.realm.com_landavik_booking_repository_BookingPaymentRealmProxy.insert(realm, (com.landavik.booking.repository.BookingPayment) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCoordinate) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
                io.realm.com_landavik_booking_repository_RealmAddressRealmProxy.insert(realm, (com.landavik.booking.repository.RealmAddress) object, cache);
            } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
                io.realm.com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insert(realm, (com.landavik.vouchers.repositoty.RealmVoucher) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
                io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPartialBooking) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
                io.realm.com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderAttribute) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttributeV2.class)) {
                io.realm.com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy.insert(realm, (com.landavik.booking.repository.RealmOrderAttributeV2) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
                io.realm.com_landavik_booking_repository_RealmDriverRealmProxy.insert(realm, (com.landavik.booking.repository.RealmDriver) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
                io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insert(realm, (com.landavik.booking.repository.RealmDeliveryCompanyInfo) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
                io.realm.com_landavik_booking_repository_RealmBookingRealmProxy.insert(realm, (com.landavik.booking.repository.RealmBooking) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
                io.realm.com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPolylineLookup) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // This is checked again because the first next() may have taken the only element. For
            // a one-element collection the bulk branch is skipped, so the proxy's iterator form is
            // never handed an exhausted iterator from here.
            if (iterator.hasNext()) {
                if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
                    // The iterator is passed instead of the collection, so the proxy continues
                    // from the second element; passing the collection would hand it the first
                    // element a second time.
                    io.realm.com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
                    io.realm.com_landavik_booking_repository_BookingPaymentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                    io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
                    io.realm.com_landavik_booking_repository_RealmAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
                    io.realm.com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
                    io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
                    io.realm.com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttributeV2.class)) {
                    io.realm.com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
                    io.realm.com_landavik_booking_repository_RealmDriverRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
                    io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
                    io.realm.com_landavik_booking_repository_RealmBookingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
                    io.realm.com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same dispatch as the single-object insert, but it calls each proxy's insertOrUpdate, so the
     * proxy decides what happens when the data is already stored. The caller's cache passes
     * through untouched.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        // The class comes from the object, as in insert, and there is no checkClass call.
        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            io.realm.com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmVehicleInfo) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            io.realm.com_landavik_booking_repository_BookingPaymentRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.BookingPayment) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCoordinate) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            io.realm.com_landavik_booking_repository_RealmAddressRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmAddress) obj, cache);
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            io.realm.com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insertOrUpdate(realm, (com.landavik.vouchers.repositoty.RealmVoucher) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPartialBooking) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            io.realm.com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderAttribute) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttributeV2.class)) {
            io.realm.com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderAttributeV2) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            io.realm.com_landavik_booking_repository_RealmDriverRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmDriver) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmDeliveryCompanyInfo) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            io.realm.com_landavik_booking_repository_RealmBookingRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmBooking) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            io.realm.com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPolylineLookup) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert. The first element decides the class and is written alone,
     * then the rest of the iterator goes to that class's proxy in one call; for example, five
     * drivers become one single-object call plus one iterator call covering the other four.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A new cache is made on each call and shared by both proxy calls, and an empty collection
        // returns without calling any proxy.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        if (iterator.hasNext()) {
            //  First iteration is special to get the RealmObjectProxy class
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // As in insert, the first element is written before the others are examined, and its
            // class fixes the proxy used for all of them.
            if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
                io.realm.com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmVehicleInfo) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
                io.realm.com_landavik_booking_repository_BookingPaymentRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.BookingPayment) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCoordinate) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
                io.realm.com_landavik_booking_repository_RealmAddressRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmAddress) object, cache);
            } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
                io.realm.com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insertOrUpdate(realm, (com.landavik.vouchers.repositoty.RealmVoucher) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
                io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPartialBooking) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
                io.realm.com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderAttribute) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttributeV2.class)) {
                io.realm.com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmOrderAttributeV2) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
                io.realm.com_landavik_booking_repository_RealmDriverRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmDriver) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
                io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmDeliveryCompanyInfo) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
                io.realm.com_landavik_booking_repository_RealmBookingRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmBooking) object, cache);
            } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
                io.realm.com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPolylineLookup) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, since only the first element existed.
            if (iterator.hasNext()) {
                if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
                    // Uses the iterator form of insertOrUpdate to match the first element's call,
                    // so every element of one call goes through the same proxy method.
                    io.realm.com_landavik_booking_repository_RealmVehicleInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
                    io.realm.com_landavik_booking_repository_BookingPaymentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                    io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
                    io.realm.com_landavik_booking_repository_RealmAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
                    io.realm.com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
                    io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
                    io.realm.com_landavik_booking_repository_RealmOrderAttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttributeV2.class)) {
                    io.realm.com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
                    io.realm.com_landavik_booking_repository_RealmDriverRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
                    io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
                    io.realm.com_landavik_booking_repository_RealmBookingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
                    io.realm.com_landavik_booking_repository_RealmPolylineLookupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object from a JSONObject through that class's proxy, passing update as
     * given. A JSONException raised while the proxy parses the object reaches the caller
     * unchanged, since this method neither catches nor wraps it.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The class comes from the argument, not from the JSON, so the argument is checked before
        // the chain runs. The proxy then reads the JSON as data for that class.
        checkClass(clazz);

        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            // clazz.cast narrows the proxy's model-typed result to E. Because clazz equals this
            // branch's class, the cast cannot fail for a non-null result.
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmVehicleInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_BookingPaymentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return clazz.cast(io.realm.com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmOrderAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttributeV2.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmDriverRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmBookingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPolylineLookupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // A class outside the twelve is rejected before any JSON is passed to a proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object from an Android JsonReader through the class's proxy. Unlike the JSONObject
     * form there is no update flag, so the proxy alone decides how the object is stored. An
     * IOException from reading passes straight to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Neither checkClass nor the final exception touches reader, so a rejected class leaves
        // the stream where the caller left it.
        checkClass(clazz);

        // Same branch order as the other chains; only the matching proxy ever reads from reader.
        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmVehicleInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_BookingPaymentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmAddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return clazz.cast(io.realm.com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmOrderAttributeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttributeV2.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmDriverRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmBookingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPolylineLookupRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object through its class's proxy, with maxDepth as the
     * caller's limit. The cache map of CacheData entries belongs to the caller and is passed
     * through to the proxy as given.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The object is a managed proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Unlike copyOrUpdate, clazz is always taken from the superclass, so realmObject must be a
        // proxy instance. An unmanaged model object yields its own superclass, which matches a
        // branch only if that superclass is one of the twelve; otherwise the call reaches the
        // exception.
        if (clazz.equals(com.landavik.booking.repository.RealmVehicleInfo.class)) {
            // 0 is passed as the starting depth and maxDepth as the limit, so the depth count
            // starts at this object rather than at any caller above it.
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmVehicleInfoRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmVehicleInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.BookingPayment.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_BookingPaymentRealmProxy.createDetachedCopy((com.landavik.booking.repository.BookingPayment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmCoordinate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmAddress.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmAddressRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmAddress) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.vouchers.repositoty.RealmVoucher.class)) {
            return clazz.cast(io.realm.com_landavik_vouchers_repositoty_RealmVoucherRealmProxy.createDetachedCopy((com.landavik.vouchers.repositoty.RealmVoucher) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPartialBooking.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPartialBookingRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmPartialBooking) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttribute.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmOrderAttributeRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmOrderAttribute) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmOrderAttributeV2.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmOrderAttributeV2RealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmOrderAttributeV2) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmDriver.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmDriverRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmDriver) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmDeliveryCompanyInfo.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmDeliveryCompanyInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmBooking.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmBookingRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmBooking) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.landavik.booking.repository.RealmPolylineLookup.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPolylineLookupRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmPolylineLookup) realmObject, 0, maxDepth, cache));
        } else {
            // Thrown when realmObject's superclass is none of the twelve model classes, before any
            // proxy is called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always returns the constant true to the base mediator; nothing in this class changes that
     * value.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}

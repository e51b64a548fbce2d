/*
 * Sends Realm persistence operations for four model classes (RealmPassengerOption,
 * RealmCoordinate, RealmCampaignRegion, RealmClientConfig) to the static methods of each class's
 * matching proxy. Each method first finds the model class, either from a Class argument or from an
 * object, where a proxy instance is stepped up to its superclass. It then walks an equals chain
 * over the four classes and throws getMissingProxyClassException for any other class. Schema setup
 * uses getExpectedObjectSchemaInfoMap and createColumnInfo, and reads build proxies through
 * newInstance, which fills a shared object context first. Writes, JSON imports and detached copies
 * pass the caller's cache maps through unchanged, so one cache serves a whole batch.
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
 * Holds no instance state, so each method depends only on its arguments, the MODEL_CLASSES
 * constant and the Realm it is handed.
 */
@io.realm.annotations.RealmModule
class RealmClientConfigModuleMediator extends RealmProxyMediator {

    /**
     * The fixed set of model classes this mediator can route; every equals chain below tests
     * exactly these four, so adding a model means updating this set and every chain together.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 4 matches the number of classes added below.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(4);
        modelClasses.add(com.landavik.booking.repository.RealmPassengerOption.class);
        modelClasses.add(com.landavik.booking.repository.RealmCoordinate.class);
        modelClasses.add(com.landavik.booking.repository.RealmCampaignRegion.class);
        modelClasses.add(com.landavik.booking.repository.RealmClientConfig.class);
        // Wrapped as unmodifiable so the instance returned by getModelClasses cannot be altered by
        // callers.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, so callers may modify the result without touching shared
     * state.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Each value comes from the proxy's own getExpectedObjectSchemaInfo, keyed by the model
        // class it describes.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(4);
        infoMap.put(com.landavik.booking.repository.RealmPassengerOption.class, io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmCoordinate.class, io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmCampaignRegion.class, io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.landavik.booking.repository.RealmClientConfig.class, io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Picks the proxy that builds the ColumnInfo for clazz, using the given schema.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs the base-class check on clazz before any branch is tried.
        checkClass(clazz);

        // The branches test distinct classes, so their order does not change which one matches.
        if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            return io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            return io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            return io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class outside the four models, including a proxy class passed
            // directly instead of its model class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a fixed string literal per class instead of calling getSimpleName, for example
     * RealmCoordinate.class yields "RealmCoordinate".
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            return "RealmPassengerOption";
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return "RealmCoordinate";
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            return "RealmCampaignRegion";
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            return "RealmClientConfig";
        } else {
            // Same fallback as the other methods: an unlisted class throws instead of returning
            // null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a managed proxy for a row; baseRealm arrives as Object and is cast to BaseRealm when
     * the context is filled.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                        Object baseRealm,
                                        Row row,
                                        ColumnInfo columnInfo,
                                        boolean acceptDefaultValue,
                                        List<String> excludeFields) {
        // Fetches the shared context object that carries realm, row, column info, the
        // default-value flag and excluded fields into proxy construction.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before any proxy is constructed so the new object sees this
            // row; because this sits inside try, a failed cast or a failed checkClass still
            // reaches the clear in finally.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
                // The proxy is a subclass of the model type (the getSuperclass steps elsewhere
                // rely on this), so clazz.cast succeeds and gives the caller the model type.
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy());
            } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
                return clazz.cast(new io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing on every exit path keeps this call's realm, row and excluded fields from
            // being picked up by a later construction that uses the same context.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set on every call.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates an existing one when update is true, through the
     * matching proxy.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());
        
        // The class is resolved from the object: a proxy such as a RealmCoordinate proxy resolves
        // to RealmCoordinate via getSuperclass, an unmanaged RealmCoordinate uses its own class,
        // and any other class falls through to the exception.
        if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            // Column info is fetched from the realm's schema and cast to the proxy's own
            // ColumnInfo subtype; update, the cache of source object to proxy, and the import
            // flags go through unchanged.
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.copyOrUpdate(realm, (io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.RealmPassengerOptionColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmPassengerOption.class), (com.landavik.booking.repository.RealmPassengerOption) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.copyOrUpdate(realm, (io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.RealmCoordinateColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmCoordinate.class), (com.landavik.booking.repository.RealmCoordinate) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.copyOrUpdate(realm, (io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.RealmCampaignRegionColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmCampaignRegion.class), (com.landavik.booking.repository.RealmCampaignRegion) obj, update, cache, flags));
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.copyOrUpdate(realm, (io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.RealmClientConfigColumnInfo) realm.getSchema().getColumnInfo(com.landavik.booking.repository.RealmClientConfig.class), (com.landavik.booking.repository.RealmClientConfig) obj, update, cache, flags));
        } else {
            // Unlike most other entry points, this method does not call checkClass; an unknown
            // class is caught only here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through its proxy, sharing the caller's cache map of object to Long so
     * that repeated references within one batch can be looked up there.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
        
        // Class resolution follows the same proxy-or-plain rule as copyOrUpdate.
        if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPassengerOption) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCoordinate) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCampaignRegion) object, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.insert(realm, (com.landavik.booking.repository.RealmClientConfig) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Batch insert where the first element alone decides which proxy handles the entire
     * collection.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // An empty collection skips the whole if block, so nothing is written and no exception is
        // thrown.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache is sized to the collection and shared by the single-object call and the
        // iterator call below.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            // Every element after the first goes to this same proxy whatever its own class, so the
            // collection is expected to hold one model type.
            if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
                // The first element is already taken from the iterator, so it must be inserted
                // here on its own or it would be skipped.
                io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insert(realm, (com.landavik.booking.repository.RealmPassengerOption) object, cache);
                // For a list of three coordinates, the first is inserted above and the iterator,
                // now at the second, is handed over for the remaining two.
                if (iterator.hasNext()) {
                    io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insert(realm, iterator, cache);
                }
            } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCoordinate) object, cache);
                if (iterator.hasNext()) {
                    io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insert(realm, iterator, cache);
                }
            } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
                io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insert(realm, (com.landavik.booking.repository.RealmCampaignRegion) object, cache);
                if (iterator.hasNext()) {
                    io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insert(realm, iterator, cache);
                }
            } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
                io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.insert(realm, (com.landavik.booking.repository.RealmClientConfig) object, cache);
                if (iterator.hasNext()) {
                    io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.insert(realm, iterator, cache);
                }
            } else {
                // Only the first element's class is checked here; a bad first element throws
                // before anything is inserted.
                throw getMissingProxyClassException(clazz);
            }
        }
    }

    /**
     * Same routing as the single insert, but calls the proxies' insertOrUpdate, which takes the
     * same cache type.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());
        
        // The branches test the same four classes, in the same order, as insert.
        if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPassengerOption) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCoordinate) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCampaignRegion) obj, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmClientConfig) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Batch insertOrUpdate, routed by the first element exactly as the batch insert is.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // An empty collection writes nothing; otherwise this cache is shared by the first-element
        // call and the iterator call.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            // All remaining elements follow the first element's proxy, so a mixed collection is
            // not split by class.
            if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
                // The first element has already been consumed, so it is written here before the
                // iterator is passed on.
                io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmPassengerOption) object, cache);
                if (iterator.hasNext()) {
                    io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                }
            } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
                io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCoordinate) object, cache);
                if (iterator.hasNext()) {
                    io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.insertOrUpdate(realm, iterator, cache);
                }
            } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
                io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmCampaignRegion) object, cache);
                if (iterator.hasNext()) {
                    io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.insertOrUpdate(realm, iterator, cache);
                }
            } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
                io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.insertOrUpdate(realm, (com.landavik.booking.repository.RealmClientConfig) object, cache);
                if (iterator.hasNext()) {
                    io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                }
            } else {
                throw getMissingProxyClassException(clazz);
            }
        }
    }

    /**
     * Creates or updates an object of clazz from a JSONObject; update is handed to the proxy,
     * which may throw JSONException.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // clazz is checked up front because, unlike copyOrUpdate, there is no object here to take
        // the class from.
        checkClass(clazz);

        if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            // clazz.cast turns the proxy's result into the caller's requested type.
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an object of clazz by reading from a streaming JsonReader; there is no update flag,
     * and an IOException from the proxy reaches the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The reader is passed to the proxy in whatever position the caller left it.
        checkClass(clazz);

        if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            return clazz.cast(io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object down to maxDepth, sharing the caller's cache
     * across nested objects.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either generated by RealmProxy or the original
        // extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The class is always taken from getSuperclass, with no proxy check, so only proxy
        // instances route here; a plain RealmCampaignRegion would resolve to its parent class and
        // throw.
        if (clazz.equals(com.landavik.booking.repository.RealmPassengerOption.class)) {
            //noinspection unchecked
            return (E) io.realm.com_landavik_booking_repository_RealmPassengerOptionRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmPassengerOption) realmObject, 0, maxDepth, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCoordinate.class)) {
            //noinspection unchecked
            return (E) io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmCoordinate) realmObject, 0, maxDepth, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmCampaignRegion.class)) {
            //noinspection unchecked
            return (E) io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmCampaignRegion) realmObject, 0, maxDepth, cache);
        } else if (clazz.equals(com.landavik.booking.repository.RealmClientConfig.class)) {
            //noinspection unchecked
            return (E) io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxy.createDetachedCopy((com.landavik.booking.repository.RealmClientConfig) realmObject, 0, maxDepth, cache);
        } else {
            // Reached for any object whose superclass is none of the four models.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant true; nothing in this class changes it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}

// Stand-in for Realm: Realm's database is native code built for Android devices and cannot load on
// this JVM. This version keeps each file's objects in memory for the life of the process (see
// RealmStore) and routes copies through the module mediators and generated proxies as Realm does.
package io.realm;

import android.content.Context;
import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A typed view of one file. getInstance gives each thread one instance per configuration, counted
 * by opens; close gives it up after the last one.
 */
public class Realm extends BaseRealm {
    private static Context applicationContext;
    private static final ThreadLocal<Map<RealmConfiguration, Realm>> OPEN_ON_THREAD =
            ThreadLocal.withInitial(ConcurrentHashMap::new);

    private final Map<RealmConfiguration, Realm> openOnThread;
    private int references = 1;

    private Realm(RealmConfiguration configuration, RealmStore store, Map<RealmConfiguration, Realm> openOnThread) {
        super(configuration, store);
        this.openOnThread = openOnThread;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Unlike Realm, whose init also loads its native database library and sets a default
     * configuration, this init only keeps the application context.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<RealmConfiguration, Realm> open = OPEN_ON_THREAD.get();
        Realm realm = open.get(configuration);
        if (realm != null) {
            realm.references++;
            return realm;
        }
        realm = new Realm(configuration, RealmStore.open(configuration), open);
        open.put(configuration, realm);
        return realm;
    }

    @Override
    public void close() {
        // Unlike Realm, which throws IllegalStateException when an instance is closed from a
        // thread other than the one that opened it, this close makes no thread check and only
        // lowers its count.
        if (references > 0 && --references == 0) {
            openOnThread.remove(configuration, this);
        }
    }

    @Override
    public boolean isClosed() {
        return references <= 0;
    }

    /**
     * Runs the transaction and commits it; if it throws, its changes are undone and the exception
     * passes on.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Every instance already reads the latest committed state, so there is nothing to advance to.
     */
    public void refresh() {
        // Unlike Realm, which throws IllegalStateException when refresh is called inside a write
        // transaction, this one allows it and only checks that the instance is still open.
        checkIfValid();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkIfInTransaction();
        configuration.getSchemaMediator().insert(this, objects);
    }

    public void insertOrUpdate(RealmModel object) {
        checkIfInTransaction();
        configuration.getSchemaMediator().insertOrUpdate(this, object, new HashMap<RealmModel, Long>());
    }

    /**
     * Unlike Realm, which throws IllegalArgumentException for a null object or for a class without
     * a primary key, this stub checks neither before handing the object to the mediator.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfInTransaction();
        return configuration.getSchemaMediator().copyOrUpdate(this, object, true,
                new IdentityHashMap<RealmModel, RealmObjectProxy>(), EnumSet.noneOf(ImportFlag.class));
    }

    /**
     * As in the single-object form, null elements and classes without a primary key are not
     * rejected here, unlike Realm.
     */
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkIfInTransaction();
        Map<RealmModel, RealmObjectProxy> cache = new IdentityHashMap<>();
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(configuration.getSchemaMediator().copyOrUpdate(this, object, true, cache, EnumSet.noneOf(ImportFlag.class)));
        }
        return managed;
    }

    /**
     * An unmanaged copy of a managed object and all it links to; later changes to either do not
     * reach the other.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        if (!(realmObject instanceof RealmObjectProxy) || !((RealmObjectProxy) realmObject).realmGet$proxyState().getRow().isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return configuration.getSchemaMediator().createDetachedCopy(realmObject, Integer.MAX_VALUE,
                new IdentityHashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>());
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfInTransaction();
        getSchema().getColumnInfo(clazz);
        store.clear(clazz);
    }

    public void deleteAll() {
        checkIfInTransaction();
        store.clearAll();
    }

    // The generated proxies' static methods do their work through the methods below.

    /**
     * Stores object, or with update the values of object into the stored one with the same primary
     * key. Linked objects and lists are copied through their own proxies. Returns the managed object.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E copyOrUpdate(ColumnInfo columnInfo, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        checkIfInTransaction();
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm().store == store) {
            return object;
        }
        RealmObjectProxy managed = cache.get(object);
        if (managed != null) {
            return (E) managed;
        }
        OsObjectSchemaInfo info = columnInfo.getObjectSchemaInfo();
        Field primaryKey = info.getPrimaryKey();
        if (primaryKey != null) {
            Object key = get(primaryKey, object);
            managed = store.find(info.getModelClass(), primaryKey, key);
            if (managed != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key + " in " + info.getClassName());
            }
        }
        boolean created = managed == null;
        if (created) {
            managed = (RealmObjectProxy) configuration.getSchemaMediator().newInstance(info.getModelClass(), this,
                    store.newRow(), columnInfo, false, Collections.<String>emptyList());
        }
        cache.put(object, managed);
        for (Field field : info.getFields()) {
            set(field, managed, copyValue(get(field, object), update, cache));
        }
        if (created) {
            store.add(managed);
        }
        return (E) managed;
    }

    private Object copyValue(Object value, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (value instanceof RealmModel) {
            return configuration.getSchemaMediator().copyOrUpdate(this, (RealmModel) value, update, cache, EnumSet.noneOf(ImportFlag.class));
        } else if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValue(element, update, cache));
            }
            return list;
        } else if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    /**
     * copyOrUpdate for the insert methods, which report the stored object by its key.
     */
    long insert(ColumnInfo columnInfo, RealmModel object, boolean update, Map<RealmModel, Long> cache) {
        Long key = cache.get(object);
        if (key == null) {
            RealmObjectProxy managed = (RealmObjectProxy) copyOrUpdate(columnInfo, object, update, new IdentityHashMap<RealmModel, RealmObjectProxy>());
            key = managed.realmGet$proxyState().getRow().getObjectKey();
            cache.put(object, key);
        }
        return key;
    }

    /**
     * An unmanaged copy of a managed object, following links down to maxDepth; deeper links are
     * left null.
     */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E createDetachedCopy(E realmObject, int currentDepth, int maxDepth,
                                                     Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        OsObjectSchemaInfo info = ((RealmObjectProxy) realmObject).realmGet$proxyState().getColumnInfo().getObjectSchemaInfo();
        RealmObjectProxy.CacheData<RealmModel> cached = cache.get(realmObject);
        E copy;
        if (cached != null) {
            if (currentDepth >= cached.minDepth) {
                return (E) cached.object;
            }
            copy = (E) cached.object;
            cached.minDepth = currentDepth;
        } else {
            copy = (E) newUnmanaged(info.getModelClass());
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, copy));
        }
        for (Field field : info.getFields()) {
            set(field, copy, detachValue(get(field, realmObject), currentDepth, maxDepth, cache));
        }
        return copy;
    }

    private static Object detachValue(Object value, int currentDepth, int maxDepth,
                                      Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (value instanceof RealmModel) {
            return createDetachedCopy((RealmModel) value, currentDepth + 1, maxDepth, cache);
        } else if (value instanceof RealmList) {
            if (currentDepth == maxDepth) {
                return null;
            }
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(detachValue(element, currentDepth, maxDepth, cache));
            }
            return list;
        } else if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    private static <E> E newUnmanaged(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz + " needs a constructor without arguments", e);
        }
    }

    /**
     * Creates an object from the JSON object's values, or with update sets them on the stored
     * object with the same primary key. Fields missing from the JSON keep their values.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E createObjectFromJson(Class<E> clazz, JSONObject json, boolean update) throws JSONException {
        OsObjectSchemaInfo info = getSchema().getColumnInfo(clazz).getObjectSchemaInfo();
        Field primaryKey = info.getPrimaryKey();
        RealmObjectProxy stored = update && primaryKey != null && json.has(primaryKey.getName())
                ? store.find(clazz, primaryKey, fromJson(primaryKey.getType(), primaryKey.getGenericType(), json.get(primaryKey.getName())))
                : null;
        if (stored != null) {
            checkIfInTransaction();
            fillFromJson(stored, info, json, true);
            return (E) stored;
        }
        E object = newUnmanaged(clazz);
        fillFromJson(object, info, json, false);
        return configuration.getSchemaMediator().copyOrUpdate(this, object, update,
                new IdentityHashMap<RealmModel, RealmObjectProxy>(), EnumSet.noneOf(ImportFlag.class));
    }

    /**
     * Creates an object from the next JSON object of the reader.
     */
    <E extends RealmModel> E createObjectFromJsonStream(Class<E> clazz, JsonReader reader) throws IOException {
        try {
            return createObjectFromJson(clazz, (JSONObject) readJson(reader), false);
        } catch (JSONException | ClassCastException e) {
            throw new IOException(e);
        }
    }

    private void fillFromJson(Object target, OsObjectSchemaInfo info, JSONObject json, boolean managed) throws JSONException {
        for (Field field : info.getFields()) {
            if (json.has(field.getName())) {
                Object value = fromJson(field.getType(), field.getGenericType(), json.get(field.getName()));
                set(field, target, managed ? copyValue(value, true, new IdentityHashMap<RealmModel, RealmObjectProxy>()) : value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Object fromJson(Class<?> type, Type genericType, Object raw) throws JSONException {
        if (raw == JSONObject.NULL) {
            return null;
        } else if (RealmModel.class.isAssignableFrom(type)) {
            Object object = newUnmanaged(type);
            fillFromJson(object, getSchema().getColumnInfo((Class<? extends RealmModel>) type).getObjectSchemaInfo(), (JSONObject) raw, false);
            return object;
        } else if (type == RealmList.class) {
            Type elementType = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) raw;
            RealmList<Object> list = new RealmList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson((Class<?>) elementType, elementType, array.get(i)));
            }
            return list;
        } else if (type == String.class) {
            return raw.toString();
        } else if (type == boolean.class || type == Boolean.class) {
            return raw instanceof Boolean ? raw : Boolean.valueOf(raw.toString());
        }
        // Every remaining type is read from a number, so a Date given as a string that is not a
        // number throws NumberFormatException in Double.valueOf, whereas Realm's JSON import also
        // accepts dates written as strings.
        Number number = raw instanceof Number ? (Number) raw : Double.valueOf(raw.toString());
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == short.class || type == Short.class) {
            return number.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return number.byteValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == Date.class) {
            return new Date(number.longValue());
        }
        throw new JSONException("Cannot read a " + type.getSimpleName() + " from JSON");
    }

    private static Object readJson(JsonReader reader) throws IOException, JSONException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                JSONObject object = new JSONObject();
                reader.beginObject();
                while (reader.hasNext()) {
                    object.put(reader.nextName(), readJson(reader));
                }
                reader.endObject();
                return object;
            case BEGIN_ARRAY:
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.put(readJson(reader));
                }
                reader.endArray();
                return array;
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                // Every number is read as a double, unlike Realm's stream import, which reads long
                // fields with nextLong. A long beyond 2^53 therefore arrives rounded:
                // 9007199254740993 becomes 9007199254740992.
                return Double.valueOf(reader.nextString());
            case NULL:
                reader.nextNull();
                return JSONObject.NULL;
            default:
                return reader.nextString();
        }
    }
}

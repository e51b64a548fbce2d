// Part of the stand-in for Realm: Realm's database is native code built for Android devices and
// cannot load on this JVM. This class is the in-memory "file": the stored objects of one file name,
// kept for the life of the process and shared by every Realm opened on that name.
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The managed objects of one file by class, its schema version and schema, one write transaction
 * at a time, and the listeners told of each commit.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final String name;
    private long schemaVersion;
    private final Map<String, Map<String, String>> schema = new LinkedHashMap<>();
    private final Map<Class<?>, List<RealmObjectProxy>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private long nextObjectKey;
    private long version;
    private Snapshot snapshot;

    private RealmStore(String name) {
        this.name = name;
    }

    /**
     * Returns the store of the configuration's file name, creating it on first use. A store whose
     * version or schema differs from the configuration is migrated, or emptied when the
     * configuration says so.
     */
    static synchronized RealmStore open(RealmConfiguration configuration) {
        Map<String, Map<String, String>> expected = new LinkedHashMap<>();
        for (OsObjectSchemaInfo info : configuration.getSchemaMediator().getExpectedObjectSchemaInfoMap().values()) {
            expected.put(info.getClassName(), new LinkedHashMap<>(info.getProperties()));
        }
        long version = configuration.getSchemaVersion();
        RealmStore store = STORES.get(configuration.getRealmFileName());
        if (store == null) {
            store = new RealmStore(configuration.getRealmFileName());
            store.reset(expected, version);
            STORES.put(store.name, store);
        } else if (store.schemaVersion != version || !store.schema.equals(expected)) {
            if (store.schemaVersion > version) {
                throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.",
                        version, store.schemaVersion));
            } else if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                store.reset(expected, version);
            } else if (configuration.getMigration() != null && store.schemaVersion < version) {
                store.migrate(configuration, expected);
            } else {
                throw new IllegalStateException("Migration is required for " + store.name + ": its schema or version changed.");
            }
        }
        return store;
    }

    private void migrate(RealmConfiguration configuration, Map<String, Map<String, String>> expected) {
        DynamicRealm realm = new DynamicRealm(configuration, this);
        try {
            realm.beginTransaction();
            configuration.getMigration().migrate(realm, schemaVersion, configuration.getSchemaVersion());
            if (!schema.equals(expected)) {
                throw new IllegalStateException("Migration is required for " + name + ": after migrating, its schema is "
                        + schema + " but the model classes need " + expected);
            }
            schemaVersion = configuration.getSchemaVersion();
            realm.commitTransaction();
        } finally {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }

    private synchronized void reset(Map<String, Map<String, String>> expected, long version) {
        for (List<RealmObjectProxy> table : tables.values()) {
            invalidate(table);
        }
        tables.clear();
        schema.clear();
        schema.putAll(expected);
        schemaVersion = version;
        this.version++;
    }

    Map<String, Map<String, String>> getSchema() {
        return schema;
    }

    /**
     * Counts every change, so live results know when to run their query again.
     */
    synchronized long getVersion() {
        return version;
    }

    synchronized Row newRow() {
        return new StoredRow(++nextObjectKey);
    }

    synchronized List<RealmObjectProxy> rows(Class<?> clazz) {
        List<RealmObjectProxy> table = tables.get(clazz);
        return table == null ? Collections.<RealmObjectProxy>emptyList() : new ArrayList<>(table);
    }

    /**
     * The stored object of clazz whose primaryKey field holds value, or null.
     */
    synchronized RealmObjectProxy find(Class<?> clazz, Field primaryKey, Object value) {
        for (RealmObjectProxy object : rows(clazz)) {
            if (Objects.equals(BaseRealm.get(primaryKey, object), value)) {
                return object;
            }
        }
        return null;
    }

    synchronized void add(RealmObjectProxy object) {
        List<RealmObjectProxy> table = tables.get(modelClass(object));
        if (table == null) {
            table = new ArrayList<>();
            tables.put(modelClass(object), table);
        }
        table.add(object);
        version++;
    }

    synchronized void remove(RealmObjectProxy object) {
        List<RealmObjectProxy> table = tables.get(modelClass(object));
        if (table != null && table.removeIf(stored -> stored == object)) {
            invalidate(Collections.singletonList(object));
            version++;
        }
    }

    synchronized void clear(Class<?> clazz) {
        List<RealmObjectProxy> table = tables.remove(clazz);
        if (table != null) {
            invalidate(table);
            version++;
        }
    }

    synchronized void clearAll() {
        for (List<RealmObjectProxy> table : tables.values()) {
            invalidate(table);
        }
        tables.clear();
        version++;
    }

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void beginWrite() {
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot();
        }
    }

    void commitWrite() {
        synchronized (this) {
            snapshot = null;
            version++;
        }
        writeLock.unlock();
        // Listeners run after the lock is released and before commitWrite returns. Realm instead
        // delivers change notifications later, on the looper thread that registered them.
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    void cancelWrite() {
        synchronized (this) {
            snapshot.restore();
            snapshot = null;
            version++;
        }
        writeLock.unlock();
    }

    /**
     * The listener runs on the committing thread after each commit.
     */
    void addListener(Runnable listener) {
        listeners.add(listener);
    }

    void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    private static Class<?> modelClass(RealmObjectProxy object) {
        return object.realmGet$proxyState().getColumnInfo().getObjectSchemaInfo().getModelClass();
    }

    private static List<Field> fields(RealmObjectProxy object) {
        return object.realmGet$proxyState().getColumnInfo().getObjectSchemaInfo().getFields();
    }

    private static void invalidate(List<RealmObjectProxy> objects) {
        for (RealmObjectProxy object : objects) {
            ((StoredRow) object.realmGet$proxyState().getRow()).valid = false;
        }
    }

    private static final class StoredRow implements Row {
        private final long key;
        private boolean valid = true;

        StoredRow(long key) {
            this.key = key;
        }

        @Override
        public boolean isValid() {
            return valid;
        }

        @Override
        public long getObjectKey() {
            return key;
        }
    }

    /**
     * The objects, field values, list contents and schema at the start of a write transaction.
     */
    private final class Snapshot {
        private final Map<Class<?>, List<RealmObjectProxy>> savedTables = new LinkedHashMap<>();
        private final Map<RealmObjectProxy, Object[]> values = new IdentityHashMap<>();
        private final Map<RealmList<?>, List<Object>> lists = new IdentityHashMap<>();
        private final Map<String, Map<String, String>> savedSchema = new LinkedHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<RealmObjectProxy>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmObjectProxy object : table.getValue()) {
                    List<Field> fields = fields(object);
                    Object[] saved = new Object[fields.size()];
                    for (int i = 0; i < saved.length; i++) {
                        saved[i] = BaseRealm.get(fields.get(i), object);
                        if (saved[i] instanceof RealmList) {
                            lists.put((RealmList<?>) saved[i], new ArrayList<Object>((RealmList<?>) saved[i]));
                        }
                    }
                    values.put(object, saved);
                }
            }
            for (Map.Entry<String, Map<String, String>> entry : schema.entrySet()) {
                savedSchema.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
            }
        }

        void restore() {
            for (List<RealmObjectProxy> table : tables.values()) {
                invalidate(table);
            }
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<RealmObjectProxy, Object[]> entry : values.entrySet()) {
                ((StoredRow) entry.getKey().realmGet$proxyState().getRow()).valid = true;
                List<Field> fields = fields(entry.getKey());
                for (int i = 0; i < fields.size(); i++) {
                    BaseRealm.set(fields.get(i), entry.getKey(), entry.getValue()[i]);
                }
            }
            for (Map.Entry<RealmList<?>, List<Object>> list : lists.entrySet()) {
                list.getKey().elements.clear();
                ((List<Object>) list.getKey().elements).addAll(list.getValue());
            }
            schema.clear();
            schema.putAll(savedSchema);
        }
    }
}

// Stand-in for Realm's BaseRealm: Realm's database is native code built for Android devices and
// cannot load on this JVM, so this in-memory version keeps each file's objects in the process
// (see RealmStore).
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * What typed and dynamic realms share: the configuration, the file's in-memory store, the schema
 * and write transactions.
 */
public abstract class BaseRealm implements Closeable {

    /**
     * Set by a mediator around the construction of a proxy, which reads it in
     * realm$injectObjectContext.
     */
    static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    final RealmConfiguration configuration;
    final RealmStore store;
    private final RealmSchema schema;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
        this.schema = new RealmSchema(this);
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public boolean isInTransaction() {
        return store.isInTransaction();
    }

    /**
     * Waits while another thread writes to the same file.
     */
    public void beginTransaction() {
        checkIfValid();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.beginWrite();
    }

    /**
     * Makes the changes the latest state and notifies the listeners of the file.
     */
    public void commitTransaction() {
        checkIfInTransaction();
        store.commitWrite();
    }

    /**
     * Puts back the objects and values the file had when the transaction began.
     */
    public void cancelTransaction() {
        checkIfInTransaction();
        store.cancelWrite();
    }

    public abstract void close();

    public abstract boolean isClosed();

    /**
     * No thread check here, unlike Realm, which throws when another thread uses the instance.
     */
    void checkIfValid() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The realm, row and column info a proxy under construction belongs to.
     */
    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;

        /**
         * acceptDefaultValue and excludeFields are dropped here; Realm keeps both for the proxy.
         */
        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
        }
    }
}

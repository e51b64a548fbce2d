// Stand-in for Realm's RealmSchema: Realm's database is native code built for Android devices and
// cannot load on this JVM, so the schema is kept in memory with the file's objects.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The classes of a file: by name for migrations, and as column info for the typed realm.
 */
public class RealmSchema {
    private final BaseRealm realm;
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();
    private OsSchemaInfo osSchemaInfo;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema create(String className) {
        Map<String, Map<String, String>> classes = realm.store.getSchema();
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        Map<String, String> properties = new LinkedHashMap<>();
        classes.put(className, properties);
        return new RealmObjectSchema(className, properties);
    }

    /**
     * Null when the file has no class of that name.
     */
    public RealmObjectSchema get(String className) {
        Map<String, String> properties = realm.store.getSchema().get(className);
        return properties == null ? null : new RealmObjectSchema(className, properties);
    }

    synchronized ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            if (osSchemaInfo == null) {
                osSchemaInfo = new OsSchemaInfo(realm.configuration.getSchemaMediator().getExpectedObjectSchemaInfoMap().values());
            }
            columnInfo = realm.configuration.getSchemaMediator().createColumnInfo(clazz, osSchemaInfo);
            columnInfos.put(clazz, columnInfo);
        }
        return columnInfo;
    }
}

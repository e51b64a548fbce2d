// Stand-in for Realm's ColumnInfo: Realm's database is native code built for Android devices and
// cannot load on this JVM. Here a column is the model field itself.
package io.realm.internal;

import java.lang.reflect.Field;

/**
 * Where each field of one model class is stored. The generated proxies subclass it.
 */
public abstract class ColumnInfo {
    private final OsObjectSchemaInfo objectSchemaInfo;

    protected ColumnInfo(String className, OsSchemaInfo schemaInfo) {
        this.objectSchemaInfo = schemaInfo.getObjectSchemaInfo(className);
    }

    public OsObjectSchemaInfo getObjectSchemaInfo() {
        return objectSchemaInfo;
    }

    public Field getField(String fieldName) {
        Field field = objectSchemaInfo.getField(fieldName);
        if (field == null) {
            throw new IllegalArgumentException(String.format("Invalid field: '%s' not found in class '%s'.",
                    fieldName, objectSchemaInfo.getClassName()));
        }
        return field;
    }
}

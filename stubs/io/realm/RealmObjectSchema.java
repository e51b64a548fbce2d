// Stand-in for Realm's RealmObjectSchema: Realm's database is native code built for Android devices
// and cannot load on this JVM, so a class's schema is a map of field names to type names.
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;

import java.util.Arrays;
import java.util.Map;

/**
 * The fields of one stored class, as a migration sees and changes them.
 */
public class RealmObjectSchema {
    private final String className;
    private final Map<String, String> properties;

    RealmObjectSchema(String className, Map<String, String> properties) {
        this.className = className;
        this.properties = properties;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        boolean primaryKey = Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY);
        return add(fieldName, OsObjectSchemaInfo.typeName(fieldType, fieldType) + (primaryKey ? " primary key" : ""));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, "list:" + objectSchema.className);
    }

    public RealmObjectSchema removeField(String fieldName) {
        if (properties.remove(fieldName) == null) {
            throw new IllegalStateException(fieldName + " does not exist in " + className + ".");
        }
        return this;
    }

    private RealmObjectSchema add(String fieldName, String typeName) {
        if (properties.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        properties.put(fieldName, typeName);
        return this;
    }
}

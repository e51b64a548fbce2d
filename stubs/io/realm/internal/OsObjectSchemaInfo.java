// Stand-in for Realm's OsObjectSchemaInfo: Realm's database is native code built for Android
// devices and cannot load on this JVM. Here a class's schema is read from the model's own fields.
package io.realm.internal;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stored shape of one model class: its persisted fields (every non-static, non-transient field),
 * the primary key field if any, and a type name per field for comparing schemas.
 */
public class OsObjectSchemaInfo {
    private final String className;
    private final Class<? extends RealmModel> modelClass;
    private final Map<String, Field> fields = new LinkedHashMap<>();
    private final Map<String, String> properties = new LinkedHashMap<>();
    private Field primaryKey;

    public OsObjectSchemaInfo(String className, Class<? extends RealmModel> modelClass) {
        this.className = className;
        this.modelClass = modelClass;
        for (Class<?> type = modelClass; type != RealmObject.class && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Unlike Realm, which also skips fields marked @Ignore, this stub persists them;
                // only static, transient and synthetic fields are left out here.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.put(field.getName(), field);
                boolean isPrimaryKey = field.isAnnotationPresent(PrimaryKey.class);
                if (isPrimaryKey) {
                    primaryKey = field;
                }
                properties.put(field.getName(), typeName(field.getType(), field.getGenericType()) + (isPrimaryKey ? " primary key" : ""));
            }
        }
    }

    public String getClassName() {
        return className;
    }

    public Class<? extends RealmModel> getModelClass() {
        return modelClass;
    }

    public List<Field> getFields() {
        return new ArrayList<>(fields.values());
    }

    /**
     * Null for an unknown field name.
     */
    public Field getField(String name) {
        return fields.get(name);
    }

    /**
     * Null when the class has no @PrimaryKey field.
     */
    public Field getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Field name to type name, such as "int primary key", "string" or "list:RealmCustomField".
     */
    public Map<String, String> getProperties() {
        return Collections.unmodifiableMap(properties);
    }

    /**
     * Boxed and primitive types share a name, as do all whole-number types.
     */
    public static String typeName(Class<?> type, Type genericType) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class) {
            return "int";
        } else if (type == boolean.class || type == Boolean.class) {
            return "bool";
        } else if (type == double.class || type == Double.class) {
            return "double";
        } else if (type == float.class || type == Float.class) {
            return "float";
        } else if (type == String.class) {
            return "string";
        } else if (type == Date.class) {
            return "date";
        } else if (RealmModel.class.isAssignableFrom(type)) {
            return "object:" + type.getSimpleName();
        } else if (RealmList.class.isAssignableFrom(type) && genericType instanceof ParameterizedType) {
            Type element = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            return "list:" + typeName((Class<?>) element, element).replace("object:", "");
        }
        return type.getSimpleName();
    }
}

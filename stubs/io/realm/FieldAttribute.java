// Stand-in for Realm's FieldAttribute: Realm's database is native code built for Android devices and
// cannot load on this JVM, so migrations edit an in-memory description of the schema.
package io.realm;

/**
 * Extra properties of a field added during a migration.
 */
public enum FieldAttribute {
    /**
     * Realm also has INDEXED and REQUIRED.
     */
    PRIMARY_KEY
}

// Stand-in for Realm's RealmMigration: Realm's database is native code built for Android devices and
// cannot load on this JVM, so migrations run on the in-memory stand-in's schema.
package io.realm;

/**
 * Brings a file's schema from the stored version to the configured one.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}

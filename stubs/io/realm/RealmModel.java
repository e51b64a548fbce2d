// Stand-in for Realm's RealmModel: Realm's database is native code built for Android devices and
// cannot load on this JVM, so an in-memory stand-in stores these objects instead.
package io.realm;

/**
 * Marks a class whose objects can be stored in a Realm.
 */
public interface RealmModel {
}

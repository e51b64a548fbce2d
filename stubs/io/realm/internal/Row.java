// Stand-in for Realm's Row: Realm's database is native code built for Android devices and cannot
// load on this JVM, so a row here is the in-memory record of one stored object.
package io.realm.internal;

/**
 * The stored record behind a managed object.
 */
public interface Row {
    /**
     * False once the object has been deleted.
     */
    boolean isValid();

    /**
     * Key of the record, unique within its file.
     */
    long getObjectKey();
}

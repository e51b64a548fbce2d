// Stand-in for Realm's Sort: Realm's database is native code built for Android devices and cannot
// load on this JVM, so queries are answered in memory.
package io.realm;

/**
 * Order of sorted query results.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}

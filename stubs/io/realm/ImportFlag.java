// Stand-in for Realm's ImportFlag: Realm's database is native code built for Android devices and
// cannot load on this JVM. The in-memory stand-in offers no import options.
package io.realm;

/**
 * Options for copying objects into a Realm; none are offered.
 */
public enum ImportFlag {
}

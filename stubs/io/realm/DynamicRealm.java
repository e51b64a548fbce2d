// Stand-in for Realm's DynamicRealm: Realm's database is native code built for Android devices and
// cannot load on this JVM, so a migration edits the in-memory store's description of its schema.
package io.realm;

/**
 * The untyped view of a file handed to a RealmMigration, which works on class and field names.
 */
public class DynamicRealm extends BaseRealm {
    private boolean closed;

    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }
}

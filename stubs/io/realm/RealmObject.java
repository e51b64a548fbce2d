// Stand-in for Realm's RealmObject: Realm's database is native code built for Android devices and
// cannot load on this JVM. Objects built with new are unmanaged; those a Realm returns are its
// generated proxies, kept by the in-memory stand-in.
package io.realm;

import io.realm.internal.RealmObjectProxy;

/**
 * Base class of the model classes.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * An unmanaged object is always valid; a managed one until it is deleted.
     */
    public final boolean isValid() {
        return !(this instanceof RealmObjectProxy) || ((RealmObjectProxy) this).realmGet$proxyState().getRow().isValid();
    }

    public boolean isManaged() {
        return this instanceof RealmObjectProxy;
    }

    /**
     * Deletes this managed object from its file; needs a write transaction.
     */
    public final void deleteFromRealm() {
        if (!(this instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        ProxyState<?> proxyState = ((RealmObjectProxy) this).realmGet$proxyState();
        if (!proxyState.getRow().isValid()) {
            throw new IllegalStateException("Object has already been deleted or its Realm has been cleared.");
        }
        proxyState.getRealm().checkIfInTransaction();
        proxyState.getRealm().store.remove((RealmObjectProxy) this);
    }
}

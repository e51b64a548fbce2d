// Stand-in for Realm's RealmObjectProxy: Realm's database is native code built for Android devices
// and cannot load on this JVM. The generated proxy classes implement it for the in-memory stand-in.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/**
 * Implemented by the generated proxy of each model class; an instance of a proxy is a managed
 * object.
 */
public interface RealmObjectProxy extends RealmModel {

    /**
     * Takes the realm, row and column info set in BaseRealm.objectContext by the mediator.
     */
    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    /**
     * A detached copy and the shallowest depth it was made at, so a deeper visit reuses it and a
     * shallower one fills it further.
     */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}

package com.landavik.realm;

import io.realm.Realm;

/**
 * Provides Realm instances so that all of the Realm access can be managed under the same hood
 */
public interface RealmFactory
{
    /**
     * Each call gives a Realm the caller must close; RealmHelper closes it when the stream ends.
     */
    Realm get();
}

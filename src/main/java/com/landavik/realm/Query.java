/*
 * Function that applies filters to a Realm query and returns its results.
 */
package com.landavik.realm;

import io.reactivex.functions.Function;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public interface Query<T extends RealmModel> extends Function<RealmQuery<T>, RealmResults<T>>
{
}

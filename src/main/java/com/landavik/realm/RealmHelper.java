/*
 * Turns a Realm query into a Flowable of live results tied to the lifetime of one Realm instance.
 */
package com.landavik.realm;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import javax.annotation.Nonnull;

/**
 * Helper to minimize the amount of boiler plate code for each Realm based repository
 */
public enum RealmHelper {
    /**
     * The enum has no constants; it only hosts static helpers and cannot be instantiated.
     */
    ;

    /**
     * Flowable.using opens a Realm on subscription and closes it on disposal, with both on the
     * main thread, and only loaded results are emitted.
     */
    public static <T extends RealmModel> Flowable<RealmResults<T>> doRealmLookup(@Nonnull RealmFactory realmFactory, @Nonnull Class<T> targetClass, @Nonnull Query<T> query) {
        return Flowable.using(
                realmFactory::get,
                realm -> query.apply(realm.where(targetClass))
                        .asFlowable()
                        .unsubscribeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())

                , Realm::close)
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RealmResults::isLoaded);
    }
}

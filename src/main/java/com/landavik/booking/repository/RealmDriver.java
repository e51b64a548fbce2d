/*
 * Realm row for a driver keyed by driver id, with a rating that stays null when unknown.
 */
package com.landavik.booking.repository;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class RealmDriver extends RealmObject {

    @PrimaryKey String driverId;
    @Nullable Double rating;

    /**
     * Realm needs this no-argument constructor.
     */
    public RealmDriver() {}

    RealmDriver(@Nonnull String driverId, @Nullable Double rating) {
        this.driverId = driverId;
        this.rating = rating;
    }
}

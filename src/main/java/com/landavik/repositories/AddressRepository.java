/*
 * Defines the contract for favorite addresses: a stream of the whole list for observers, a
 * snapshot getter, and calls that replace the list, insert one entry, update one entry or remove
 * one entry by id.
 */
package com.landavik.repositories;

import com.landavik.network.FavoriteAddress;

import io.reactivex.Flowable;

import java.util.List;

import javax.annotation.Nonnull;

public interface AddressRepository {
    @Nonnull Flowable<List<FavoriteAddress>> favoriteAddressesStream();
    @Nonnull List<FavoriteAddress> favoriteAddress();
    void setFavorites(@Nonnull List<FavoriteAddress> favoriteAddress);
    void addToFavorites(@Nonnull FavoriteAddress favoriteAddress);
    void updateFavorite(@Nonnull FavoriteAddress address);
    void removeFromFavorites(@Nonnull String id);
}

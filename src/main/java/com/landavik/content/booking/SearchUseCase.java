/*
 * Declares the data operations the search screen needs. Favorites can be read synchronously, once
 * as a Single, or as an ongoing stream. Addresses can be looked up by text, with or without a
 * coordinate, and their details can be loaded. Favorites can be added, changed or removed as
 * Completables.
 */
package com.landavik.content.booking;

import com.landavik.api.entity.Address;
import com.landavik.location.Coordinate;
import com.landavik.network.FavoriteAddress;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Use case for handling search in search screen.
 */
public interface SearchUseCase {

    /**
     * fetch saved favorites
     */
    List<FavoriteAddress> getFavorites();

    /**
     * fetch favorites
     */
    Single<List<FavoriteAddress>> fetchFavorites();

    Single<List<Address>> searchEverywhere(@Nonnull String query);

    Single<List<Address>> searchClosestToCoordinate(@Nonnull String query, @Nonnull Coordinate coordinate);

    /**
     * get location details if necessary
     */
    Single<Address> getDetailsIfNecessary(@Nonnull Address address);

    /**
     * get location details.
     */
    Single<Address> getDetails(@Nonnull Address address);

    /**
     * Unlike fetchFavorites, which emits once, this Flowable can keep emitting lists.
     */
    Flowable<List<FavoriteAddress>> favoriteAddressesStream();

    Completable updateFavorite(@Nonnull FavoriteAddress favoriteAddress, @Nonnull FavoriteAddress.Scope scope);

    Completable addToFavorites(@Nonnull Address address, @Nonnull FavoriteAddress.Scope scope);

    /**
     * Removal takes only the favorite's id, not a FavoriteAddress.
     */
    Completable removeFromFavorite(@Nonnull String favoriteId);
}

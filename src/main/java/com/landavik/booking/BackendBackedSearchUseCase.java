/*
 * Adapts the booking search contract to a backend client plus a local address store. Address
 * searches go straight to the client API, while favorite reads come from the repository. Favorite
 * writes are sent to the API first and copied into the repository only when the server call
 * succeeds, so a failed request leaves the local list untouched. Detail lookups call the backend
 * only when an address lacks coordinates or is a road without a place id, and the fetched result
 * is relabelled as a place where a place id came back.
 */
package com.landavik.booking;

import com.landavik.api.entity.Address;
import com.landavik.api.entity.AddressType;
import com.landavik.content.booking.SearchUseCase;
import com.landavik.location.Coordinate;
import com.landavik.network.ClientApi;
import com.landavik.network.FavoriteAddress;
import com.landavik.repositories.AddressRepository;
import com.landavik.util.StringUtil;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * <code>SearchUseCase</code> implementation to connect <code>ClientApi</code>> search functionality
 */
public class BackendBackedSearchUseCase implements SearchUseCase {

    @Nonnull
    private final AddressRepository addressRepository;

    @Nonnull
    private final ClientApi clientApi;

    @Inject
    public BackendBackedSearchUseCase(@Nonnull AddressRepository addressRepository, @Nonnull ClientApi clientApi) {
        this.addressRepository = addressRepository;
        this.clientApi = clientApi;
    }

    @Override
    public Single<List<Address>> searchEverywhere(@Nonnull String pattern) {
        return clientApi.findAddress(pattern);
    }

    @Override
    public Single<List<Address>> searchClosestToCoordinate(@Nonnull String pattern, @Nonnull Coordinate coordinate) {
        return clientApi.findAddress(pattern, coordinate);
    }

    @Override
    public Flowable<List<FavoriteAddress>> favoriteAddressesStream() {
        return addressRepository.favoriteAddressesStream();
    }

    @Override
    public List<FavoriteAddress> getFavorites() {
        return addressRepository.favoriteAddress();
    }

    @Override
    public Single<List<FavoriteAddress>> fetchFavorites() {
        // On success the server's list replaces the local favorites, which then feed
        // favoriteAddressesStream; on error nothing is stored and the error reaches the
        // subscriber.
        return clientApi.getFavorites().doOnSuccess(addressRepository::setFavorites);
    }

    @Override
    public Completable addToFavorites(@Nonnull Address address, FavoriteAddress.Scope scope) {
        // The repository stores the favorite the server returns rather than the input address;
        // ignoreElement then hides that value so callers only see completion or error.
        return clientApi.addFavorite(address, scope)
                .doOnSuccess(addressRepository::addToFavorites)
                .ignoreElement();
    }

    @Override
    public Completable updateFavorite(@Nonnull FavoriteAddress address, @Nonnull FavoriteAddress.Scope scope) {
        return clientApi.updateFavorite(address, scope)
                .doOnSuccess(addressRepository::updateFavorite)
                .ignoreElement();
    }

    @Override
    public Completable removeFromFavorite(@Nonnull String addressId) {
        // The local entry is removed only after the server confirms completion, so a failed
        // removal keeps the favorite visible locally.
        return clientApi.removeFavorite(addressId).doOnComplete(() -> addressRepository.removeFromFavorites(addressId));
    }

    @Override
    public Single<Address> getDetails(@Nonnull Address address) {
        // Only a ROAD address without a place id needs a lookup; every other address is emitted as
        // it is, with no network call.
        if (address.getAddressType() == AddressType.ROAD && address.getPlaceId() == null) {
            return clientApi.getAddressDetails(address).map(this::updateAddressType);
        }
        return Single.just(address);
    }

    @Override
    public Single<Address> getDetailsIfNecessary(@Nonnull Address address) {
        boolean missingLatLng = address.getLatitude() == null || address.getLongitude() == null;
        boolean placeIdMissing = address.getAddressType() == AddressType.ROAD && address.getPlaceId() == null;

        // Either condition triggers a lookup: an address with a place id but a null latitude is
        // fetched, as is a ROAD address with both coordinates but no place id.
        if (missingLatLng || placeIdMissing) {
            return clientApi.getAddressDetails(address).map(this::updateAddressType).map(a -> {
                // Keeps a street number the caller already had: if the fetched address still needs
                // one and the input carried e.g. "12B", that value is copied onto the result.
                if (a.needsAStreetNumber() && address.getStreetNumberAndLetter() != null) {
                    a.setStreetNumberAndLetter(address.getStreetNumberAndLetter());
                }
                return a;
            });
        }
        return Single.just(address);
    }

    /**
     * Mutates and returns the same instance; when StringUtil reports the place id as non-empty and
     * the type is ROAD or GPS, it becomes type "place" with the subtype cleared, and any other
     * address is left unchanged.
     */
    private Address updateAddressType(Address address) {
        if (!StringUtil.isEmpty(address.getPlaceId()) &&
                (address.getAddressType() == AddressType.ROAD || address.getAddressType() == AddressType.GPS)) {
            address.setType("place");
            address.setSubType(null);
        }
        return address;
    }
}

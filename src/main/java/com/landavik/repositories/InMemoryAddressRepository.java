/*
 * Keeps favorite addresses in memory in a one-slot replay processor that serves as both the
 * current value and the change stream. Every mutation copies the latest list, edits the copy and
 * pushes it with onNext, so lists already handed out are not edited by this class and subscribers
 * see each new version. The constructor seeds an empty list, so reads work before any write.
 */
package com.landavik.repositories;

import com.landavik.network.FavoriteAddress;

import io.reactivex.Flowable;
import io.reactivex.processors.ReplayProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class InMemoryAddressRepository implements AddressRepository {

    /**
     * Size 1 means only the newest list is retained; it is replayed to each new subscriber and
     * returned by getValue.
     */
    private final ReplayProcessor<List<FavoriteAddress>> favoriteAddressSubject = ReplayProcessor.createWithSize(1);

    public InMemoryAddressRepository() {
        // Seeding an empty list makes hasValue true and getValue non-null from the start.
        favoriteAddressSubject.onNext(Collections.emptyList());
    }

    @Override @Nonnull public Flowable<List<FavoriteAddress>> favoriteAddressesStream() {
        // Consecutive lists that compare equal by List.equals are not re-emitted.
        return favoriteAddressSubject.distinctUntilChanged();
    }

    @Nonnull @Override public List<FavoriteAddress> favoriteAddress() {
        return favoriteAddressSubject.getValue();
    }

    @Override public void setFavorites(@Nonnull List<FavoriteAddress> favoriteAddress) {
        // Copying the caller's list keeps later changes to it out of the stored state.
        favoriteAddressSubject.onNext(new ArrayList<>(favoriteAddress));
    }

    @Override public void addToFavorites(@Nonnull FavoriteAddress favoriteAddress) {
        List<FavoriteAddress> newFavorites;
        if (favoriteAddressSubject.hasValue()) {
            newFavorites = new ArrayList<>(favoriteAddressSubject.getValue());
        } else {
            newFavorites = new ArrayList<>();
        }
        // Index 0 puts the newest favorite first; an id already present is not checked, so it
        // would appear twice.
        newFavorites.add(0, favoriteAddress);
        favoriteAddressSubject.onNext(newFavorites);
    }

    @Override public void updateFavorite(@Nonnull FavoriteAddress favoriteAddress) {
        List<FavoriteAddress> newFavorites;
        if (favoriteAddressSubject.hasValue()) {
            newFavorites = new ArrayList<>(favoriteAddressSubject.getValue());
        } else {
            newFavorites = new ArrayList<>();
        }

        // Only the first entry with a matching id is replaced; if none matches, the unchanged copy
        // is still pushed.
        for (int i = 0; i < newFavorites.size(); i++) {
            if (newFavorites.get(i).id().equals(favoriteAddress.id())) {
                newFavorites.set(i, favoriteAddress);
                break;
            }
        }
        favoriteAddressSubject.onNext(newFavorites);
    }

    @Override
    public void removeFromFavorites(@Nonnull String id) {
        if (!favoriteAddressSubject.hasValue()) return;
        List<FavoriteAddress> newFavorites = new ArrayList<>(favoriteAddressSubject.getValue());
        // The loop breaks right after remove, because continuing a for-each over a list changed
        // inside it would throw ConcurrentModificationException; only the first match is removed.
        for (FavoriteAddress favoriteAddress : newFavorites) {
            if (favoriteAddress.id().equals(id)) {
                newFavorites.remove(favoriteAddress);
                break;
            }
        }
        favoriteAddressSubject.onNext(newFavorites);
    }

}

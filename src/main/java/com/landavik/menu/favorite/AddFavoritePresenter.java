/*
 * Drives the add-favorite screen. Text typed into the search box becomes an address search, and
 * the results are shown with airports first. A tapped result may pass through a street-number
 * step, and the chosen scope fetches the address details and then saves the favorite. onCreate
 * must come first, since it installs the view and asks for a device location whose updates set the
 * coordinate used by later searches. onStop swaps in a do-nothing view and disposes all three
 * subscriptions, so callbacks that arrive afterwards cannot reach the old screen.
 */
package com.landavik.menu.favorite;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.entity.Address;
import com.landavik.api.entity.AddressType;
import com.landavik.content.booking.SearchUseCase;
import com.landavik.content.booking.dialog.EditFavoriteDialog;
import com.landavik.content.booking.dialog.StreetNumberDialog;
import com.landavik.content.location.LocationUseCase;
import com.landavik.location.Coordinate;
import com.landavik.location.LocationService;
import com.landavik.network.FavoriteAddress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

public class AddFavoritePresenter implements EditFavoriteDialog.Delegate, StreetNumberDialog.Delegate, LocationUseCase.DeviceLocationUpdateListener {

    @Inject
    SearchUseCase useCase;

    @Inject
    LocationUseCase locationUseCase;

    /**
     * Last device position reported through onDeviceLocationUpdated; while it is null, searches
     * are not tied to any position.
     */
    @Nullable
    private Coordinate coordinate;

    /**
     * Addresses from the latest search, kept so a tapped SearchResult can be mapped back to its
     * full Address by id; null until the first search returns.
     */
    @Nullable
    private List<Address> searchResultAddresses;

    /**
     * All three disposables start out already disposed, so dispose() in searchFor and onStop does
     * nothing harmful before anything was subscribed, and the fields are never null.
     */
    @Nonnull
    private Disposable searchDisposable = Disposables.disposed();

    /**
     * Also works as a busy flag: didClickUpdateFavorite starts a save only while this disposable
     * is disposed.
     */
    @Nonnull
    private Disposable addFavoriteDisposable = Disposables.disposed();

    @Nonnull
    private Disposable locationServiceDisposable = Disposables.disposed();

    @Nonnull
    private View view = EMPTY_VIEW_INSTANCE;

    @Nullable
    private Address selectedAddress = null;

    @Inject
    AddFavoritePresenter() {}

    public void onCreate(@Nonnull View view) {
        this.view = view;
        // The listener is registered before the refresh so that the position this refresh produces
        // can reach onDeviceLocationUpdated.
        locationUseCase.setDeviceLocationUpdateListener(this);
        locationUseCase.refreshLocation(LocationService.LocationPriority.BALANCED);
    }

    public void onStop() {
        view = EMPTY_VIEW_INSTANCE;
        addFavoriteDisposable.dispose();
        locationServiceDisposable.dispose();
        searchDisposable.dispose();
    }

    private void searchFor(String query) {
        // Cancelling the previous search first keeps an older query that answers late from
        // replacing the results of the newest one.
        searchDisposable.dispose();
        searchDisposable = Disposables.disposed();

        // With a known coordinate the search uses it, otherwise it searches everywhere; both paths
        // deliver on the main thread and show the same generic error on failure.
        if (coordinate != null) {
            searchDisposable = useCase.searchClosestToCoordinate(query, coordinate)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateSearchResults, throwable -> view.presentErrorWithId(R.string.error_other_message));
        } else {
            searchDisposable = useCase.searchEverywhere(query)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateSearchResults, throwable -> view.presentErrorWithId(R.string.error_other_message));
        }
    }

    private void updateSearchResults(List<Address> searchResultAddresses) {
        this.searchResultAddresses = searchResultAddresses;

        // Airports go to the front and each group keeps its order, because airportIndex is the
        // slot just after the airports already placed. For [street A, airport X, street B, airport
        // Y] the list becomes [X, Y, A, B].
        List<SearchResult> searchResults = new ArrayList<>();
        int airportIndex = 0;
        for (Address address : searchResultAddresses) {
            if (address.getAddressType() == AddressType.AIRPORT) {
                searchResults.add(airportIndex, new SearchResult(address));
                airportIndex++;
            } else {
                searchResults.add(new SearchResult(address));
            }
        }

        view.update(searchResults);
    }

    void didClickSearchResultAt(SearchResult searchResult) {
        this.selectedAddress = addressFor(searchResult.id);

        // The result is null when no address in the latest results has this id, and then the tap
        // does nothing.
        if (selectedAddress == null) {
            return;
        } else if (searchResult.needsStreetNumber) {
            view.presentNumberPicker(selectedAddress);
        } else {
            view.presentFavoriteTypeSelection(selectedAddress);
        }
    }

    void didChangeSearchStringTo(String text) {
        // Queries shorter than three characters clear the list instead of searching, so "ab" shows
        // nothing while "abc" starts a search.
        if (text.length() < 3) {
            view.update(new ArrayList<>());
        } else {
            searchFor(text);
        }
    }

    @Nullable
    private Address addressFor(int id) {
        if (searchResultAddresses != null) {
            for (Address address : searchResultAddresses) {
                if (address.getId() == id) {
                    return new Address(address);
                }
            }
        }
        return null;
    }

    /**
     * Row data for the view; id is the link back to the full Address through addressFor.
     */
    static class SearchResult {
        int id;
        String title;
        String description;
        boolean needsStreetNumber;
        AddressType addressType;

        SearchResult(Address address) {
            this.id = address.getId();
            this.title = address.getDescription(true, false);
            this.description = address.getCity();
            this.needsStreetNumber = address.needsAStreetNumber();
            this.addressType = address.getAddressType();
        }
    }

    interface View {
        void closeView();

        void update(List<SearchResult> searchResults);

        void presentFavoriteTypeSelection(Address selectedAddress);

        void presentNumberPicker(Address address);

        void presentErrorWithId(int resourceId);

        void showLoader();

        void hideLoader();
    }

    /**
     * Every method is empty, so the presenter can call the view without checking whether a screen
     * is attached.
     */
    private static final View EMPTY_VIEW_INSTANCE = new View() {
        public void closeView() {
        }

        public void update(List<SearchResult> searchResults) {
        }

        public void presentFavoriteTypeSelection(Address selectedAddress) {
        }

        public void presentNumberPicker(Address address) {
        }

        public void presentErrorWithId(int resourceId) {
        }

        public void showLoader() {
        }

        public void hideLoader() {
        }
    };

    @Override
    public void didClickRemoveFavorite(FavoriteItemModel model) {
    }

    @Override
    public void didClickUpdateFavorite(FavoriteItemModel model, FavoriteAddress.Scope scope) {

        // The chosen scope is tracked before the checks below, so the event is recorded even when
        // no save is started.
        switch (scope) {
            case WORK:
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.FAVORITE_ADDED, "work");
                break;
            case HOME:
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.FAVORITE_ADDED, "home");
                break;
            case FAVORITE:
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.FAVORITE_ADDED, "fav");
                break;
        }

        // A model without an address, or a save that is still running, starts nothing.
        if (model.address != null && addFavoriteDisposable.isDisposed()) {
            view.showLoader();
            // The favorite is saved from the fetched details rather than from the search entry.
            // doFinally hides the loader after both success and error, and only success closes the
            // screen.
            addFavoriteDisposable = useCase.getDetails(model.address)
                    .flatMapCompletable(address -> useCase.addToFavorites(address, scope))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> view.hideLoader())
                    .subscribe(() -> view.closeView(), e -> {
                        view.presentErrorWithId(R.string.add_favourite_error);
                    });
        }

    }

    @Override
    public void didAddStreetNumberOn(Address address) {
        this.selectedAddress = address;
        view.presentFavoriteTypeSelection(selectedAddress);
    }

    @Override
    public void didCancelStreetNumberDialog() {
        this.selectedAddress = null;
    }

    @Override
    public void onDeviceLocationUpdated(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

}

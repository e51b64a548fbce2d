/*
 * Runs the address search screen of a booking flow. setup stores the view, the from/via/to
 * locations and the fullscreen flags, builds the map of the other active locations, loads
 * favorites and recent addresses, and starts the search pipeline. Text pushed through
 * setSearchToSubject goes through a debounced stream, and its results are split into matching
 * favorites and plain addresses before they reach the view. Taps, favorite edits and street-number
 * dialog callbacks fetch address details, then either finish the screen with a result or refresh
 * the favorites. setup must run first, because the list filters and the view callbacks depend on
 * what it sets, and unsubscribe disposes the running work.
 */
package com.landavik.content.booking;

import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.entity.Address;
import com.landavik.api.entity.AddressType;
import com.landavik.booking.BookingLocation;
import com.landavik.content.booking.dialog.EditFavoriteDialog;
import com.landavik.content.booking.dialog.StreetNumberDialog;
import com.landavik.di.customannotactions.PerActivity;
import com.landavik.error.Inform;
import com.landavik.location.Coordinate;
import com.landavik.menu.favorite.FavoriteItemModel;
import com.landavik.navigation.Navigator;
import com.landavik.network.FavoriteAddress;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.util.MapsUtil;
import com.landavik.util.Pair;
import com.landavik.vouchers.Voucher;
import com.landavik.vouchers.usecase.VoucherUseCase;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Implements the delegates of the favorites/history adapter, the edit-favorite dialog, the search
 * adapter and the street-number dialog, so events from all four arrive at this one instance.
 */
@PerActivity
public class SearchActivityPresenter implements FavoritesAndHistoryAdapter.Delegate,
        EditFavoriteDialog.Delegate, SearchAdapter.Delegate, StreetNumberDialog.Delegate {

    /**
     * Queries shorter than this never reach the backend: searchFor returns an empty list and
     * showSearch gets false. For example "ab" (2 chars) sends no request, while "abc" (3)
     * searches.
     */
    private static final int MINIMUM_CHAR_REQUIRED_TO_SEARCH = 3;
    /**
     * Favorites and recents closer than this many meters to any other active booking location are
     * hidden. The check is strict less-than, so an address exactly 200 m away is still shown.
     */
    private static final int MIN_DISTANCE_SHOW_ADDRESS_METERS = 200;
    private static final int SEARCH_INPUT_DEBOUNCE_TIMEOUT = 450; // milliseconds

    /**
     * These fields are set by field injection after the constructor returns, so they are null
     * inside the constructor.
     */
    @Inject
    Navigator navigator;
    @Inject
    VoucherUseCase voucherUseCase;
    @Inject
    UserUseCase userUseCase;

    /**
     * Null until setup runs. initActiveBookingLocations reads the booking type from it, so setup
     * must precede any filtering.
     */
    private View view;

    @Nonnull
    private final SearchUseCase searchUseCase;

    @Nonnull
    private final TripUseCase tripUseCase;

    /**
     * When true the screen never collapses out of fullscreen, and the left and back buttons close
     * it instead.
     */
    private boolean isFullScreenOnly;
    /**
     * The current fullscreen state. It changes only through setFullScreen, which informs the view.
     */
    private boolean isFullScreen;
    /**
     * Coordinate to search around, may be null.
     */
    private Coordinate searchLocation;
    /**
     * The current 'from' BookingLocation.
     */
    private BookingLocation fromBookingLocation;
    /**
     * The current 'via' BookingLocation, may be null.
     */
    private BookingLocation viaBookingLocation;
    /**
     * The current 'to' BookingLocation, may be null.
     */
    private BookingLocation toBookingLocation;

    /**
     * The current 'from', 'via' and 'to' BookingLocations, except the one the screen is opened for.
     * Address data matching or near these locations is not displayed in the favorites/recents list.
     */
    @Nonnull
    private Map<BookingLocation.Type, BookingLocation> activeBookingLocations;

    /**
     * Each starts disposed, so an isDisposed() check reads as "nothing running" before first use.
     * Several actions rely on that check to ignore repeated taps while a request is in flight.
     */
    private Disposable addressesDisposable = Disposables.disposed();
    private Disposable historyAddressesDisposable = Disposables.disposed();
    private Disposable searchDisposable = Disposables.disposed();
    private Disposable updateFavoritesDisposable = Disposables.disposed();
    private Disposable addToFavoritesDisposable = Disposables.disposed();
    private Disposable removeFromFavoritesDisposable = Disposables.disposed();
    private Disposable getDetailsDisposable = Disposables.disposed();
    private Disposable addVoucherDisposable = Disposables.disposed();

    /**
     * These composites can track several favorite updates at once. After unsubscribe disposes
     * them, RxJava's CompositeDisposable disposes anything added later immediately.
     */
    private CompositeDisposable updateFavoriteDisposable = new CompositeDisposable();
    private CompositeDisposable updateFavoriteCompositeDisposable = new CompositeDisposable();

    /**
     * Carries raw query text into the pipeline built by subscribeToSearch. A PublishSubject emits
     * only to current subscribers, so text pushed before subscribeToSearch runs is not seen.
     */
    private PublishSubject<String> searchSubject = PublishSubject.create();

    /**
     * Holds the latest text from onSearchTextChanged. It serves as the analytics label and in the
     * minimum-length check for showSearch; the search itself is driven by searchSubject.
     */
    private String searchKeyword = "";


    @Inject
    public SearchActivityPresenter(SearchUseCase searchUseCase, @Nonnull TripUseCase tripUseCase) {
        this.searchUseCase = searchUseCase;
        this.tripUseCase = tripUseCase;
    }

    /**
     * The order matters: fields are assigned first because initActiveBookingLocations reads them;
     * the address load follows because its filters read the map that step built; the search
     * subscription comes last.
     */
    public void setup(View view, Coordinate searchLocation,
                      BookingLocation fromBookingLocation, BookingLocation viaBookingLocation,
                      BookingLocation toBookingLocation, boolean isFullScreenOnly, boolean isFullScreen) {
        this.view = view;
        this.searchLocation = searchLocation;
        this.fromBookingLocation = fromBookingLocation;
        this.viaBookingLocation = viaBookingLocation;
        this.toBookingLocation = toBookingLocation;
        this.isFullScreenOnly = isFullScreenOnly;
        this.isFullScreen = isFullScreen;

        initActiveBookingLocations();

        fetchAddressData();
        subscribeToSearch();
    }

    /**
     * Disposes every tracked subscription. The composites reject later additions, while each
     * single disposable is checked or replaced by the next action that uses it.
     */
    public void unsubscribe() {
        addressesDisposable.dispose();
        historyAddressesDisposable.dispose();
        searchDisposable.dispose();
        updateFavoritesDisposable.dispose();
        addToFavoritesDisposable.dispose();
        removeFromFavoritesDisposable.dispose();
        getDetailsDisposable.dispose();
        updateFavoriteDisposable.dispose();
        updateFavoriteCompositeDisposable.dispose();
        addVoucherDisposable.dispose();
    }

    /**
     * Only records the text. Feeding the search stream is done separately through
     * setSearchToSubject.
     */
    public void onSearchTextChanged(@Nonnull String query) {
        searchKeyword = query;
    }

    /**
     * Waits 450 ms after the last keystroke and drops a repeat of the previous query. switchMap
     * cancels a running search when a newer query arrives, so late results from an old query never
     * reach the view. An error ends this subscription; onSearchResultsError subscribes again so
     * later queries still get results.
     */
    void subscribeToSearch() {
        // BUFFER keeps every keystroke while downstream is busy. observeOn moves results onto the
        // Android main thread before any view call.
        searchDisposable = searchSubject
                .toFlowable(BackpressureStrategy.BUFFER)
                .debounce(SEARCH_INPUT_DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMap(this::searchFor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchResultsSuccess, this::onSearchResultsError);
    }

    //region Setup

    public void setSearchToSubject(String query) {
        searchSubject.onNext(query);
    }

    /**
     * Builds the exclusion map used by both list filters. Example: with from and to set and the
     * screen opened for TO, the map ends up holding FROM only, so addresses near the current
     * destination can still be listed.
     */
    private void initActiveBookingLocations() {
        activeBookingLocations = new HashMap<>();
        if (fromBookingLocation != null) {
            activeBookingLocations.put(BookingLocation.Type.FROM, fromBookingLocation);
        }
        if (viaBookingLocation != null) {
            activeBookingLocations.put(BookingLocation.Type.VIA, viaBookingLocation);
        }
        if (toBookingLocation != null) {
            activeBookingLocations.put(BookingLocation.Type.TO, toBookingLocation);
        }
        //remove active location if there is one
        BookingLocation.Type activeLocationType = view.getBookingLocationType();
        if (activeLocationType != null) {
            activeBookingLocations.remove(activeLocationType);
        }
    }
    //endregion

    //region Recents/Favorites

    private void fetchAddressData() {
        // Returns early while a load is still running, so repeated calls cannot start parallel
        // loads.
        if (!addressesDisposable.isDisposed()) {
            return;
        }
        // zipWith waits for both lists. Each side already maps errors to an empty list, so one
        // failing source still lets the other show. The pair is handed over as (recents,
        // favorites) to match the parameter order of filterFavoritesFromRecents.
        addressesDisposable = getFilteredFavorites()
                .zipWith(getFilteredRecents(), Pair::new)
                .map(stringAddressPair -> filterFavoritesFromRecents(stringAddressPair.second, stringAddressPair.first))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringAddressPair -> {
                    view.setFavoritesData(stringAddressPair.first);
                    view.setHistoryData(stringAddressPair.second);
                }, Inform::ignoreError);
    }

    /**
     * take(1) reads only the first emission of the favorites stream, so later changes are not
     * followed and updateFavorites calls this again to refresh. Favorites whose description is
     * null or equals an active location are dropped, and so are those near an active location.
     * Errors yield an empty list.
     */
    private Single<List<FavoriteAddress>> getFilteredFavorites() {
        return searchUseCase.favoriteAddressesStream().take(1)
                .flatMapIterable(addresses -> addresses)
                .filter(favorite -> filterUsedAddressDescription(favorite.getFullAddressDescription()))
                .filter(address -> filterNearbyLocations(address.location()))
                .toList().onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Refreshes only the favorites list after an add, change or removal; recents stay as they
     * were.
     */
    private void updateFavorites() {
        updateFavoriteDisposable.add(getFilteredFavorites()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addresses -> view.setFavoritesData(addresses), Inform::ignoreError));
    }

    /**
     * Applies the same two filters as the favorites, building the coordinate from latitude and
     * longitude. Errors also yield an empty list.
     */
    private Single<List<Address>> getFilteredRecents() {
        return tripUseCase.getLastVisitedAddresses().flattenAsFlowable(addresses -> addresses)
                .filter(address -> filterUsedAddressDescription(address.getDescription()))
                .filter(address -> filterNearbyLocations(Coordinate.create(address.getLatitude(), address.getLongitude())))
                .toList().onErrorReturn(throwable -> new ArrayList<>());
    }

    /**
     * Returns true to keep the entry. A null description is dropped. Otherwise the entry is
     * dropped when it exactly equals (case-sensitive) the description of any active location.
     */
    private boolean filterUsedAddressDescription(String favoriteAddress) {
        if (favoriteAddress == null) {
            return false;
        }
        for (BookingLocation activeBookingLocation : activeBookingLocations.values()) {
            if (activeBookingLocation != null && activeBookingLocation.getAddressDescription().equals(favoriteAddress)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true to keep the entry. A null location is kept because no distance can be measured.
     * Example: a favorite 150 m from the pickup is hidden, and one 250 m away is kept.
     */
    private boolean filterNearbyLocations(Coordinate location) {
        if (location == null) {
            return true;
        }
        for (BookingLocation activeBookingLocation : activeBookingLocations.values()) {
            if (activeBookingLocation != null) {
                float distance = MapsUtil.distanceBetween(location, activeBookingLocation.getLocation().getCoordinate());
                if (distance < MIN_DISTANCE_SHOW_ADDRESS_METERS) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes from the recents list, in place, each address whose description matches any
     * favorite's full description ignoring case, so an address is listed only once. Example: the
     * favorite "Main St 5" removes the recent "main st 5". The recents are then returned read-only
     * and the favorites unchanged.
     */
    private Pair<List<FavoriteAddress>, List<Address>> filterFavoritesFromRecents(List<Address> recentAddresses, List<FavoriteAddress> favoriteAddresses) {
        for (int i = 0; i < favoriteAddresses.size(); i++) {
            Iterator<Address> ite = recentAddresses.iterator();
            while (ite.hasNext()) {
                Address addr = ite.next();
                if (favoriteAddresses.get(i).getFullAddressDescription().equalsIgnoreCase(addr.getDescription())) {
                    ite.remove();
                }
            }
        }
        return new Pair<>(favoriteAddresses, Collections.unmodifiableList(recentAddresses));
    }
    //endregion

    private Pair<List<FavoriteAddress>, List<Address>> filterFavoritesFromSearchResults(List<Address> searchAddresses, List<FavoriteAddress> favoriteAddresses) {
        // Splits search results into favorites that match a result and the remaining plain
        // addresses. The results are copied and reordered with airports first. allItems is
        // insertion-ordered, so the plain list keeps that order; a repeated description keeps its
        // first position but takes the later address.
        final Map<String, Address> allItems = new LinkedHashMap<>();
        final Map<String, Address> searchAdd = new HashMap<>();
        final List<FavoriteAddress> fav = new ArrayList<>();

        final List<Address> orderedSearchAddresses = new ArrayList<>();
        //cause we want all airports on top
        int airportsCount = 0;
        for (Address a : searchAddresses) {
            if (a.getAddressType() == AddressType.AIRPORT) {
                // Inserting at airportsCount places each airport after the earlier airports and
                // before all other results. Example: [street A, airport X, street B, airport Y]
                // becomes [X, Y, A, B].
                orderedSearchAddresses.add(airportsCount, new Address(a));
                airportsCount++;
            } else {
                orderedSearchAddresses.add(new Address(a));
            }
        }

        for (Address a : orderedSearchAddresses) {
            // Two description forms serve as keys. Favorites are matched through searchAdd, and
            // the output order comes from allItems.
            searchAdd.put(a.getDescription(false, true), a);
            allItems.put(a.getDescription(true, true), a);
        }

        // A favorite is listed only if a result shares its national description. It must then also
        // have a missing street number on either side, or its trimmed number must start with the
        // result's number. Example: favorite 12A with result 12 is kept; favorite 5 with result 12
        // is not. Whenever a result matches, the entry keyed by the favorite's full description is
        // dropped from the plain list.
        for (FavoriteAddress fa : favoriteAddresses) {
            final Address sa = searchAdd.get(fa.getNationalDescription());
            if (sa != null) {
                if (sa.getStreetNumber() == null || fa.streetNumber() == null) {
                    fav.add(fa);
                } else if (String.valueOf(fa.streetNumber()).trim().startsWith(String.valueOf(sa.getStreetNumber()))) {
                    fav.add(fa);
                }
                allItems.remove(fa.getFullAddressDescription());
            }
        }
        return new Pair<>(fav, new ArrayList<>(allItems.values()));
    }

    /**
     * An empty result set is tracked with the current text as its label. Favorites come from
     * searchUseCase.getFavorites() at this moment, not from the filtered lists shown below the
     * search.
     */
    private void onSearchResultsSuccess(List<Address> searchAddresses) {
        if (searchAddresses.isEmpty()) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.NO_RESULTS, searchKeyword);
        }
        view.showLoadingBar(false);
        view.showSearch(searchKeyword.length() >= MINIMUM_CHAR_REQUIRED_TO_SEARCH);

        Pair<List<FavoriteAddress>, List<Address>> filteredFavoritesResult = filterFavoritesFromSearchResults(searchAddresses, searchUseCase.getFavorites());
        view.setSearchResults(filteredFavoritesResult.first, filteredFavoritesResult.second);
    }

    /**
     * Clears both result lists so that no results from an earlier query remain on screen with the
     * error.
     */
    private void onSearchResultsError(Throwable throwable) {
        view.setSearchResults(new ArrayList<>(), new ArrayList<>());
        view.presentGeneralError(throwable);
        subscribeToSearch();
    }

    /**
     * A short query returns an empty list without a request; it still reaches
     * onSearchResultsSuccess and clears the results. defer reads searchLocation at subscription
     * time. The nearby search runs when a coordinate is set, and the global search otherwise.
     */
    private Flowable<List<Address>> searchFor(@Nonnull String query) {
        if (query.length() < MINIMUM_CHAR_REQUIRED_TO_SEARCH) {
            return Flowable.just(new ArrayList<>());
        }

        return Flowable.defer(() -> {
            final Coordinate local = searchLocation;

            if (local != null) {
                return searchUseCase.searchClosestToCoordinate(query, local).toFlowable();
            } else {
                return searchUseCase.searchEverywhere(query).toFlowable();
            }
        });
    }

    //region Actions

    public void didClickSearchField() {
        setFullScreen(true);
    }

    /**
     * In fullscreen, a fullscreen-only screen closes and any other screen collapses. Outside
     * fullscreen the button acts like a tap on the field and expands it.
     */
    public void didClickSearchFieldLeftButton() {
        if (isFullScreen) {
            if (isFullScreenOnly) {
                view.finishWithCancel(ClosingAction.LEFT_BUTTON_CLICKED);
            } else {
                setFullScreen(false);
            }
        } else {
            didClickSearchField();
        }
    }

    /**
     * Back collapses only a fullscreen screen that is allowed to collapse. In every other case it
     * closes the screen, also reporting LEFT_BUTTON_CLICKED.
     */
    public void didClickBackButton() {
        if (isFullScreen && !isFullScreenOnly) {
            setFullScreen(false);
        } else {
            view.finishWithCancel(ClosingAction.LEFT_BUTTON_CLICKED);
        }
    }

    /**
     * Does nothing when the state is unchanged, so the view hears only about real transitions.
     */
    private void setFullScreen(boolean isFullScreen) {
        if (this.isFullScreen == isFullScreen) {
            return;
        }
        this.isFullScreen = isFullScreen;
        view.setFullscreen(this.isFullScreen);
    }

    /**
     * For an existing favorite, this fetches details, rebuilds the favorite with the chosen scope
     * and updates it. For a plain address, it fetches details and adds a new favorite. Success
     * refreshes the favorites and failure clears the busy mark and shows the error. With neither
     * set nothing happens, and concurrent updates can run side by side in the composite.
     */
    @Override
    public void didClickUpdateFavorite(FavoriteItemModel item, FavoriteAddress.Scope scope) {

        final FavoriteAddress favoriteAddress = item.favoriteAddress;
        if (favoriteAddress != null) {
            view.setFavoriteIsUpdating(favoriteAddress.toAddress());

            // The scope only picks the analytics label; a scope other than these three is not
            // tracked.
            switch (scope) {
                case WORK:
                    AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.FAVORITE_CHANGE, "work");
                    break;

                case HOME:
                    AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.FAVORITE_CHANGE, "home");
                    break;

                case FAVORITE:
                    AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.FAVORITE_CHANGE, "fav");
                    break;
            }

            updateFavoriteCompositeDisposable.add(searchUseCase.getDetails(favoriteAddress.toAddress())
                    .map(addressDetails -> favoriteAddress.fromAddressDetails(addressDetails, scope))
                    .flatMapCompletable(address -> searchUseCase.updateFavorite(address, scope))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> updateFavorites(), throwable -> onUpdatingFavoritesFailed(item, throwable)));
        } else if (item.address != null) {
            view.setFavoriteIsUpdating(item.address);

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

            updateFavoriteCompositeDisposable.add(searchUseCase.getDetails(item.address).flatMapCompletable(addressDetails -> searchUseCase.addToFavorites(addressDetails, scope))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateFavorites, throwable -> onUpdatingFavoritesFailed(item, throwable)));
        }
    }

    /**
     * Undoes the busy mark set before the request, then reports the error.
     */
    private void onUpdatingFavoritesFailed(FavoriteItemModel item, Throwable throwable) {
        view.setFavoriteIsNotUpdating(item.address);
        view.presentGeneralError(throwable);
    }

    @Override
    public void didClickRemoveFavorite(FavoriteItemModel item) {
        view.setFavoriteIsUpdating(item.address);

        // Only one removal runs at a time; a tap while one is running starts no new request.
        if (removeFromFavoritesDisposable.isDisposed()) {
            removeFromFavoritesDisposable = searchUseCase
                    .removeFromFavorite(item.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateFavorites, throwable -> onUpdatingFavoritesFailed(item, throwable));
        }
    }

    @Override
    public void didTapFavoriteOrHistoryItem(@Nonnull SearchItem item) {
        // The shared getDetailsDisposable guard ignores taps while any detail fetch from a tap or
        // a street number is running, so the screen finishes at most once per fetch.
        if (getDetailsDisposable.isDisposed()) {
            if (item.isFavorite()) {
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SELECT_FAV, searchKeyword);
            } else {
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SELECT_RECENT, searchKeyword);
            }
            getDetailsDisposable = searchUseCase.getDetailsIfNecessary(item.getAddress())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(view::finishWithResult, view::presentGeneralError);
        }
    }

    @Override
    public void didTapFavoriteButton(SearchItem item) {
        if (item.isFavorite()) {
            view.editFavorite(item.getFavoriteAddress());
        } else {
            view.editAddress(item.getAddress());
        }
    }

    @Override
    public void didTapShowMoreFavoritesButton(boolean show) {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.MORE_FAV);
        view.setShowAllFavorites(show);
    }

    @Override
    public void didTapSearchAddress(Address item) {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SELECT_ADDRESS, searchKeyword);
        // An address that needs a street number opens the dialog first, and didAddStreetNumberOn
        // continues from there. doFinally hides the loader after success, error or disposal.
        if (item.needsAStreetNumber()) {
            // show street number input dialog
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.STREETNO_OPEN);
            view.showStreetNumberDialog(item);
        } else if (getDetailsDisposable.isDisposed()) {
            view.showNetworkLoader();
            getDetailsDisposable = searchUseCase.getDetailsIfNecessary(item)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(view::hideNetworkLoader)
                    .subscribe(view::finishWithResult, view::presentGeneralError);
        }
    }

    @Override
    public void didAddStreetNumberOn(Address address) {
        // Uses the same guard and loader handling as a direct address tap.
        if (getDetailsDisposable.isDisposed()) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.STREETNO_CONFIRM);
            view.showNetworkLoader();
            getDetailsDisposable = searchUseCase.getDetailsIfNecessary(address)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(view::hideNetworkLoader)
                    .subscribe(view::finishWithResult, view::presentGeneralError);
        }
    }

    /**
     * A logged-in user adds the code right away, and errors are ignored. Anyone else is sent to
     * registration with the code.
     */
    public void handleVoucherCode(String code) {
        if (userUseCase.isLoggedIn()) {

            addVoucherDisposable = voucherUseCase.addVoucherCode(code)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(view::onVoucherAddedSuccess, Inform::ignoreError);
        } else {
            navigator.navigateToRegisterFlow(code);
        }
    }

    @Override
    public void didCancelStreetNumberDialog() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.STREETNO_CANCEL);
    }

    /**
     * Reasons passed to finishWithCancel. This presenter only ever reports LEFT_BUTTON_CLICKED.
     */
    public enum ClosingAction {LEFT_BUTTON_CLICKED, RIGHT_BUTTON_CLICKED, DRAG_DOWN}

    /**
     * Screen operations the presenter drives. Calls made from subscriptions are switched to the
     * main thread first.
     */
    public interface View {
        void runOnUiThread(Runnable runnable);

        void setFullscreen(final boolean fullscreen);

        void showLoadingBar(final boolean show);

        void finishWithResult(final Address address);

        void finishWithCancel(final ClosingAction action);

        void presentGeneralError(final Throwable throwable);

        void setHistoryData(final List<Address> addresses);

        void setFavoritesData(final List<FavoriteAddress> addresses);

        void setSearchResults(final List<FavoriteAddress> favoriteResults, final List<Address> searchResults);

        void showStreetNumberDialog(final Address address);

        BookingLocation.Type getBookingLocationType();

        void setFavoriteIsUpdating(final Address address);

        void setFavoriteIsNotUpdating(final Address address);

        void setShowAllFavorites(final boolean showAllFavorites);

        void editAddress(final Address address);

        void editFavorite(final FavoriteAddress favoriteAddresses);

        void showNetworkLoader();

        void hideNetworkLoader();

        void showSearch(boolean hasMinimum);

        void onVoucherAddedSuccess(Voucher voucher);
    }
}

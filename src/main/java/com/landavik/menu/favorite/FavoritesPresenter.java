/*
 * Drives the favorites screen. init attaches a View, subscribes to the favorites stream, starts a
 * fetch retried with exponential backoff, and follows connectivity to enable or disable the add
 * button. stop puts back the no-op EMPTY_VIEW and disposes every subscription. Each list from the
 * stream is turned into FavoriteItemModels and pushed to the view. Edits come in through
 * EditFavoriteDialog.Delegate: a scope change logs an analytics event and re-saves the address
 * with fresh details; a removal calls the use case. In both cases a failure redraws from the last
 * stored list and shows an error.
 */
package com.landavik.menu.favorite;

import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.booking.SearchUseCase;
import com.landavik.content.booking.dialog.EditFavoriteDialog;
import com.landavik.error.Inform;
import com.landavik.network.FavoriteAddress;
import com.landavik.util.ConnectivityHelper;
import com.landavik.util.RxRetryStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

public class FavoritesPresenter implements EditFavoriteDialog.Delegate {

	@Inject SearchUseCase searchUseCase;
	/**
	 * Starting with EMPTY_VIEW means callbacks that arrive before init or after stop go nowhere,
	 * without null checks.
	 */
	@Nonnull private View view = EMPTY_VIEW;
	@Nonnull private List<FavoriteAddress> favorites = new ArrayList<>();
	/**
	 * Starting with an already-disposed Disposable lets the isDisposed checks treat "never
	 * subscribed" the same as "ended or stopped".
	 */
	private Disposable favoritesReceivedDisposable = Disposables.disposed();
	private Disposable fetchFavoritesDisposable = Disposables.disposed();
	private Disposable connectivityStatusDisposable = Disposables.disposed();
	private Map<String, Disposable> updateFavoritesDisposables = new HashMap<>();
	/**
	 * Keyed by favorite id, one entry for each removal in flight; an entry is dropped when its
	 * call terminates.
	 */
	private Map<String, Disposable> removeFavoritesDisposables = new HashMap<>();
	/**
	 * Only one scope update runs at a time; callUpdateFavorite starts a new one only when this is
	 * disposed.
	 */
	private Disposable updateFavoriteDisposable = Disposables.disposed();

	@Inject
	FavoritesPresenter() { }

	/**
	 * init may follow stop. subscribeToFavorites only replaces disposed subscriptions, so a
	 * repeated init does not duplicate them.
	 */
	void init(View view) {
		this.view = view;
		subscribeToFavorites();
		registerConnectivityStatusDisposable();
	}

	void stop() {
		this.view = EMPTY_VIEW;
		unSubscribe();
	}

	private void subscribeToFavorites() {
		if (favoritesReceivedDisposable.isDisposed()) {
			favoritesReceivedDisposable = searchUseCase.favoriteAddressesStream()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					this::updateFavorites,
					this::presentLoadingError);
		}

		if (fetchFavoritesDisposable.isDisposed()) {
			// Success and error are both dropped here; the list on screen comes only from
			// favoriteAddressesStream.
			fetchFavoritesDisposable = searchUseCase.fetchFavorites()
				.retryWhen(RxRetryStrategy.retry().exponential().completeOnMaxRetries().build())
				.subscribe(
					Inform::noOp,
					Inform::ignoreError
				);
		}
	}

	private void registerConnectivityStatusDisposable() {
		// Disposing first leaves only one connectivity subscription, even if init runs repeatedly.
		connectivityStatusDisposable.dispose();
		connectivityStatusDisposable = ConnectivityHelper.getInstance().getConnectivityStatusStream()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				this::onConnectivityStatusUpdated,
				Inform::noOp
			);
	}

	private void unSubscribe() {
		favoritesReceivedDisposable.dispose();
		fetchFavoritesDisposable.dispose();
		connectivityStatusDisposable.dispose();
		updateFavoriteDisposable.dispose();

		for (Disposable disposable : updateFavoritesDisposables.values()) {
			disposable.dispose();
		}
		// The maps are cleared after disposal so a later init starts with no stale entries.
		updateFavoritesDisposables.clear();
		for (Disposable disposable : removeFavoritesDisposables.values()) {
			disposable.dispose();
		}
		removeFavoritesDisposables.clear();
	}

	private void updateFavorites(@Nonnull List<FavoriteAddress> favorites) {
		this.favorites = favorites;
		updateView();
	}

	private void onConnectivityStatusUpdated(ConnectivityHelper.ConnectivityStatus status) {
		// Statuses other than AVAILABLE and LOST leave the button as it is.
		if (status.equals(ConnectivityHelper.ConnectivityStatus.AVAILABLE)) {
			view.setAddFavoritesButtonEnabled(true);
		} else if (status.equals(ConnectivityHelper.ConnectivityStatus.LOST)) {
			view.setAddFavoritesButtonEnabled(false);
		}
	}

	/**
	 * Rebuilds every row from the last stored favorites. The error paths also call it to put rows
	 * back to the stored state.
	 */
	private void updateView() {
		List<FavoriteItemModel> models = new ArrayList<>();
		for (FavoriteAddress favorite : this.favorites) {
			models.add(new FavoriteItemModel(favorite));
		}
		view.setEmptyState(models.isEmpty());
		view.setFavorites(models);
	}

	public void didClickItem(FavoriteItemModel model) {
		view.presentEditFavoriteDialog(model);
	}

	@Override
	public void didClickUpdateFavorite(FavoriteItemModel model, FavoriteAddress.Scope newScope) {
		// An unchanged scope means nothing to save, so neither tracking nor a request happens.
		if (model.scope == newScope) {
			return;
		}
		// The switch has no default, so a scope not listed skips tracking but is still saved.
		switch (newScope) {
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

		updateFavorite(model, newScope);
	}

	@Override
	public void didClickRemoveFavorite(FavoriteItemModel model) {
		removeFavorite(model);
	}

	void didClickAddFavorite() {
		AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.FAVORITE_ADD_TAP);
		view.presentAddFavoriteView();
	}

	private void updateFavorite(FavoriteItemModel model, FavoriteAddress.Scope newScope) {
		view.setFavoriteIsUpdating(model.id);

		FavoriteAddress favoriteToUpdate = favoriteFor(model);
		if (favoriteToUpdate != null) {
			removeUnusedUpdateDisposable(favoriteToUpdate.id());
			callUpdateFavorite(favoriteToUpdate, newScope);
		} else {
			view.presentGeneralError();
		}
	}

	private void callUpdateFavorite(FavoriteAddress favoriteToUpdate, FavoriteAddress.Scope scope) {
		if (favoriteToUpdate == null) { return; }
		if (updateFavoriteDisposable.isDisposed()) {
			// Fetches fresh details for the address, builds a FavoriteAddress with the new scope,
			// then saves it. observeOn comes after doAfterTerminate, so only the subscribe
			// callbacks are moved to the main thread.
			updateFavoriteDisposable =
				searchUseCase.getDetails(favoriteToUpdate.toAddress())
					.map(addressDetails -> favoriteToUpdate.fromAddressDetails(addressDetails, scope))
					.flatMapCompletable(address -> searchUseCase.updateFavorite(address, scope))
					.doAfterTerminate(() -> removeUnusedUpdateDisposable(favoriteToUpdate.id()))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						Inform::noOp,
						throwable -> {
							// Redrawing from the stored list restores the row, then the error is
							// shown and the row loader is hidden.
							updateView();
							presentEditFavoriteError(throwable, favoriteToUpdate.id());
						}
					);
		}
	}

	private void removeFavorite(FavoriteItemModel model) {
		// No removal is started while updateFavoritesDisposables holds an entry for this id.
		if (updateFavoritesDisposables.containsKey(model.id)) {
			return;
		}
		view.setFavoriteIsUpdating(model.id);
		Disposable removeDisposable =
			searchUseCase.removeFromFavorite(model.id)
				.observeOn(AndroidSchedulers.mainThread())
				.doAfterTerminate(() -> removeUnusedRemoveDisposable(model.id))
				.subscribe(
					Inform::noOp,
					throwable -> {
						updateView();
						presentEditFavoriteError(throwable, model.id);
					}
				);
		// Storing the Disposable lets unSubscribe cancel the removal if the screen stops first.
		removeFavoritesDisposables.put(model.id, removeDisposable);
	}

	private void removeUnusedRemoveDisposable(@Nonnull String favoriteId) {
		// Map.remove returns null when the id is absent, so a repeated call does nothing.
		Disposable disposable = removeFavoritesDisposables.remove(favoriteId);
		if (disposable != null) {
			disposable.dispose();
		}
	}

	private void removeUnusedUpdateDisposable(@Nonnull String favoriteId) {
		Disposable disposable = updateFavoritesDisposables.remove(favoriteId);
		if (disposable != null) {
			disposable.dispose();
		}
	}

	@Nullable
	private FavoriteAddress favoriteFor(FavoriteItemModel model) {
		for (FavoriteAddress favoriteAddress : favorites) {
			if (favoriteAddress.id().equals(model.id)) {
				return favoriteAddress;
			}
		}
		return null;
	}

	public void presentEditFavoriteError(Throwable e, String id) {
		this.view.presentGeneralError();
		view.hideItemLoader(id);
	}

	public void presentLoadingError(Throwable e) {
		this.view.presentGeneralError();
	}

	/**
	 * Shared no-op View used before init and after stop.
	 */
	private static View EMPTY_VIEW = new View() {
		@Override public void setFavorites(List<FavoriteItemModel> model) { }
		@Override public void setEmptyState(Boolean isEmpty) { }
		@Override public void setAddFavoritesButtonEnabled(boolean enabled) { }
		@Override public void presentEditFavoriteDialog(FavoriteItemModel model) { }
		@Override public void setFavoriteIsUpdating(String id) { }
		@Override public void hideItemLoader(String id) { }
		@Override public void presentGeneralError() { }
		@Override public void presentAddFavoriteView() { }
	};

	public interface View {
		void setFavorites(List<FavoriteItemModel> model);
		void setEmptyState(Boolean isEmpty);
		void setAddFavoritesButtonEnabled(boolean enabled);
		void presentEditFavoriteDialog(FavoriteItemModel model);
		void setFavoriteIsUpdating(String id);
		void hideItemLoader(String id);
		void presentAddFavoriteView();
		void presentGeneralError();
	}

}

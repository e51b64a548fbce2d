/*
 * Defines the calls the presenter makes on the screen: refreshing both adapters, toggling the
 * bottom-scroll listener, switching between the title and the connectivity header, enabling row
 * details, showing the cancel dialog, and reporting refresh results.
 */
package com.landavik.menu.history;

import com.landavik.booking.MessageData;
import com.landavik.booking.models.Booking;

import java.util.List;

import javax.annotation.Nonnull;

interface HistoryListView {

	void updateHistoryAdapter(@Nonnull List<HistoryViewModel> viewModels);
	void updateUpcomingTripsAdapter(@Nonnull List<UpcomingTripsViewModel> viewModels);
	void showGenericNetworkError();
	void showConnectivityIssuesHeader();
	void attachBottomReachedScrollListener();
	void clearBottomReachedScrollListener();
	int lastVisibleItemPosition();
	void disableListItemDetails();
	void enableListItemDetails();
	void showTitle();
	void upcomingTripStatusUpdated(Booking booking);
	void onUpdatedTripsListIsEmpty();
	void showCancelConfirmDialog(MessageData messageData, String dialogTag);
	void onRefreshFailed(Throwable throwable);

	void onRefreshSuccess();
}

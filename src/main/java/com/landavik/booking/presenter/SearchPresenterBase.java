/*
 * Works out the coordinate that searches should stay near and decodes the search screen's result
 * into either a found address or a close action. Both outcomes go through overridable hooks.
 */
package com.landavik.booking.presenter;

import android.app.Activity;
import android.content.Intent;

import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.entity.Address;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.form.FORM;
import com.landavik.content.booking.SearchActivity;
import com.landavik.content.booking.SearchActivityPresenter;
import com.landavik.location.Coordinate;

import javax.annotation.Nullable;

/**
 * Base for search presenters that tracks the search analytics events.
 */
class SearchPresenterBase extends PresenterBase {

	/**
	 * Set on each activation: the form's from address if there is one, else the latest device
	 * position.
	 */
	Coordinate closeToCoordinate = null;

	@Override
	public void presenterDidBecomeActive() {
		super.presenterDidBecomeActive();

		AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.OPEN);

		// Prefer the from address in the form, otherwise the latest device position
		BookingLocation closeTo = FORM.instance().getFromAddress();

		if (closeTo != null) {
			closeToCoordinate = closeTo.getLocation().getCoordinate();
		} else {
			closeToCoordinate = view.getUseCases().getLocationUseCase().getLatestPosition();
		}
	}

	@Override
	public void onActivityResumed() {
		super.onActivityResumed();
	}

	@Override
	public void onActivityEnteredBackground() {
		super.onActivityEnteredBackground();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == SearchActivity.REQUEST_CODE) {
			// A result without data is treated as a left-button close.
			if (data == null) {
				onClosedSearch(SearchActivityPresenter.ClosingAction.LEFT_BUTTON_CLICKED);
				return;
			}

			// RESULT_OK carries an Address extra; any other result code carries the closing action
			// extra.
			if (resultCode == Activity.RESULT_OK) {
				onFoundAddressInSearch((Address) data.getSerializableExtra("com.landavik.extra.RESULT_SEARCH_ADDRESS"));
			} else {
				onClosedSearch((SearchActivityPresenter.ClosingAction) data.getSerializableExtra("com.landavik.extra.RESULT_CLOSING_TYPE"));
			}
		}
	}

	/**
	 * Subclasses override these two hooks. An override keeps the CONFIRM or CANCEL event only if
	 * it calls super.
	 */
	void onFoundAddressInSearch(Address address) {
		AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CONFIRM);
	}

	void onClosedSearch(SearchActivityPresenter.ClosingAction closingAction) {
		AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CANCEL);
	}

}

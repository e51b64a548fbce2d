/*
 * Holds one row of the history list. The no-argument constructor makes a placeholder with isEmpty
 * true and every other field unset; the presenter appends one after the real rows while more pages
 * remain.
 */
package com.landavik.menu.history;

import com.landavik.booking.trip.TripId;

public class HistoryViewModel {

	private TripId bookingId;
	private String title;
	private String description;
	/**
	 * Set from the presenter's network flag when the row is built; the setter lets it change later
	 * without rebuilding the row.
	 */
	private boolean showDetailsIndicator;
	private boolean isEmpty;

	public HistoryViewModel () {
		isEmpty = true;
	}

	public HistoryViewModel(TripId bookingId, String title, String description, boolean showDetailsIndicator) {
		this.bookingId = bookingId;
		this.title = title;
		this.description = description;
		this.showDetailsIndicator = showDetailsIndicator;
		this.isEmpty = false;
	}

	public void setShowDetailsIndicator(boolean showDetailsIndicator) {
		this.showDetailsIndicator = showDetailsIndicator;
	}

	public TripId getBookingId() {
		return bookingId;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public boolean shouldShowDetailsIndicator() {
		return showDetailsIndicator;
	}

	public boolean isEmpty() { return isEmpty; }
}

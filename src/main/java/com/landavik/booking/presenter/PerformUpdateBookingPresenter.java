/*
 * Turns the booking submission into an update of the active trip. On completion it refetches that
 * trip by id. When the fetch succeeds, it leaves editing mode before the inherited success
 * handling runs.
 */
package com.landavik.booking.presenter;

import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.models.Booking;
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel;
import com.landavik.tools.LifeCycleAwareSource;
import com.landavik.util.Pair;

public class PerformUpdateBookingPresenter extends PerformBookingPresenter {

	@Override
	protected void performBooking() {
		// The nonce is cleared after success and after error alike, and the loader stays up until
		// the source finishes.
		LifeCycleAwareSource<Integer> source = addLifeCycleAwareSource(createBookingUseCase.updateBooking(BookingFlow.getInstance().getActiveTrip().id(), FORM.instance()),
				stream -> stream.doOnComplete(this::onSuccessfulUpdateBooking)
						.doOnError(this::onPerformBookingError)
						.doFinally(() -> FORM.builder.setPaymentVerificationNonce(null)));

		view.getLoaderViewHolder().show(source.getFinishCompletable());
	}

	@Override
	public void onSuccessfulUpdateBooking() {
		super.onSuccessfulUpdateBooking();

		fetchAndNavigateToActiveBooking(BookingFlow.getInstance().getActiveTrip().id());
	}

	@Override
	public void onFetchBookingTripSuccess(Pair<Booking, GetBookingDirectionsResponseModel> fetchActiveBookingResult) {
		// Cleared before super, so the editing flag is already off when the inherited handler
		// runs.
		BookingFlow.getInstance().setIsEditingActiveBooking(false);

		super.onFetchBookingTripSuccess(fetchActiveBookingResult);
	}
}

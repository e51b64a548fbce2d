/*
 * Drives the screen for changing a booking that has already been placed, reusing the
 * confirm-booking flow of its parent. When it is entered from the BOOKED state, it fills the
 * shared form from the stored booking, collapses the booking card and loads order attributes for
 * the pickup coordinate. Those attributes are filtered by price into
 * FORM.possibleOrderAttributesV2, and they are filtered again with each trip calculation's base
 * price. Close, back and the book button all compare the form with the stored booking field by
 * field. With no change they go straight back to BOOKED; otherwise close and back ask whether to
 * discard the changes, and book submits through the parent.
 */
package com.landavik.booking.presenter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.landavik.OrderAttributesV2.OrderAttributesV2List;
import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.MessageData;
import com.landavik.booking.TripCalculation;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.models.Booking;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.location.Coordinate;
import com.landavik.resource.StringKey;
import com.landavik.tools.LifeCycleAwareSource;
import com.landavik.util.DateUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.apache.commons.lang.StringUtils;

public class UpdateBookingPresenter extends ConfirmBookingPresenter {

    /**
     * Lets onGenericDialogButtonClicked tell the discard prompt apart from dialogs the parent
     * opens.
     */
    private static final String EDIT_TRIP_DISCARD_CHANGES_DIALOG_TAG = "EDIT_TRIP_DISCARD_CHANGES_DIALOG_TAG";
    /**
     * Tags the error dialog shown when attributes fail to load; onGenericDialogDismissed turns its
     * dismissal into the same exit as the close button.
     */
    private static final String DIALOG_TAG_UNKNOWN_ERROR = "DIALOG_TAG_UNKNOWN_ERROR";

    /**
     * Starts already disposed, so the dispose() at the top of the first fetchOrderAttributes call
     * does nothing and needs no null check.
     */
    @Nonnull
    private Disposable orderAttributesV2Disposable = Disposables.disposed();

    /**
     * Holds the last non-null attributes response so onTripCalculationSuccess can filter it again
     * against a new price; it stays null until a load succeeds.
     */
    private OrderAttributesV2List orderAttributesV2List;

    public UpdateBookingPresenter() {
        topLeftButtonType = MapButton.Type.CLOSE;
        bookingButtonStringResId = R.string.edit_active_booking_confirm;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        FORM.appliedVoucherFromBooking = null;
    }

    @Override
    public void presenterDidBecomeActive() {

        // Prefill runs before the parent's activation so that activation works on a form already
        // holding the booking's values; entering from any other state leaves the form as it was.
        if (BookingFlow.getInstance().getPreviousState() == BookingFlow.State.BOOKED) {
            // Prefill data based on the existing booking
            Booking booking = getActiveBooking();
            prepareBookingForm(booking);
        }

        super.presenterDidBecomeActive();

        // 4: collapsed bottom sheet
        view.getBookingCard().setBottomSheetBehaviorState(BottomSheetBehavior.STATE_COLLAPSED);


        // Runs after prefill because fetchOrderAttributes reads the pickup coordinate from the
        // form's from-address.
        if (BookingFlow.getInstance().getPreviousState() == BookingFlow.State.BOOKED) {
            // Load the car options for the booking being edited
            fetchOrderAttributes();
        }
    }

    /**
     * Close and back both end up here; with no edits the prompt is skipped and the edit is left at
     * once.
     */
    @Override
    protected void cancelEditBooking() {
        if (hasBookingBeenEdited()) {
            showDiscardChangesDialog();
        } else {
            cancelChanges();
        }
    }

    private void showDiscardChangesDialog() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.DISCARD_CHANGES);
        showGenericModalDialog(new MessageData(EDIT_TRIP_DISCARD_CHANGES_DIALOG_TAG,
                StringKey.fromId(R.string.edit_order_cancel_title),
                StringKey.fromId(R.string.edit_order_cancel_message),
                BaseDialogFragment.DIALOG_YES,
                BaseDialogFragment.DIALOG_NO));
    }

    @Override
    public void didClickTopLeftButton() {
        cancelEditBooking();
    }

    @Override
    public void onGenericDialogButtonClicked(@Nonnull String dialogTag, @Nonnull View view, int clickedButtonId) {
        // The parent handles its own dialogs first; for the discard prompt, only the positive
        // button leaves the edit, and any other button keeps the user editing.
        super.onGenericDialogButtonClicked(dialogTag, view, clickedButtonId);
        switch (dialogTag) {
            case EDIT_TRIP_DISCARD_CHANGES_DIALOG_TAG:
                // -1: positive button
                if (clickedButtonId == -1) {
                    cancelChanges();
                }
                break;
        }
    }

    /**
     * Leaves the edit without submitting anything, by clearing the editing flag and putting the
     * flow back in BOOKED.
     */
    private void cancelChanges() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CANCEL);
        BookingFlow.getInstance().setIsEditingActiveBooking(false);
        BookingFlow.getInstance().setState(BookingFlow.State.BOOKED);
    }

    @Override
    public void onGenericDialogDismissed(@Nonnull String dialogTag) {
        super.onGenericDialogDismissed(dialogTag);

        switch (dialogTag) {
            case DIALOG_TAG_UNKNOWN_ERROR:
                didClickTopLeftButton();
                break;
        }
    }

    private void fetchOrderAttributes() {

        // Assumes the form already has a from-address with a location.
        Coordinate pickupCoordinates = FORM.instance().getFromAddress().getLocation().getCoordinate();

        // cancel if a request is running
        orderAttributesV2Disposable.dispose();

        // Start new request
        LifeCycleAwareSource lifeCycleAwareSource = addLifeCycleAwareSource(
                view.getUseCases().getOrderAttributesV2UseCase().getOrderAttributesV2(pickupCoordinates),
                single -> single
                        .doOnSuccess(this::onOrderAttributesV2Success)
                        .doOnError(this::onOrderAttributesV2Error)
        );

        // show loader and keep reference of request
        view.getLoaderViewHolder().show(lifeCycleAwareSource.getFinishCompletable(), 1000L);
        // Keeps the request so the next call can dispose it before starting another.
        orderAttributesV2Disposable = lifeCycleAwareSource;
    }

    private void onOrderAttributesV2Success(OrderAttributesV2List orderAttributesV2List) {
        // A null response is ignored, and the previously stored list and the form's possible
        // attributes stay as they were.
        if (orderAttributesV2List != null) {
            this.orderAttributesV2List = orderAttributesV2List;
            // The first filtering uses the price stored on the booking, since no trip calculation
            // for the edited form has run yet.
            double bookingPrice = getActiveBooking().price().getPrice();
            setPossibleOrderAttributesV2(orderAttributesV2List, bookingPrice);
            // Updates car option
            createBookingCardListItems();
        }
    }

    private void onOrderAttributesV2Error(Throwable throwable) {
        // generic error message
        showGenericErrorDialog(new MessageData(DIALOG_TAG_UNKNOWN_ERROR,
                StringKey.fromId(R.string.error_title),
                StringKey.fromId(R.string.error_api_other),
                BaseDialogFragment.DIALOG_OK,
                null));

    }

    @Override
    public boolean handleBackPress() {
        cancelEditBooking();
        return true;
    }

    @Override
    protected void onTripCalculationSuccess(TripCalculation tripCalculation) {
        // Filtering is redone against the new calculation's base price excluding product, and only
        // once attributes have loaded. The available attributes are passed on before the parent
        // processes the result.
        if (orderAttributesV2List != null) {
            setPossibleOrderAttributesV2(orderAttributesV2List, tripCalculation.getBookingPrice().getBaseExcludingProduct());
        }
        view.getUseCases().getCarOptionsUseCase().setAvailableAttributes(tripCalculation.getOrderAttributes());
        super.onTripCalculationSuccess(tripCalculation);
    }

    private Booking getActiveBooking() {
        // The flow's active trip supplies only the id; the full booking comes from the trip use
        // case.
        Booking truncateBookingModel = BookingFlow.getInstance().getActiveTrip();
        return view.getUseCases().getTripUseCase().getBooking(truncateBookingModel.id());
    }

    private void setPossibleOrderAttributesV2(OrderAttributesV2List orderAttributesV2List, double price) {
        // Replaces the shared form's list of possible attributes with those the use case keeps for
        // the given price.
        FORM.possibleOrderAttributesV2 = view.getUseCases().getOrderAttributesV2UseCase().filterOrderAttributes(price, orderAttributesV2List).getList();
    }

    /**
     * Returns true at the first field that differs. Form fields left null or empty (selected
     * attribute, from/to/via address, flight data, selected attributes) count as unchanged.
     * Addresses compare the booking's title with the form's street name. Example for pickup time:
     * booked 10:00 and form 10:00:40 gives 0 minutes, so it is unchanged; a form time of 10:01 or
     * 9:59 gives 1 or -1, so it counts as edited.
     */
    private boolean hasBookingBeenEdited() {
        Booking booking = getActiveBooking();
        BookingOrder form = FORM.instance();

        // Pickup time counts only for prebooked trips, and only when the form's time differs by
        // at least a whole minute.
        if (booking.isPreBooked() && booking.pickupTime() != null
                && DateUtil.durationBetween(booking.pickupTime(), form.getPickupTime()).getStandardMinutes() != 0) {
            return true;
        }

        if (!StringUtils.equals(booking.messageToDriver(), form.getMessageToDriver()))
            return true;

        if (form.getSelectedOrderAttributeV2() != null
                && booking.orderAttributesV2().get(0) != form.getSelectedOrderAttributeV2()) {
            return true;
        }

        if (form.getFromAddress() != null && !booking.fromAddress().getTitle().equals(form.getFromAddress().getStreetName()))
            return true;

        if (form.getToAddress() != null && !booking.toAddress().getTitle().equals(form.getToAddress().getStreetName()))
            return true;

        if (form.getViaAddress() != null && !booking.viaAddress().getTitle().equals(form.getViaAddress().getStreetName()))
            return true;

        if (!form.getSelectedOrderAttributes().isEmpty() && !hasSameValues(booking.options().getTripAttributesAsString(), form.getSelectedOrderAttributes()))
            return true;

        // The stored price is compared with the form's total amount, so a recalculation that
        // changes the total counts as an edit.
        if (!booking.price().getPrice().equals(form.getBookingPrice().getTotalAmount()))
            return true;

        if (form.getFlightData() != null && !booking.flightNumber().equals(form.getFlightData()))
            return true;

        if (!booking.contactInfo().getFullName().equals(form.getContactInfo().getFullName())
                || isPhoneNumberEdited(booking.contactInfo(), form.getContactInfo()))
            return true;

        if (booking.paymentData().getId() != form.getSelectedPayment().getId())
            return true;

        // The three voucher checks cover the voucher being removed, the voucher being added, and
        // both sides having vouchers with different ids.
        if (booking.hasVoucher() && form.getSelectedVoucher() == null)
            return true;

        if (booking.voucher() == null && form.getSelectedVoucher() != null)
            return true;

        if (booking.hasVoucher() && form.getSelectedVoucher() != null) {
            if (!booking.voucher().getId().equals(form.getSelectedVoucher().getId()))
                return true;
        }

        return false;
    }

    @Override
    protected void onBookTripButtonClicked() {
        // Sets the ignore-existing-booking flag before any submission. An unchanged form skips the
        // submission and only leaves the edit.
        setIgnoreExistingBookingValidation(true);
        if (hasBookingBeenEdited()) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CONFIRM_CHANGES);
            super.onBookTripButtonClicked();
        } else {
            cancelChanges();
        }
    }

    // TODO: check if this is the optimal behavior for this
    private boolean isPhoneNumberEdited(ContactInfo contactInfo, ContactInfo formContactInfo) {

        Phonenumber.PhoneNumber bookingPhoneNumber = contactInfo.getPhoneNumber();
        Phonenumber.PhoneNumber formPhoneNumber = formContactInfo.getPhoneNumber();

        if (bookingPhoneNumber == null && formPhoneNumber != null) {
            return true;
        }

        if (contactInfo.getPhoneNumber() != null && formPhoneNumber == null) {
            return true;
        }

        if (contactInfo.getPhoneNumber() != null && formPhoneNumber != null
                && !contactInfo.getPhoneNumber().equals(formContactInfo.getPhoneNumber())) {
            return true;
        }

        return false;
    }

    /**
     * Checks that both lists hold the same values regardless of order, comparing them without
     * regard to case. It sorts both lists in place, so the caller's lists are reordered. Example:
     * ["wifi","pet"] and ["pet","wifi"] both sort to ["pet","wifi"] and match; lists of different
     * sizes return false at once.
     */
    private boolean hasSameValues(List<String> bookingValues, List<String> formValues) {
        if (bookingValues.size() != formValues.size()) {
            return false;
        }
        Collections.sort(bookingValues);
        Collections.sort(formValues);
        for (int i = 0; i < bookingValues.size(); i++) {
            if (!bookingValues.get(i).equalsIgnoreCase(formValues.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean shouldShowSignInButton() {
        return false;
    }
}

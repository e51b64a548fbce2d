package com.landavik.booking.flowstate;

import android.content.Context;
import android.content.Intent;

import com.landavik.booking.BookingFlowActivity;
import com.landavik.booking.BookingTime;
import com.landavik.booking.PresetBookingData;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripRoute;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Contains all the relevant information for the booking flow and its current state.
 */

public class BookingFlow {

    /**
     * Each value has a matching case in StateMachine.getPresenterForState, so a new state needs a
     * presenter case there as well.
     */
    public enum State {
        INITIAL,
        FROM_MAP,
        FROM_SEARCH,
        EDIT_FROM_MAP,
        EDIT_FROM_SEARCH,
        TO_SEARCH,
        TO_MAP,
        EDIT_TO_SEARCH,
        EDIT_TO_MAP,
        VIA_SEARCH,
        VIA_MAP,
        EDIT_VIA_SEARCH,
        EDIT_VIA_MAP,
        TRIP_CALCULATION,
        CONFIRM_BOOKING,
        PERFORM_BOOKING,
        BOOKED,
        HAPPY_HOUR
    }

    /**
     * Created on the first getInstance call and shared by every caller for the life of the
     * process.
     */
    private static BookingFlow instance;

    @Nonnull
    private State state = State.INITIAL;
    /**
     * Stays null until the first setState, and setPreviousState does nothing while it is null.
     */
    private State previousState = null;

    private Booking activeTrip = null;

    private String initialActiveOrderId;
    private TripRoute initialTripRoute;
    private BookingTime initialBookingTime;
    private boolean requestedFeedbackPush;
    private boolean isEditingActiveBooking;
    private boolean requestedCancelBooking;
    @Nullable
    private PresetBookingData presetBookingData;
    private Booking voucherBooking = null;

    private BookingFlow() {
    }

    /**
     * Get the one instance.
     *
     * @return the one instance that is referenced everywhere
     */
    @Nonnull
    public static BookingFlow getInstance() {
        if (instance == null) {
            instance = new BookingFlow();
        }
        return instance;
    }

    @Nonnull
    public void setActiveTrip(Booking tripWithVoucher) {
        this.activeTrip = tripWithVoucher;
    }

    /**
     * Creates an intent to open the booking flow preset with the given data.
     *
     * @param context   the app's context
     * @param tripRoute the trip that will be offered to book
     * @param bookingTime the requested booking time
     * @return an intent to open the booking flow preset with the given data
     */
    @Nonnull
    public static Intent newBookTripIntent(Context context, TripRoute tripRoute,
                                           BookingTime bookingTime) {
        // The extras are keyed by these literal strings, so the side that reads them must use the
        // same keys.
        Intent intent = new Intent(context, BookingFlowActivity.class);
        intent.putExtra("BUNDLE_KEY_TRIP_ROUTE", tripRoute);
        intent.putExtra("BUNDLE_KEY_BOOKING_TIME", bookingTime);
        return intent;
    }


    /**
     * Gets current state of booking state flow
     *
     * @return state
     */
    @Nonnull
    public State getState() {
        return state;
    }

    /**
     * The trip is stored before setState so it is already set when the state machine builds the
     * BOOKED presenter. BOOKED is also the one state that never clears it.
     */
    public void setBookedState(Booking activeTrip) {
        this.activeTrip = activeTrip;
        setState(State.BOOKED);
    }

    public State getPreviousState() {
        return previousState;
    }

    /**
     * Gets current trip (null if user has no active booking)
     *
     * @return trip
     */
    public Booking getActiveTrip() {
        return activeTrip;
    }

    /**
     * Gets the trip route that the booking flow was opened with.
     *
     * @return the route
     */
    @Nullable
    public TripRoute getInitialTripRoute() {
        return initialTripRoute;
    }

    /**
     * Gets the booking time that the booking flow was opened with.
     *
     * @return the booking time
     */
    @Nullable
    public BookingTime getInitialBookingTime() {
        return initialBookingTime;
    }

    /**
     * Gets the id of an Order that the booking flow was opened with.
     *
     * @return the Order id
     */
    @Nullable
    public String getInitialActiveOrderId() {
        return initialActiveOrderId;
    }
    public boolean hasRequestedFeedbackPush() {
        return requestedFeedbackPush;
    }
    public boolean isEditingActiveBooking() { return isEditingActiveBooking; }

    /**
     * Sets the trip route that the booking flow should be initially opened with.
     *
     * @param initialTripRoute the route (or null if opened normally without using
     * {@link #newBookTripIntent})
     */
    public void setInitialTripRoute(@Nullable TripRoute initialTripRoute) {
        this.initialTripRoute = initialTripRoute;
    }

    /**
     * Sets the booking time that the booking flow should be initially opened with.
     *
     * @param bookingTime the booking time
     */
    public void setInitialBookingTime(@Nullable BookingTime bookingTime) {
        this.initialBookingTime = bookingTime;
    }

    /**
     * Sets an Order id that the booking flow should be initially opened with.
     *
     * @param initialActiveOrderId the Order id (or null if not opened with this id)
     */
    public void setInitialActiveOrderId(@Nullable String initialActiveOrderId) {
        this.initialActiveOrderId = initialActiveOrderId;
    }

    public void setIsEditingActiveBooking(boolean updateActiveBooking) {
        this.isEditingActiveBooking = updateActiveBooking;
    }

    /**
     * Sets state of booking flow
     *
     * @param state state to set
     */
    public void setState(@Nonnull State state) {
        // The previous state is recorded even when the state does not change. For example,
        // setState(TO_MAP) called twice leaves previousState as TO_MAP.
        previousState = this.state;
        this.state = state;
        // Moving to any state other than BOOKED drops the active trip unless the editing flag is
        // already true. Set setIsEditingActiveBooking(true) before leaving BOOKED to keep the
        // trip.
        if (state != State.BOOKED && !isEditingActiveBooking) {
            this.activeTrip = null;
        }
        // This runs last so the new presenter sees the updated state and active trip.
        callStateMachine();
    }

    public void setRequestedFeedbackPush(boolean requestedFeedbackPush) {
        this.requestedFeedbackPush = requestedFeedbackPush;
    }

    /**
     * Sets the state of booking flow to the previous state.
     */
    public void setPreviousState() {
        // Going back is itself a state change, so it swaps the two states. From A then B, one call
        // gives B as previous and A as current, and a second call returns to B.
        if (previousState != null) {
            setState(previousState);
        }
    }

    /**
     * Notifies the state machine.
     */
    private void callStateMachine() {
        StateMachine.getInstance().setCurrentState(state);
    }

    public boolean hasRequestedCancelBooking() {
        return requestedCancelBooking;
    }

    public void setHasRequestedCancelBooking(boolean requestedCancelBooking) {
        this.requestedCancelBooking = requestedCancelBooking;
    }

    public void setPresetBookingData(@Nullable PresetBookingData presetBookingData) {
        this.presetBookingData = presetBookingData;
    }

    @Nullable
    public PresetBookingData getPresetBookingData() {
        return presetBookingData;
    }

    public Booking getBookingWithVoucher() {
        return voucherBooking;
    }

    public void setBookingWithVoucher(Booking voucherBooking) {
        this.voucherBooking = voucherBooking;
    }
}

/*
 * Gives the booking flow one presenter per BookingFlow.State and hands it to a registered view.
 * BookingFlow.setState calls setCurrentState after each change, and this class keeps the active
 * state and its presenter together. When the state actually changes, the old presenter is
 * invalidated, a new one is built for the new state, and the view is asked to connect it. setView
 * must be called before the first state change, because both paths in setCurrentState call
 * view.connectPresenter.
 */
package com.landavik.booking.flowstate;

import com.landavik.booking.interfaces.BookingFlowPresenter;
import com.landavik.booking.interfaces.BookingFlowView;
import com.landavik.booking.presenter.BookedPresenter;
import com.landavik.booking.presenter.ConfirmBookingPresenter;
import com.landavik.booking.presenter.EditFromMapPresenter;
import com.landavik.booking.presenter.EditFromSearchPresenter;
import com.landavik.booking.presenter.EditToMapPresenter;
import com.landavik.booking.presenter.EditToSearchPresenter;
import com.landavik.booking.presenter.EditViaMapPresenter;
import com.landavik.booking.presenter.EditViaSearchPresenter;
import com.landavik.booking.presenter.FromMapPresenter;
import com.landavik.booking.presenter.FromSearchPresenter;
import com.landavik.booking.presenter.HappyHourPresenter;
import com.landavik.booking.presenter.InitialPresenter;
import com.landavik.booking.presenter.PerformBookingPresenter;
import com.landavik.booking.presenter.PerformUpdateBookingPresenter;
import com.landavik.booking.presenter.ToMapPresenter;
import com.landavik.booking.presenter.ToSearchPresenter;
import com.landavik.booking.presenter.TripCalculationPresenter;
import com.landavik.booking.presenter.UpdateBookingPresenter;
import com.landavik.booking.presenter.ViaMapPresenter;
import com.landavik.booking.presenter.ViaSearchPresenter;
import com.landavik.util.Pair;

import javax.annotation.Nonnull;

/**
 * BookingFlow StateMachine handles different presenters (like pages) according to flowState
 */

public class StateMachine {

    /**
     * Shared instance, created lazily on the first getInstance call and kept for the life of the
     * process.
     */
    private static StateMachine instance;

    /**
     * Pairs the state being shown with the presenter built for it; it stays null until the first
     * setCurrentState call.
     */
    private Pair<BookingFlow.State, BookingFlowPresenter> currentStateHolder;

    /**
     * Receives every newly created presenter through connectPresenter.
     */
    private BookingFlowView view;

    private StateMachine() {

    }


    /**
     * Gets StateMachine instance
     *
     * @return statemachine instance
     */
    @Nonnull
    public static StateMachine getInstance() {
        if (instance == null) {
            instance = new StateMachine();
        }
        return instance;
    }

    /**
     * Entering the state that is already current does nothing, so the existing presenter is kept.
     * For example, BOOKED followed by BOOKED keeps the same presenter. A different state
     * invalidates the outgoing presenter before its replacement is created and connected.
     */
    void setCurrentState(@Nonnull BookingFlow.State state) {
        if (currentStateHolder == null) {
            currentStateHolder = new Pair<>(state, getPresenterForState(state));
            view.connectPresenter(currentStateHolder.second);
        } else {
            if (currentStateHolder.first != state) {
                currentStateHolder.second.invalidate();
                currentStateHolder = new Pair<>(state, getPresenterForState(state));
                view.connectPresenter(currentStateHolder.second);
            }
        }
    }

    /**
     * Setting a view does not reconnect the current presenter. Only the next state change connects
     * a presenter to the new view.
     */
    public void setView(BookingFlowView view) {
        this.view = view;
    }

    /**
     * Creates the presenter for the given flow state
     *
     * @param state flow state
     * @return presenter for the state
     */
    @Nonnull
    private BookingFlowPresenter getPresenterForState(@Nonnull BookingFlow.State state) {
        // Each call builds a new presenter, so returning to an earlier state gets a fresh instance
        // rather than the one used before.
        switch (state) {
            case INITIAL:
                return new InitialPresenter();
            case FROM_MAP:
                return new FromMapPresenter();
            case FROM_SEARCH:
                return new FromSearchPresenter();
            case EDIT_FROM_MAP:
                return new EditFromMapPresenter();
            case EDIT_FROM_SEARCH:
                return new EditFromSearchPresenter();
            case TO_SEARCH:
                return new ToSearchPresenter();
            case TO_MAP:
                return new ToMapPresenter();
            case EDIT_TO_SEARCH:
                return new EditToSearchPresenter();
            case EDIT_TO_MAP:
                return new EditToMapPresenter();
            case VIA_SEARCH:
                return new ViaSearchPresenter();
            case VIA_MAP:
                return new ViaMapPresenter();
            case EDIT_VIA_SEARCH:
                return new EditViaSearchPresenter();
            case EDIT_VIA_MAP:
                return new EditViaMapPresenter();
            case TRIP_CALCULATION:
                return new TripCalculationPresenter();
            case CONFIRM_BOOKING:
                // Both CONFIRM_BOOKING and PERFORM_BOOKING read BookingFlow's editing flag at the
                // moment the state is entered. With setIsEditingActiveBooking(true), the update
                // presenters are used instead. Changing the flag afterwards has no effect until
                // the state changes again.
                if (BookingFlow.getInstance().isEditingActiveBooking()) {
                    return new UpdateBookingPresenter();
                }
                return new ConfirmBookingPresenter();
            case PERFORM_BOOKING:
                if (BookingFlow.getInstance().isEditingActiveBooking()) {
                    return new PerformUpdateBookingPresenter();
                }
                return new PerformBookingPresenter();
            case BOOKED:
                return new BookedPresenter();
            case HAPPY_HOUR:
                return new HappyHourPresenter();
            // All eighteen State constants have cases above, so this branch is reached only by a
            // constant added to State without a matching case.
            default:
                return null;
        }
    }
}

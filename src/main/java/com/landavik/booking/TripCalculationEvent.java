/*
 * Defines an event whose Handler receives the outcome of a trip calculation. onResult carries the
 * successful TripCalculation, and each other method names one failure case. Two of them pass the
 * next bookable time when it is known.
 */
package com.landavik.booking;

import com.landavik.event.RxEvent;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public interface TripCalculationEvent extends RxEvent<TripCalculationEvent.Handler> {

    interface Handler {

        void onNoQuota(@Nullable DateTime nextBookableTime);

        void onNoFleetAvailable();

        void onUnknownError();

        void onNoNetwork();

        void onTravelAccountUnsupported();

        void onNoDistance();

        void onNoRoute();

        void onTimeRestriction(@Nullable DateTime nextBookableTime);

        void onOrderTooLong();

        void onPreBookTooCloseToNow();

        void onResult(@Nonnull TripCalculation tripCalculation);

    }

}

/*
 * Declares the one operation for sending a booking's driver, vehicle and app ratings, free-text
 * feedback and device details, with a Completable for the send.
 */
package com.landavik.booking;

import io.reactivex.Completable;

import javax.annotation.Nonnull;

public interface FeedbackUseCase {

    Completable sendFeedback(@Nonnull String bookingId,
                             int driverRating,
                             int vehicleRating,
                             int appRating,
                             @Nonnull String feedbackText,
                             @Nonnull String deviceManufacturer,
                             @Nonnull String deviceModel,
                             @Nonnull String androidVersion);
}

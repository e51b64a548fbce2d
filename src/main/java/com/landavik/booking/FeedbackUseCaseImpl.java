/*
 * Builds a Feedback from a booking id, three ratings, text and a device description, and hands it
 * to ClientApi, returning that call's Completable unchanged.
 */
package com.landavik.booking;

import com.landavik.api.entity.Category;
import com.landavik.api.entity.Feedback;
import com.landavik.network.ClientApi;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class FeedbackUseCaseImpl implements FeedbackUseCase {

    @Nonnull private final ClientApi clientApi;

    @Inject
    public FeedbackUseCaseImpl(@Nonnull ClientApi clientApi) {
        this.clientApi = clientApi;
    }

    @Override
    public Completable sendFeedback(@Nonnull String bookingId,
                                    int driverRating,
                                    int vehicleRating,
                                    int appRating,
                                    @Nonnull String feedbackText,
                                    @Nonnull String deviceManufacturer,
                                    @Nonnull String deviceModel,
                                    @Nonnull String androidVersion) {

        // Joins the device fields into one string: for example, "Maker", "M1" and "13" give "Maker
        // M1, Android 13".
        String deviceInfo = String.format("%s %s, Android %s", deviceManufacturer, deviceModel, androidVersion);

        // Ratings go in unchecked, as three categories in the fixed order driver, vehicle, app.
        List<Category> categories = new ArrayList<>();
        categories.add(new Category("driver", driverRating));
        categories.add(new Category("vehicle", vehicleRating));
        categories.add(new Category("app", appRating));

        // The Feedback is assembled when sendFeedback is called, before anyone subscribes to the
        // returned Completable.
        Feedback feedback = new Feedback(bookingId, categories, feedbackText, deviceInfo);

        return clientApi.sendFeedback(feedback);
    }
}

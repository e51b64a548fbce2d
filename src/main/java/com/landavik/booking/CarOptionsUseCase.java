/*
 * Declares access to car options: the available option names, the selected names, and a map from
 * TripAttribute to whether it is chosen. It also declares a stream of selection lists and setters
 * for one attribute and for the available list.
 */
package com.landavik.booking;

import com.landavik.booking.trip.TripAttribute;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public interface CarOptionsUseCase {
    @Nonnull
    List<String> getAvailableAttributes();

    @Nonnull
    Map<TripAttribute, Boolean> getCurrentCarOptions();

    @Nonnull
    List<String> getSelectedAttributes();

    @Nonnull
    Observable<List<String>> selectedCarOptionsStream();

    void setAttributeValue(@Nonnull TripAttribute attribute, boolean value);

    void setAvailableAttributes(@Nonnull List<String> availableAttributes);
}

/*
 * Keeps the available car option names, sorted, together with the selected names, and publishes
 * each new selection through a BehaviorSubject. setAttributeValue rebuilds the selection from a
 * map of the available options, so the available list should be set before options are toggled.
 */
package com.landavik.booking;

import com.landavik.booking.trip.TripAttribute;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class CarOptionsUseCaseImpl implements CarOptionsUseCase {
    private List<String> availableAttributes = new ArrayList<>();
    private List<String> selectedAttributes = new ArrayList<>();
    private final BehaviorSubject<List<String>> carOptionsSubject = BehaviorSubject.create();


    @Nonnull
    @Override
    public Observable<List<String>> selectedCarOptionsStream() {
        // startWith captures the selection at the moment this method is called. After that, the
        // subscriber gets the subject's latest list, if setAttributeValue has run, and every later
        // one.
        return carOptionsSubject.startWith(getSelectedAttributes());
    }

    @Nonnull
    @Override
    public Map<TripAttribute, Boolean> getCurrentCarOptions() {
        return intoCarOptions(getAvailableAttributes(), getSelectedAttributes());
    }

    @Override
    public void setAttributeValue(@Nonnull final TripAttribute attribute, final boolean value) {
        final Map<TripAttribute, Boolean> currentOptions = getCurrentCarOptions();

        currentOptions.put(attribute, value);

        // Example: with three available names where only the second is selected, setting the third
        // to true gives false, true, true. The new selection then holds the second and third
        // attributes' names, in sorted order.
        List<String> selected = new ArrayList<>();
        for (Map.Entry<TripAttribute, Boolean> entry : currentOptions.entrySet()) {
            if (entry.getValue()) {
                selected.add(entry.getKey().name());
            }
        }

        // A new list replaces the old one instead of being changed in place, so lists already
        // returned or emitted keep their contents.
        selectedAttributes = selected;

        carOptionsSubject.onNext(selected);
    }

    @Override
    public void setAvailableAttributes(@Nonnull final List<String> availableAttributes) {
        this.availableAttributes = new ArrayList<>(availableAttributes); // defensive copy
        // Sorting fixes the entry order of getCurrentCarOptions and of each new selection;
        // compareTo puts upper-case letters before lower-case ones.
        Collections.sort(this.availableAttributes, String::compareTo);
    }

    @Nonnull
    @Override
    public List<String> getSelectedAttributes() {
        return selectedAttributes;
    }

    @Nonnull
    private Map<TripAttribute, Boolean> intoCarOptions(@Nonnull final List<String> carOptions, @Nonnull final List<String> selected) {
        final Map<TripAttribute, Boolean> selectionByOption = new LinkedHashMap<>();

        for (String each : carOptions) {
            selectionByOption.put(TripAttribute.getByName(each), selected.contains(each));
        }

        return selectionByOption;
    }

    @Nonnull
    @Override
    public List<String> getAvailableAttributes() {
        return availableAttributes;
    }

}

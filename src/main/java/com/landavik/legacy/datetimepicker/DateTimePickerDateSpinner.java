package com.landavik.legacy.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.DateTime;

/**
 * Controller for a spinner widget in a {@link DateTimePicker}
 * that is responsible for handling the displayed dates.
 */
public class DateTimePickerDateSpinner extends DateTimePickerSpinner {

    private DateTimePickerDateAdapter adapter;

    public DateTimePickerDateSpinner(Context context) {
        this(context, null);
    }

    public DateTimePickerDateSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePickerDateSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * To be called from parent view.
     */
    void init(Context context, DateTime startDate, DateTime endDate, DateTime selectedDate) {
        // A new adapter is built on every init, and the spinner jumps to the selected date without
        // animating.
        adapter = new DateTimePickerDateAdapter(context, startDate, endDate);
        listView.setAdapter(adapter);
        // The new adapter starts at row zero, so a selection kept from an earlier init no longer
        // holds.
        selectedItem = -1;
        setPosition(adapter.positionForDate(selectedDate));
    }

    /**
     * Change selected date in the spinner.
     */
    public void setSelectedDate(DateTime date) {
        // Animates to the row for the date; dates out of range fall back to the first real row.
        int offset = adapter.positionForDate(date);
        scrollToPosition(offset);
    }

    public DateTime getSelectedDate() {
        return getSelectedDate(getCenteredPosition());
    }

    public DateTime getSelectedDate(int position) {
        return adapter.getDateAtPosition(position);
    }
}

package com.landavik.legacy.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.DateTime;

/**
 * Controller for a spinner widget in a {@link DateTimePicker} that is responsible for handling the
 * displayed minutes.
 */
public class DateTimePickerMinuteSpinner extends DateTimePickerSpinner {

    private DateTimePickerMinuteAdapter adapter;

    // ---------------------------------------------------------------------------------------------
    // Construction
    // ---------------------------------------------------------------------------------------------

    public DateTimePickerMinuteSpinner(Context context) {
        this(context, null);
    }

    public DateTimePickerMinuteSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePickerMinuteSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * To be called from parent view.
     */
    public void init(Context context, DateTime selectedTime) {
        // A new adapter on every init; the spinner starts at the selected minute rounded down to
        // 5.
        this.adapter = new DateTimePickerMinuteAdapter(context);
        listView.setAdapter(this.adapter);
        // The new adapter starts at row zero, so a selection kept from an earlier init no longer
        // holds.
        selectedItem = -1;
        setPosition(this.adapter.positionForDate(selectedTime));
    }

    // ---------------------------------------------------------------------------------------------
    // Interaction
    // ---------------------------------------------------------------------------------------------

    public int getSelectedMinute() {
        return getSelectedMinute(getCenteredPosition());
    }

    public int getSelectedMinute(int position) {
        return DateTimePickerMinuteAdapter.minuteForPosition(position);
    }

    public void setSelectedMinute(DateTime selected, DateTime current) {
        int nextPosition = adapter.positionForDate(current);
        // Jumps to the old minute, then animates the shortest way round the hour to the new one.
        setPosition(nextPosition);
        scrollToPosition(this.adapter.nearestMinutePosition(current, selected));
    }
}

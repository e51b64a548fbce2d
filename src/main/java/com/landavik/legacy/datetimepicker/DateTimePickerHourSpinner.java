package com.landavik.legacy.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.DateTime;

/**
 * Controller for a spinner widget in a {@link DateTimePicker} that is responsible for handling the
 * displayed hours.
 */
public class DateTimePickerHourSpinner extends DateTimePickerSpinner {

    private DateTimePickerHourAdapter adapter;
    private boolean twentyFourHours;

    // ---------------------------------------------------------------------------------------------
    // Construction
    // ---------------------------------------------------------------------------------------------

    public DateTimePickerHourSpinner(Context context) {
        this(context, null);
    }

    public DateTimePickerHourSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePickerHourSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * To be called from parent view.
     */
    public void init(Context context, boolean twentyFourHours, DateTime selectedTime) {
        this.twentyFourHours = twentyFourHours;

        adapter = new DateTimePickerHourAdapter(context, twentyFourHours);
        listView.setAdapter(adapter);
        // The new adapter starts at row zero, so a selection kept from an earlier init no longer
        // holds.
        selectedItem = -1;
        setPosition(adapter.positionForDate(selectedTime, twentyFourHours));
    }

    // ---------------------------------------------------------------------------------------------
    // Interaction
    // ---------------------------------------------------------------------------------------------

    public int getSelectedHour() {
        return getSelectedHour(getCenteredPosition());
    }

    public int getSelectedHour(int position) {
        return DateTimePickerHourAdapter.hourForPosition(position, twentyFourHours);
    }

    public void setSelectedHour(DateTime selected, DateTime current) {
        // Jumps to the old hour in the middle revolution first, so the following animated scroll
        // stays short and in range.
        int nextPosition = adapter.positionForDate(current, twentyFourHours);
        setPosition(nextPosition);
        scrollToPosition(adapter.nearestHourPosition(current, selected));
    }
}

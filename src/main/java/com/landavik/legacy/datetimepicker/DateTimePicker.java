package com.landavik.legacy.datetimepicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;

import com.landavik.R;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;
import org.joda.time.IllegalFieldValueException;

/**
 * The date time picker controller class handles the interaction of DateTimePicker selection
 * widget and keeps the date and time of that widget.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class DateTimePicker extends RelativeLayout implements NestedScrollingParent, NestedScrollingChild,
    DateTimePickerSpinner.OnItemSelectedListener, DateTimePickerSpinner.DateTimeValidationProvider {

    public interface OnDateTimeSelectedListener {
        void onDateTimeSelected(DateTime selectedDateTime);
    }

    // tool state
    private DateTime selectedDateTime;
    // True while a programmatic setSelection scroll is running, so onItemSelected does not report
    // the intermediate positions.
    private boolean isScrollingToSelection;
    // These three flags are set by each spinner's scroll listener; isScrollingToSelection is
    // cleared only after all three are false.
    private boolean isDateSpinnerScrollingToSelection;
    private boolean isHourSpinnerScrollingToSelection;
    private boolean isMinuteSpinnerScrollingToSelection;
    @Nonnull
    private OnDateTimeSelectedListener onDateTimeSelectedListener = EMPTY_LISTENER;

    // tool view
    private final DateTimePickerDateSpinner dateSpinner;
    private final DateTimePickerHourSpinner hourSpinner;
    private final DateTimePickerMinuteSpinner minuteSpinner;

    // ---------------------------------------------------------------------------------------------
    // Construction
    // ---------------------------------------------------------------------------------------------

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.datetimepicker_layout, this);

        dateSpinner = findViewById(R.id.dateSpinner);
        dateSpinner.setOnItemSelectedListener(this);
        dateSpinner.setDateTimeValidationProvider(this);
        dateSpinner.setOnDateTimeSpinnerScrollListener(isScrolling -> {
            this.isDateSpinnerScrollingToSelection = isScrolling;
            validateScrollingStopped();
        });

        hourSpinner = findViewById(R.id.hourSpinner);
        hourSpinner.setOnItemSelectedListener(this);
        hourSpinner.setDateTimeValidationProvider(this);
        hourSpinner.setOnDateTimeSpinnerScrollListener(isScrolling -> {
            this.isHourSpinnerScrollingToSelection = isScrolling;
            validateScrollingStopped();
        });

        minuteSpinner = findViewById(R.id.minuteSpinner);
        minuteSpinner.setOnItemSelectedListener(this);
        minuteSpinner.setDateTimeValidationProvider(this);
        minuteSpinner.setOnDateTimeSpinnerScrollListener(isScrolling -> {
            this.isMinuteSpinnerScrollingToSelection = isScrolling;
            validateScrollingStopped();
        });

        // Set divider color from view background, if available.
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            int color = ((ColorDrawable) background).getColor();
            setDividerColor(color);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Layout
    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // All touches within this layout should be handled by this layout.
        // Otherwise, the on-top layout that might be around the tool may respond to touch events
        // while the tool is scrolling (or flinging).
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false to make sure child views still have their chance to handle the event.
        return false;
    }


    // ---------------------------------------------------------------------------------------------
    // Configuration
    // ---------------------------------------------------------------------------------------------

    /**
     * Initialize the tool with proper values.
     */
    public void init(Context context, DateTime minDateTime, DateTime maxDateTime, DateTime dateTime, boolean is24HourView) {
        // The spinners must be initialised here before setSelection or getSelection are used;
        // those methods use selectedDateTime and the spinner adapters.
        selectedDateTime = dateTime;
        dateSpinner.init(context, minDateTime, maxDateTime, selectedDateTime);
        hourSpinner.init(context, is24HourView, selectedDateTime);
        minuteSpinner.init(context, selectedDateTime);
    }

    /**
     * Sets the color of the dividers for each of the spinners.
     *
     * @param dividerColor the color to apply to each divider.
     */
    public void setDividerColor(int dividerColor) {
        dateSpinner.setDividerColor(dividerColor);
        hourSpinner.setDividerColor(dividerColor);
        minuteSpinner.setDividerColor(dividerColor);
    }

    // ---------------------------------------------------------------------------------------------
    // Interaction
    // ---------------------------------------------------------------------------------------------

    /**
     * Get the currently selected date time.
     * <p>
     * Throws an {@link IllegalFieldValueException} if selection is in an invalid state.
     *
     * @return the selected date time
     */
    public DateTime getSelection() throws IllegalFieldValueException {
        // Combines the centred row of each spinner into one DateTime and zeroes the seconds. Joda
        // throws if, for example, that hour does not exist on the chosen date.
        return dateSpinner.getSelectedDate()
                .withHourOfDay(hourSpinner.getSelectedHour())
                .withMinuteOfHour(minuteSpinner.getSelectedMinute())
                .withSecondOfMinute(0);
    }

    public void setSelection(DateTime dateTime) {
        // Nothing scrolls if the time equals the current selection, so the scrolling flag is never
        // raised without a scroll that would clear it.
        if (!selectedDateTime.equals(dateTime)) {
            isScrollingToSelection = true; // signal to not force validate while scrolling.
            dateSpinner.setSelectedDate(dateTime);
            // The hour and minute spinners get the old selection so they can jump to it and then
            // scroll the shortest way to the new value.
            hourSpinner.setSelectedHour(dateTime, selectedDateTime);
            minuteSpinner.setSelectedMinute(dateTime, selectedDateTime);
            // Stored before the scroll ends, so onItemSelected sees no change afterwards and does
            // not call the listener for a programmatic selection.
            selectedDateTime = dateTime;
        }
    }

    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener listener) {
        // A null listener is replaced by the no-op listener, so the field is never null.
        if (listener == null) {
            this.onDateTimeSelectedListener = EMPTY_LISTENER;
        } else {
            this.onDateTimeSelectedListener = listener;
        }
    }

    @Override
    public boolean isSpinnerItemValid() {
        try {
            // Only called for the exception it may throw; the result is discarded.
            getSelection();
            return true;
        } catch (IllegalFieldValueException e) {
            return false;
        }
    }

    @Override
    public void onItemSelected(int position) {

        // If the selected date time hasn't been updated then update it
        if (!isScrollingToSelection && isSpinnerItemValid()) {
            DateTime selection = getSelection();
            if (!selectedDateTime.equals(selection)) {
                selectedDateTime = selection;
                onDateTimeSelectedListener.onDateTimeSelected(selection);
            }
        }
    }

    private void validateScrollingStopped() {
        if(!(isDateSpinnerScrollingToSelection
            || isHourSpinnerScrollingToSelection
            || isMinuteSpinnerScrollingToSelection)) {
            isScrollingToSelection = false;
        }
    }

    private static final OnDateTimeSelectedListener EMPTY_LISTENER = dateTime -> {
    };

    // ---------------------------------------------------------------------------------------------
    // Nested scrolling workaround
    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts every nested scroll and consumes nothing, so scroll events from the child lists
        // do not reach outer scrolling views.
        return true;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

    }
}

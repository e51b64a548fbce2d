/*
 * Feeds the minute wheel a long repeating list in 5-minute steps, with 12 rows per cycle. A date
 * maps into the middle cycle after its minute is rounded down to its step. nearestMinutePosition
 * adds the shortest signed step count from the current minute to the target.
 */
package com.landavik.legacy.datetimepicker;

import android.content.Context;

import java.util.Locale;

import org.joda.time.DateTime;

class DateTimePickerMinuteAdapter extends DateTimePickerAdapter {

    private static final int MINUTE_STEP = 5;
    private static final int REVOLUTIONS = 10000;
    private static final int STEPS_PER_REVOLUTION = 60 / MINUTE_STEP;

    public DateTimePickerMinuteAdapter(Context context) {
        super(context);
    }

    @Override
    public Object getItem(int position) {
        int minute = minuteForPosition(position);
        return String.format(Locale.US, "%02d", minute);
    }

    @Override
    public int getCount() {
        return STEPS_PER_REVOLUTION * REVOLUTIONS;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int positionForDate(DateTime date) {
        int middle = (REVOLUTIONS / 2) * STEPS_PER_REVOLUTION;
        int minute = date.getMinuteOfHour();
        // For example, minute 37 gives 37 / 5 = 7, so the row is 60000 + 7 = 60007, which reads
        // back as 35. Minutes between steps round down.
        return middle + minute / MINUTE_STEP;
    }

    public int nearestMinutePosition(DateTime current, DateTime aim) {
        int middle = positionForDate(current);
        return middle + nearestMinutePositionOffset(current, aim);
    }

    private int nearestMinutePositionOffset(DateTime current, DateTime aim) {
        // For example, with current 55 and target 05, the positions are 11 and 1 and the offset is
        // +2, moving forward across the hour.
        int currentPosition = current.getMinuteOfHour() / MINUTE_STEP;
        int aimPosition = aim.getMinuteOfHour() / MINUTE_STEP;
        return getNearestEntryPositionOffset(currentPosition, aimPosition, STEPS_PER_REVOLUTION);
    }

    public static int minuteForPosition(int position) {
        // Row 60007 gives 7 * 5 = 35; every row yields a multiple of 5 from 0 to 55.
        return (position % STEPS_PER_REVOLUTION) * MINUTE_STEP;
    }
}

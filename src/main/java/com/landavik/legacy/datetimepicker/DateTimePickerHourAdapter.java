/*
 * Feeds the hour wheel a long repeating list of 12 or 24 hours, so the wheel seems endless. A
 * row's hour is its position modulo the cycle length. positionForDate places a date in the middle
 * cycle. nearestHourPosition adds the shortest signed step from the current hour to the target, so
 * a scroll takes the short way round the cycle.
 */
package com.landavik.legacy.datetimepicker;

import android.content.Context;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;

class DateTimePickerHourAdapter extends DateTimePickerAdapter {

    /**
     * With 10000 cycles, the middle cycle sits 5000 cycles from either end of the list.
     */
    private static final int REVOLUTIONS = 10000;

    private final int count;
    private final boolean twentyFourHours;

    DateTimePickerHourAdapter(Context context, boolean twentyFourHours) {
        super(context);
        this.twentyFourHours = twentyFourHours;
        // Repeat the hours many times so the list can be scrolled far in both directions.
        count = (twentyFourHours ? 24 : 12) * REVOLUTIONS;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        int hour = hourForPosition(position, twentyFourHours);
        if (twentyFourHours) {
            return String.format(Locale.US, "%02d", hour);
        } else {
            return String.format(Locale.US, "%d", hour);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int positionForDate(DateTime date, boolean twentyFourHours) {
        int steps = twentyFourHours ? 24 : 12;
        // In 24-hour mode the offset is 5000 * 24 = 120000, so 14:00 maps to 120014, which reads
        // back as hour 14. In 12-hour mode, 14:00 gives 60000 + 2 = 60002, which reads back as 2.
        int offset = (REVOLUTIONS / 2) * steps;
        int hour = twentyFourHours ? date.getHourOfDay() : date.get(DateTimeFieldType.hourOfHalfday());
        return offset + hour;
    }

    public int nearestHourPosition(DateTime current, DateTime aim) {
        // Starts from the current hour's row, not the target's. For example, in 24-hour mode with
        // current 23 and target 1, the offset is +2 and the result is 120025, which reads as hour
        // 1.
        return positionForDate(current, twentyFourHours) + nearestHourPositionOffset(current, aim);
    }

    public int nearestHourPositionOffset(DateTime current, DateTime aim) {
        int size = twentyFourHours ? 24 : 12;
        int currentPosition = twentyFourHours ? current.getHourOfDay() : current.get(DateTimeFieldType.hourOfHalfday());
        // In 12-hour mode, uses the hour of the half day so both values fall in the wheel's
        // 0 to 11 range.
        int aimPosition = twentyFourHours ? aim.getHourOfDay() : aim.get(DateTimeFieldType.hourOfHalfday());
        return getNearestEntryPositionOffset(currentPosition, aimPosition, size);
    }

    public static int hourForPosition(int position, boolean twentyFourHours) {
        int hourOfTheDayShift = 0;
        if (!twentyFourHours) {
            hourOfTheDayShift = 1;
        }

        int offset = twentyFourHours ? 24 : 12;
        // In 12-hour mode, displayed hours run 1 to 12, so position 0 shows 12.
        int hour = position % offset;
        // In 12-hour mode, position 60000 gives 0 * 12... rather, 0 becomes 1 * 12 = 12. In
        // 24-hour mode, position 120000 stays 0.
        return hour == 0 ? hourOfTheDayShift * offset : hour;
    }
}

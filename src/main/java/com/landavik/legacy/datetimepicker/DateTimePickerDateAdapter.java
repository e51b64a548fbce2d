/*
 * Supplies one row per day from fromDate to toDate, plus a padding row at each end. Labels are
 * relative dates built by DateUtil and translated for the given context. Row i means fromDate plus
 * i - 1 days, both in getItem and in getDateAtPosition. positionForDate does the reverse, so the
 * date spinner can turn a date into a row and a row back into a date.
 */
package com.landavik.legacy.datetimepicker;

import android.content.Context;

import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;
import com.landavik.util.Translate;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.DurationFieldType;

@SuppressWarnings("WeakerAccess")
public class DateTimePickerDateAdapter extends DateTimePickerAdapter {

    private final DateTime fromDate;
    private final int numberOfDays;
    private final Translate translator;

    DateTimePickerDateAdapter(Context context, DateTime fromDate, DateTime toDate) {
        super(context);
        this.translator = new AndroidTranslate(context);
        this.fromDate = fromDate;
        // Adds one padding row before fromDate and one after toDate. For example, from and to on
        // the same day gives 3 rows; the date sits at index 1.
        numberOfDays = Days.daysBetween(fromDate, toDate).getDays() + 3;
    }

    @Override
    public int getCount() {
        return numberOfDays;
    }

    @Override
    public Object getItem(int positionIndex) {
        DateTime dateForIndex = fromDate.withFieldAdded(DurationFieldType.days(), positionIndex - 1);
        return DateUtil.formatDefaultRelativeDate(LandavikDateTimeFormatter.Formatter.CompactFullDate, dateForIndex).toString(translator);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The base adapter draws the two padding rows grey, but getItem still labels them with the day
     * before and the day after the range.
     */
    @Override
    protected boolean isOutOfScope(int position) {
        // Disable padding rows
        return position == 0
                || position == numberOfDays - 1;
    }

    /**
     * A null date and today's date both map to row 1, without looking at fromDate. For example,
     * with fromDate on Monday and the date on Wednesday, the row is 1 + 2 = 3. A result at or past
     * getCount(), which means the trailing padding row or beyond, also falls back to 1.
     */
    public int positionForDate(DateTime date) {
        int daysSinceStart = 1;
        if (date != null && !DateUtil.isToday(date)) {
            // Both dates are cut to midnight so that the time of day cannot shrink the count. For
            // example, 23:00 to 01:00 the next day counts as 1 day, not 0.
            DateTime from = fromDate.withTimeAtStartOfDay();
            DateTime input = date.withTimeAtStartOfDay();

            daysSinceStart += Days.daysBetween(from, input).getDays();
            int adapterCount = getCount();
            if (daysSinceStart >= adapterCount) {
                daysSinceStart = 1;
            }
        }
        return daysSinceStart;
    }

    public DateTime getDateAtPosition(int position) {
        return fromDate.withFieldAdded(DurationFieldType.days(), position - 1);
    }
}

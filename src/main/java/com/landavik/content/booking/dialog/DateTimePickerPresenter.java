/*
 * Drives a booking date-time picker. It computes the earliest and latest selectable times, keeps
 * the selection at or above the floor of the active mode, and switches between pickup and arrival
 * modes. start attaches a View and stop swaps in the no-op EMPTY_VIEW, so view calls made outside
 * that window reach a stub. onViewCreated has to run after start and before the press and update
 * handlers, because it sets the floors, the maximum and the selection those handlers read. The
 * chosen time and mode leave through View.onDateTimePicked.
 */
package com.landavik.content.booking.dialog;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingTimeType;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.content.booking.map.viewholder.RegionDataViewHolder;
import com.landavik.resource.StringKey;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;
import com.landavik.util.Translate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateTimePickerPresenter {

    /**
     * Serves two roles: it is the step that roundUpTime rounds to, and the margin added on top of
     * travel time to get the earliest arrival.
     */
    private static final int SWAP_TIME_TYPE_MINUTES = 5;
    /**
     * Counted from the unrounded pickup minimum, which is now plus 30 minutes, so maxDate is not
     * aligned to the 5-minute grid.
     */
    private static final int MAX_DAYS_PRE_BOOKING = 45;

    @Inject
    Translate translate;

    /**
     * Its getters return null, 0 or false. onViewCreated run against it therefore uses the device
     * default zone, no initial time and zero travel time.
     */
    private static final View EMPTY_VIEW = new View() {
        @Override
        public void initDateTimePicker(@Nonnull DateTime selectedDateTime,
                                       @Nonnull DateTime minimumDateTime,
                                       @Nonnull DateTime maximumDateTime) {
        }

        @Override
        public void setDateTimeSelection(@Nonnull DateTime selectedDateTime) {
        }

        @Override
        public int getTravelTime() {
            return 0;
        }

        @Override
        public void setSelectButtonEnabled(boolean enabled) {
        }

        @Override
        public void onDateTimePicked(@Nonnull DateTime dateTime, BookingTimeType bookTypePrebookHintMessage) {
        }


        @Override
        public void showPrebookHintMessage(String hint) {
        }

        @Override
        public DateTime getInitialTime() {
            return null;
        }

        @Override
        public DateTimeZone getLocationTimeZone() {
            return null;
        }

        @Override
        public RegionDataViewHolder getRegionDataViewholder() {
            return null;
        }

        @Override
        public boolean isBlockingDateTime() {
            return false;
        }

        @Override
        public void setShowLocalTimeLabel(boolean show) {
        }

        @Override
        public void setArrivalSelected(boolean selected) {
        }

        @Override
        public void setDepartureSelected(boolean selected) {
        }
    };

    private View view = EMPTY_VIEW;
    @Nonnull
    private DateTime selectedDateTime;
    private DateTime minimumPickUpTime;
    private DateTime maxDate;
    /**
     * The type always begins as Pickup, and updateTimeTypeLabels reads it to decide which label is
     * highlighted.
     */
    private BookingTimeType currentTimeType = BookingTimeType.Pickup;
    /**
     * The floor the active mode enforces: minimumPickUpTime in Pickup mode and minimumArrivalTime
     * in Arrival mode.
     */
    private DateTime currentMinimumDate;
    /**
     * The rounded pickup minimum plus travel time plus 5 minutes.
     */
    private DateTime minimumArrivalTime;

    @Inject
    DateTimePickerPresenter() {
    }

    public void start(@Nonnull View view) {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.TP_OPEN);
        this.view = view;
    }

    public void stop() {
        view = EMPTY_VIEW;
    }

    /**
     * Example: at 10:07:20 location time, the pickup minimum is 10:37:20 and the maximum is 45
     * days later. Rounding gives 10:40:00, and with a travel time of 12 the arrival minimum is
     * 10:57:00.
     */
    public void onViewCreated() {
        minimumPickUpTime = getCurrentTime(view.getLocationTimeZone());
        minimumPickUpTime = minimumPickUpTime.plusMinutes(30);
        maxDate = minimumPickUpTime.plusDays(MAX_DAYS_PRE_BOOKING);

        selectedDateTime = getCurrentTime(view.getLocationTimeZone());
        selectedDateTime = selectedDateTime.plusMinutes(30);
        if (view.getInitialTime() != null) {
            DateTime initialTime = view.getInitialTime();
            // The zone change keeps the same instant and only changes which zone the picker shows.
            minimumPickUpTime = minimumPickUpTime.withZone(initialTime.getZone());
            maxDate = maxDate.withZone(initialTime.getZone());
            // A blocking initial time becomes the pickup floor itself, and the region holder shows
            // the restriction title and the formatted time. The holder must be non-null in this
            // case.
            if (view.isBlockingDateTime()) {
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.TP_PRESENT_MESSAGE);
                view.getRegionDataViewholder().setTitle(translate.fromId(R.string.error_dialog_button_primary_time_restriction));
                view.getRegionDataViewholder().setMessage(getFormattedTime(initialTime).toString(translate));
                view.getRegionDataViewholder().setShouldShow(true);
                minimumPickUpTime = initialTime;
            }
            selectedDateTime = initialTime;
        }

        // Rounding happens after the blocking override, so a blocking time already on a 5-minute
        // mark still moves up to the next mark.
        minimumPickUpTime = roundUpTime(minimumPickUpTime);

        currentMinimumDate = minimumPickUpTime;
        // Travel time is taken as minutes and is read only here, so later changes to it are not
        // seen.
        minimumArrivalTime = currentMinimumDate.plusMinutes(view.getTravelTime() + SWAP_TIME_TYPE_MINUTES);


        // Clamps the selection to the pickup floor, matching currentMinimumDate set just above.
        if (selectedDateTime.isBefore(minimumPickUpTime)) {
            selectedDateTime = minimumPickUpTime;
        }

        view.initDateTimePicker(selectedDateTime, minimumPickUpTime, maxDate);
        view.setSelectButtonEnabled(true);

        validateShowLocalTimeLabel(selectedDateTime);
        updateTimeTypeLabels();
    }

    /**
     * Always moves forward, to the next 5-minute mark, and clears seconds but not milliseconds.
     * For example, 10:37:20 becomes 10:40:00, and 10:35:00 becomes 10:40:00, not 10:35.
     */
    private DateTime roundUpTime(DateTime time) {
        int minute = time.getMinuteOfHour();
        return time.plusMinutes(SWAP_TIME_TYPE_MINUTES - minute % SWAP_TIME_TYPE_MINUTES).minusSeconds(time.getSecondOfMinute());
    }

    /**
     * The comparison is strict, so a time equal to the floor is accepted. An earlier time is
     * replaced by the floor, the user gets a hint, and the picker is reset to the floor.
     */
    public void onUpdateSelectedDateTime(@Nonnull DateTime selectedDateTime) {
        if ( selectedDateTime.isBefore(currentMinimumDate)) {
            this.selectedDateTime = currentMinimumDate;
            showUserInvalidTimeMessage();
            view.setDateTimeSelection(this.selectedDateTime);
        } else {
            this.selectedDateTime = selectedDateTime;
        }
    }

    /**
     * The pickup message is fixed. The arrival message includes the arrival floor, formatted as a
     * time without a date.
     */
    public void showUserInvalidTimeMessage(){
        String message;
        if (currentTimeType.equals(BookingTimeType.Pickup)) {
            message = translate.fromId(R.string.dialog_time_picker_invalid_time_selected_message);
        } else {
            String formattedTime = DateUtil.formatTimeWithOutDate(currentMinimumDate);
            message = translate.fromId(R.string.dialog_time_picker_invalid_arrival_time_selected_message, formattedTime);
        }

        view.showPrebookHintMessage(message);
    }

    public void onSelectTimePressed() {
        // Only onViewCreated enables the button again.
        view.setSelectButtonEnabled(false);
        view.onDateTimePicked(selectedDateTime, currentTimeType);
    }

    /**
     * Ignores the selection and the floors and sends the current time in the location zone, or in
     * the device zone if none is given, as type Now.
     */
    public void onSelectTravelNowPressed() {
        DateTime localTime = getCurrentTime(view.getLocationTimeZone());
        view.onDateTimePicked(localTime, BookingTimeType.Now);
    }

    private DateTime getCurrentTime(@Nullable DateTimeZone timeZone){
        return timeZone != null ? DateTime.now(timeZone) : DateTime.now();
    }

    /**
     * Switching to Pickup only raises a selection that is below the pickup floor. Because the
     * pickup floor is lower, a selection made in Arrival mode is normally kept.
     */
    public void onPickupPressed() {
        if (currentTimeType == BookingTimeType.Pickup) {
            return;
        }

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.TP_CHANGE_PICKUP);
        currentMinimumDate = minimumPickUpTime;
        currentTimeType = BookingTimeType.Pickup;

        if (selectedDateTime.isBefore(currentMinimumDate)) {
            this.selectedDateTime = currentMinimumDate;
        }

        view.setDateTimeSelection(selectedDateTime);
        updateTimeTypeLabels();
    }

    public void onArrivalPressed() {
        if (currentTimeType == BookingTimeType.Arrival) {
            return;
        }

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.TP_CHANGE_ARRIVAL);
        // The floor is set before the type changes. For example, a selection of 10:40 with an
        // arrival floor of 10:57 becomes 10:57.
        currentMinimumDate = minimumArrivalTime;

        if (selectedDateTime.isBefore(currentMinimumDate)) {
            this.selectedDateTime = currentMinimumDate;
        }

        currentTimeType = BookingTimeType.Arrival;

        view.setDateTimeSelection(selectedDateTime);
        updateTimeTypeLabels();
    }

    /**
     * The local-time label is shown when the device default zone and the selection's zone give
     * different offsets at that instant.
     */
    private void validateShowLocalTimeLabel(DateTime dateTime) {
        DateTimeZone currentTimeZone = DateTimeZone.getDefault();
        boolean timeZoneChanged = DateUtil.haveDifferentTimeZoneOffset(dateTime.getMillis(), currentTimeZone, dateTime.getZone());

        view.setShowLocalTimeLabel(timeZoneChanged);
    }

    private void updateTimeTypeLabels() {
        if (currentTimeType == BookingTimeType.Pickup) {
            view.setDepartureSelected(true);
            view.setArrivalSelected(false);
        } else {
            view.setDepartureSelected(false);
            view.setArrivalSelected(true);
        }
    }

    /**
     * Builds the region message argument. Today gives the time alone, tomorrow gives the
     * lowercased translated tomorrow word followed by the time, and any other day gives a compact
     * relative date-time.
     */
    private StringKey getFormattedTime(DateTime dateTime) {
        String formattedTime = JodaDateTimeFormatter.formatTimeDefaultLocale(dateTime);
        return StringKey.fromId(R.string.region_message_time_format,
                DateUtil.isToday(dateTime) ? StringKey.fromValue(formattedTime) :
                        DateUtil.isTomorrow(dateTime) ? StringKey.fromValue(StringKey.fromId(R.string.generic_tomorrow).toString(translate).toLowerCase() + " %s", StringKey.fromValue(formattedTime)) :
                                DateUtil.formatDefaultRelativeDateTime(LandavikDateTimeFormatter.Formatter.CompactDate, dateTime));
    }


    /**
     * getTravelTime is read as minutes. getRegionDataViewholder must not return null when
     * getInitialTime is set and isBlockingDateTime is true.
     */
    public interface View {
        void initDateTimePicker(@Nonnull DateTime selectedDateTime, @Nonnull DateTime minimumDateTime, @Nonnull DateTime maximumDateTime);

        void setDateTimeSelection(@Nonnull DateTime selectedDateTime);

        int getTravelTime();

        void setSelectButtonEnabled(boolean enabled);

        void onDateTimePicked(@Nonnull DateTime dateTime, BookingTimeType bookTimeType);

        void showPrebookHintMessage(String message);

        DateTime getInitialTime();

        DateTimeZone getLocationTimeZone();

        RegionDataViewHolder getRegionDataViewholder();

        boolean isBlockingDateTime();

        void setShowLocalTimeLabel(boolean show);

        void setArrivalSelected(boolean selected);

        void setDepartureSelected(boolean selected);
    }
}

/*
 * Lets the user pick a date and time as either a pickup or an arrival time, or choose travel now,
 * and reports the pick to an optional Delegate. Construction options (initial time, location time
 * zone, blocking flag, travel time) are stored in the fragment arguments. Getters the presenter
 * calls through its View interface read them back. onCreate starts the presenter, and
 * onViewCreated builds the view holders and picker listener before calling
 * presenter.onViewCreated. Button presses, type taps and picker changes go to the presenter, which
 * calls back through methods such as initDateTimePicker and onDateTimePicked. onDestroyView
 * detaches the listeners and onDestroy stops the presenter.
 */
package com.landavik.content.booking.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingTimeType;
import com.landavik.content.booking.map.viewholder.RegionDataViewHolder;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.legacy.datetimepicker.DateTimePicker;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateTimePickerDialog extends StandardDialogFragment implements InjectableFragment, DateTimePickerPresenter.View {
    private static final String BUNDLE_KEY_DATE_TIME = "BUNDLE_KEY_DATE_TIME";
    private static final String BUNDLE_KEY_IS_BLOCKING = "BUNDLE_KEY_IS_BLOCKING";
    private static final String BUNDLE_KEY_DATE_TIME_ZONE = "BUNDLE_KEY_DATE_TIME_ZONE";
    private static final String BUNDLE_KEY_TRAVEL_TIME = "BUNDLE_KEY_TRAVEL_TIME";

    /**
     * Used by the factories that take no travel time, and as the fallback in getTravelTime when
     * the argument is missing.
     */
    private static final int DEFAULT_TRAVEL_TIME = 30;

    public static final String DIALOG_TAG = DateTimePickerDialog.class.getName();

    @Inject
    DateTimePickerPresenter presenter;

    @Nullable
    Delegate delegate;

    @BindView(R.id.dialog_datetime_local_time_label)
    View localTimeLabel;

    @BindView(R.id.dialog_datetime_picker_header_layout)
    View headerView;

    DateTimeTypeViewHolder dateTimeTypeViewHolderPickup;

    DateTimeTypeViewHolder dateTimeTypeViewHolderArrival;

    /**
     * onViewCreated also assigns this with findViewById.
     */
    @BindView(R.id.dialog_datetime_picker)
    DateTimePicker dateTimePicker;

    RegionDataViewHolder regionDataViewHolder;

    /**
     * Set to true after the first hint toast and not cleared in this class, so one dialog instance
     * shows the prebook hint at most once.
     */
    private boolean messageShowing;

    /**
     * Base factory with the two buttons and a transparent background but no options. On its own,
     * getInitialTime and getLocationTimeZone return null, isBlockingDateTime returns false and
     * getTravelTime returns the default.
     */
    public static DateTimePickerDialog newInstance() {
        Bundle args = new BundleBuilder()
                .addPrimaryButton(R.string.booking_timepicker_dialog_select_time)
                .addSecondaryButton(R.string.booking_timepicker_dialog_travel_now)
                .setContentBackground(R.color.transparent)
                .build();
        DateTimePickerDialog dialog = new DateTimePickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static DateTimePickerDialog newInstance(@Nullable DateTime initialDateTime, int travelTime) {
        return newInstance(initialDateTime, null, false, travelTime);
    }

    public static DateTimePickerDialog newInstance(@Nullable DateTime initialDateTime, boolean isBlockingTime, int travelTime) {
        return newInstance(initialDateTime, null, isBlockingTime, travelTime);
    }

    public static DateTimePickerDialog newInstance(DateTimeZone timeZone) {
        return newInstance(null, timeZone, false, DEFAULT_TRAVEL_TIME);
    }

    public static DateTimePickerDialog newInstance(DateTimeZone timeZone, int travelTime) {
        return newInstance(null, timeZone, false, travelTime);
    }

    public static DateTimePickerDialog newInstance(@Nullable DateTime initialDateTime, DateTimeZone timeZone, boolean isBlockingTime) {
        return newInstance(initialDateTime, timeZone, isBlockingTime, DEFAULT_TRAVEL_TIME);
    }

    /**
     * Every other overload ends here. It builds the base dialog, then adds the four options to the
     * same arguments Bundle, and a null time or zone is read back as null.
     */
    public static DateTimePickerDialog newInstance(@Nullable DateTime initialDateTime, DateTimeZone timeZone, boolean isBlockingTime, int travelTime) {
        DateTimePickerDialog dialog = newInstance();
        dialog.getArguments().putSerializable(BUNDLE_KEY_DATE_TIME, initialDateTime);
        dialog.getArguments().putSerializable(BUNDLE_KEY_DATE_TIME_ZONE, timeZone);
        dialog.getArguments().putBoolean(BUNDLE_KEY_IS_BLOCKING, isBlockingTime);
        dialog.getArguments().putInt(BUNDLE_KEY_TRAVEL_TIME, travelTime);
        return dialog;
    }


    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        injector.inject(this);
    }

    @Override
    protected boolean attachCallback(Object listener) {
        if (listener instanceof Delegate) {
            delegate = (Delegate) listener;
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onButtonClicked(@Nonnull View v, int buttonId) {
        // The primary button selects the picked time and the secondary means travel now. Each
        // press is tracked first, and the presenter decides what gets reported.
        if (buttonId == Dialog.BUTTON_POSITIVE) {
            AnalyticsManager.track(AnalyticsEventKeys.TP_CONFIRM);
            presenter.onSelectTimePressed();
        } else if (buttonId == Dialog.BUTTON_NEGATIVE) {
            AnalyticsManager.track(AnalyticsEventKeys.TP_CONFIRM_NOW);
            presenter.onSelectTravelNowPressed();
        }
    }

    @Override
    protected void onCancel() {
        // A missing Delegate is allowed here, so cancel and dismiss just report nothing.
        if (delegate != null) {
            delegate.onDateTimeDialogCanceled();
        }
    }

    @Override
    protected void onDismiss() {
        if (delegate != null) {
            delegate.onDateTimeDialogDismissed();
        }
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before any view exists, so setup that needs the view waits for
        // presenter.onViewCreated.
        presenter.start(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    @Nullable
    @Override
    protected View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_datetime_picker, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View departureView = view.findViewById(R.id.dialog_datetime_item_departure);
        dateTimeTypeViewHolderPickup = new DateTimeTypeViewHolder(departureView, getString(R.string.booking_timepicker_dialog_pickup_time));
        dateTimeTypeViewHolderPickup.setOnClickListener(v -> presenter.onPickupPressed());

        View arrivalView = view.findViewById(R.id.dialog_datetime_item_arrival);
        dateTimeTypeViewHolderArrival = new DateTimeTypeViewHolder(arrivalView, getString(R.string.booking_timepicker_dialog_arrival_time));
        dateTimeTypeViewHolderArrival.setOnClickListener(v -> presenter.onArrivalPressed());

        dateTimePicker = view.findViewById(R.id.dialog_datetime_picker);
        dateTimePicker.setOnDateTimeSelectedListener(dateTime -> presenter.onUpdateSelectedDateTime(dateTime));

        regionDataViewHolder = new RegionDataViewHolder(view.findViewById(R.id.region_data_view_message));

        // Called last, so every holder and the picker listener exist before the presenter pushes
        // state into them.
        presenter.onViewCreated();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the listeners stops taps and picker changes from reaching the presenter once
        // the view is gone.
        dateTimeTypeViewHolderPickup.setOnClickListener(null);
        dateTimeTypeViewHolderArrival.setOnClickListener(null);
        dateTimePicker.setOnDateTimeSelectedListener(null);
    }

    @Override
    public void initDateTimePicker(@Nonnull DateTime selectedTime, @Nonnull DateTime minimumTime, @Nonnull DateTime maximumTime) {
        // The picker takes the bounds first, then the selected time, so the order differs from
        // this method's parameters.
        dateTimePicker.init(getActivity(), minimumTime, maximumTime, selectedTime, true);
    }

    @Override
    public void setDateTimeSelection(@Nonnull DateTime dateTime) {
        dateTimePicker.setSelection(dateTime);
    }


    @Override
    public void setDepartureSelected(boolean selected) {
        dateTimeTypeViewHolderPickup.setSelected(selected);
    }

    @Override
    public void setArrivalSelected(boolean selected) {
        dateTimeTypeViewHolderArrival.setSelected(selected);
    }


    @Override
    public void onDateTimePicked(@Nonnull DateTime dateTime, BookingTimeType timeType) {
        // The Delegate is told only when there is no initial time, the picked instant differs from
        // it, or the time is blocking. For example, opened at 10:00 and picked at 10:00 without
        // blocking, nothing is reported, but the dialog still dismisses.
        DateTime initialTime = getInitialTime();
        if (initialTime == null || dateTime.compareTo(initialTime) != 0 || isBlockingDateTime()) {
            if (delegate != null) {
                delegate.onDateTimeDialogTimeSelected(dateTime, timeType);
            }
        }
        this.dismiss();
    }


    @Override
    protected void cancel() {
        // The cancel event is tracked after the base class has handled the cancel.
        super.cancel();
        AnalyticsManager.track(AnalyticsEventKeys.TP_CANCEL);
    }

    @Override
    public void setSelectButtonEnabled(boolean enabled) {
        setPrimaryButtonEnabled(enabled);
    }

    @Override
    public void setShowLocalTimeLabel(boolean showLocalTimeLabel) {
        localTimeLabel.setVisibility(showLocalTimeLabel ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public DateTime getInitialTime() {
        // Null when built with the no-argument newInstance or with a null initial time.
        return (DateTime) getArguments().getSerializable(BUNDLE_KEY_DATE_TIME);
    }

    @Nullable
    @Override
    public DateTimeZone getLocationTimeZone() {
        return (DateTimeZone) getArguments().getSerializable(BUNDLE_KEY_DATE_TIME_ZONE);
    }

    @Override
    public boolean isBlockingDateTime() {
        return getArguments().getBoolean(BUNDLE_KEY_IS_BLOCKING, false);
    }

    @Override
    public RegionDataViewHolder getRegionDataViewholder() {
        return regionDataViewHolder;
    }

    @Override
    public void showPrebookHintMessage(String message) {
        if (!messageShowing) {
            Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
            toast.show();
            messageShowing = !messageShowing;
        }
    }

    @Override
    public int getTravelTime() {
        return getArguments().getInt(BUNDLE_KEY_TRAVEL_TIME, DEFAULT_TRAVEL_TIME);
    }

    /**
     * Optional receiver: every call to it in this class is skipped when none was attached.
     */
    public interface Delegate {
        void onDateTimeDialogTimeSelected(DateTime updatedTime, BookingTimeType timeType);

        void onDateTimeDialogCanceled();

        void onDateTimeDialogDismissed();
    }
}

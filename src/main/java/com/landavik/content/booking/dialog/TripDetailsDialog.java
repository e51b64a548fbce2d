/*
 * Shows a stored booking's details in a dialog that has one close button. newInstance() puts the
 * trip id in the arguments. After injection supplies the presenter and the translator,
 * onViewCreated() asks the presenter to look the booking up; when it is found, showDetails() fills
 * the rows from a BookingPrinter. Optional rows are shown or hidden by the printer's has-checks,
 * and their text is set only when they are shown. Any button press dismisses the dialog, and no
 * caller is notified.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.booking.CustomField;
import com.landavik.booking.trip.TripId;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.util.Translate;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Read-only details of a booking: booking number, traveller, flight number, car, car options,
 * payment fields and message to driver. Rows without a value are hidden.
 */
public class TripDetailsDialog extends StandardDialogFragment implements InjectableFragment {

    public static final String DIALOG_TAG = TripDetailsDialog.class.getName();

    /**
     * The trip id is stored as its string and rebuilt with TripId.create when the view is created.
     */
    private static final String BUNDLE_KEY_TRIP_ID = "com.landavik.booking.TripDetailsDialog.TRIP_ID";

    @Inject
    TripDetailsPresenter presenter;

    @Inject
    Translate translate;

    @BindView(R.id.trip_details_booking_number)
    TextView bookingNumber;
    @BindView(R.id.trip_details_traveller)
    TextView traveller;
    @BindView(R.id.trip_details_flight_number_layout)
    View flightNumberLayout;
    @BindView(R.id.trip_details_flight_number)
    TextView flightNumber;
    @BindView(R.id.trip_details_car_layout)
    View carLayout;
    @BindView(R.id.trip_details_car)
    TextView car;
    @BindView(R.id.trip_details_car_options_layout)
    View carOptionsLayout;
    @BindView(R.id.trip_details_car_options)
    TextView carOptions;
    @BindView(R.id.trip_details_custom_fields)
    TextView customFields;
    @BindView(R.id.trip_details_message_layout)
    View messageLayout;
    @BindView(R.id.trip_details_message)
    TextView message;

    public static TripDetailsDialog newInstance(@Nonnull TripId tripId) {
        Bundle arguments = new BundleBuilder()
                .addHeader(R.string.booking_details_title)
                .addPrimaryButton(DIALOG_CLOSE)
                .build();
        arguments.putString(BUNDLE_KEY_TRIP_ID, tripId.getId());

        TripDetailsDialog dialog = new TripDetailsDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        injector.inject(this);
    }

    /**
     * Returns false for any callback, because this dialog reports to no one.
     */
    @Override
    protected boolean attachCallback(Object callback) {
        return false;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_trip_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires accept() to have run first, since presenter is injected there. If the booking
        // is not stored, showDetails is never called and the rows keep whatever the layout holds.
        presenter.start(this::showDetails, TripId.create(getArguments().getString(BUNDLE_KEY_TRIP_ID)));
    }

    private void showDetails(BookingPrinter printer) {
        // Booking number and traveller are shown unconditionally; the printer's values become text
        // through the translator.
        bookingNumber.setText(printer.getBookingNumber().toString(translate));
        traveller.setText(printer.getTraveller().toString(translate));

        // Visibility is set in both cases, so a row left visible by the layout is hidden when the
        // booking has no flight number.
        flightNumberLayout.setVisibility(printer.hasFlightNumber() ? View.VISIBLE : View.GONE);
        if (printer.hasFlightNumber()) {
            flightNumber.setText(printer.getFlightNumber().toString(translate));
        }

        carLayout.setVisibility(printer.hasCarId() ? View.VISIBLE : View.GONE);
        if (printer.hasCarId()) {
            car.setText(printer.getCarId().toString(translate));
        }

        carOptionsLayout.setVisibility(printer.hasCarOptions() ? View.VISIBLE : View.GONE);
        if (printer.hasCarOptions()) {
            carOptions.setText(printer.getCarOptions().toString(translate));
        }

        // One "label: value" line per payment field, for example "Cost centre: 1234".
        customFields.setVisibility(printer.hasCustomFieldInfo() ? View.VISIBLE : View.GONE);
        if (printer.hasCustomFieldInfo()) {
            List<String> lines = new ArrayList<>();
            for (CustomField field : printer.getCustomFieldInfo()) {
                lines.add(field.getLabel() + ": " + field.getData());
            }
            // TextUtils.join puts newlines only between entries, so no blank line follows the last
            // field.
            customFields.setText(TextUtils.join("\n", lines));
        }

        messageLayout.setVisibility(printer.hasMessageToDriver() ? View.VISIBLE : View.GONE);
        if (printer.hasMessageToDriver()) {
            message.setText(printer.getMessageToDriver().toString(translate));
        }
    }

    @Override
    protected void onButtonClicked(@Nonnull View view, int result) {
        // The close button and any other index both just dismiss the dialog.
        dismiss();
    }

    /**
     * Nothing to report on cancel, since this dialog has no delegate.
     */
    @Override
    protected void onCancel() {
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }
}

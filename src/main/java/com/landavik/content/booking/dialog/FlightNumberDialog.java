/*
 * Shows a dialog for entering a flight number and routes the input through a presenter. The text
 * field reports each edit to FightNumberPresenter, which keeps the latest text. The positive
 * button or the keyboard's Done action asks the presenter to save. The presenter then either has
 * the dialog show a required-field error or, through PresenterView, hands the number to the
 * Delegate and dismisses. The presenter is attached in onCreate and detached in onDestroy, and it
 * ignores calls while no view is attached.
 */
package com.landavik.content.booking.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.customviews.LandavikInputField;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.util.WeakRef;

import java.lang.ref.WeakReference;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

/**
 * A {@link StandardDialogFragment} that lets the user enter the flight number of a booking.
 */
public class FlightNumberDialog extends StandardDialogFragment implements InjectableFragment {
    /**
     * Argument key for the prefilled flight number; onViewCreated reads it only on a fresh
     * creation, with an empty string as the default.
     */
    private static final String BUNDLE_KEY_FLIGHT_NUMBER = "com.landavik.booking.FlightNumberDialog.FLIGHT_NUMBER";

    /**
     * Full class name, returned by getDialogTag.
     */
    public static final String DIALOG_TAG = FlightNumberDialog.class.getName();

    /**
     * Set by attachCallback when the callback implements Delegate. It is required: onCancel and
     * the save path both throw IllegalStateException while it is null.
     */
    private Delegate delegate;
    @BindView(R.id.dialog_fightnumber_text) LandavikInputField flightNumberText;
    /**
     * Filled through accept; this must happen before onCreate, which dereferences it.
     */
    @SuppressWarnings("WeakerAccess")
    @Inject FightNumberPresenter presenter;

    /**
     * Uses Save as the primary button label.
     */
    public static FlightNumberDialog newInstance(String flightNumber) {
        return newInstance(flightNumber, false);
    }

    /**
     * Same dialog, but the primary button reads as the booking confirmation, for use inside the
     * booking flow.
     */
    public static FlightNumberDialog newInstanceDuringBooking(String flightNumber) {
        return newInstance(flightNumber, true);
    }

    private static FlightNumberDialog newInstance(String flightNumber, boolean duringBooking) {
        // Only the primary label depends on duringBooking: true picks booking_confirm_booktrip and
        // false picks dialog_save, while the header and sub-header stay the same.
        int primaryButtonText = duringBooking ? R.string.booking_confirm_booktrip : R.string.dialog_save;

        Bundle arguments =
                new BundleBuilder()
                        .addHeader(R.string.booking_modal_flightnumber_title)
                        .addSubHeader(R.string.booking_modal_flightnumber_message)
                        .addPrimaryButton(primaryButtonText)
                        .build();
        // A null flight number stored here later reads back as the empty default in onViewCreated.
        arguments.putString(BUNDLE_KEY_FLIGHT_NUMBER, flightNumber);

        FlightNumberDialog dialog = new FlightNumberDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        fragmentInjector.inject(this);
    }

    @Override
    protected boolean attachCallback(Object callback) {
        // Any other callback type returns false and leaves delegate unchanged.
        if (callback instanceof Delegate) {
            this.delegate = (Delegate) callback;
            return true;
        }

        return false;
    }

    @Override
    protected void onButtonClicked(@Nonnull View target, int button) {
        // Other buttons are ignored here; validation and delivery of the number happen in the
        // presenter.
        if (button == DialogInterface.BUTTON_POSITIVE) {
            presenter.onSaveClicked();
        }
    }

    @Override
    protected void onCancel() {
        // Cancelling without a Delegate is treated as a setup error rather than ignored.
        if (delegate == null) {
            throw new IllegalStateException("FlightNumberDialog must have a callback Delegate");
        }
        delegate.onFlightNumberDialogCanceled();
    }

    @Override
    protected void onDismiss() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.FLIGHT_CANCEL);
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening is tracked on each fragment creation, so it is tracked again after recreation.
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.FLIGHT_OPEN);
        // PresenterView holds the dialog only weakly, so the presenter's reference does not keep
        // this fragment alive; onDestroy clears it again.
        presenter.setView(new PresenterView(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, later presenter calls return early instead of reaching a destroyed
        // dialog.
        presenter.setView(null);
    }

    @Override
    public boolean onBackPressed() {
        // Routes the back press through cancel() and returns true so the press is consumed.
        cancel();
        return true;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_flightnumber, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts disabled; the text watcher below enables it once the field holds text, including
        // the prefilled number set further down.
        setPrimaryButtonEnabled(false);

        flightNumberText.setOnEditorActionListener((v, actionId, event) -> {
            // Done on the keyboard takes the same path as the positive button, including the
            // empty-field error.
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                presenter.onSaveClicked();
                return true;
            }
            return false;
        });

        flightNumberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit updates the presenter's copy. The presenter echoes it back, and
                // PresenterView ignores the echo because the text already matches.
                presenter.onFlightNumberChanged(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the primary button only for non-empty text; whitespace-only text still
                // enables it and also passes the presenter's isEmpty check.
                if (s.toString().isEmpty()) {
                    setPrimaryButtonEnabled(false);
                } else {
                    setPrimaryButtonEnabled(true);
                }
            }
        });

        // Only on a fresh creation is the argument copied into the field and focused; after
        // recreation the field keeps its own state.
        if (savedInstanceState == null) {
            String flightNumber = getArguments().getString(BUNDLE_KEY_FLIGHT_NUMBER, "");
            // Setting the text fires the watcher, so the presenter and the button state follow the
            // prefilled number.
            flightNumberText.setText(flightNumber);

            flightNumberText.requestTextFocus();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called from PresenterView when the presenter finds the number empty.
     */
    private void showFlightNumberRequiredError() {
        flightNumberText.showError(getString(R.string.required));
    }

    /**
     * Callback from {@link FlightNumberDialog} to the parent view.
     *
     * Typically implemented by a parent Activity or Fragment.
     */
    public interface Delegate {
        /**
         * Called when {@link FlightNumberDialog} has finished successfully and has a new flight number.
         *
         * @param newFlightNumber The updated flight-number.
         */
        void onFlightNumberDialogUpdated(String newFlightNumber);

        /**
         * Called when {@link FlightNumberDialog} has been cancelled by user.
         */
        void onFlightNumberDialogCanceled();
    }

    /**
     * Presenter for the {@link FlightNumberDialog}.
     *
     * Provides a View interface for receiving callbacks from the presenter.
     */
    public static class FightNumberPresenter {
        @Inject
        FightNumberPresenter() {}

        public interface View {
            /**
             * Called by the presenter when the flight-number has changed.
             *
             * @param currentFlightNumber The new flight-number.
             */
            void onFlightNumberChange(@Nonnull String currentFlightNumber);

            /**
             * Called by the presenter when the save button has been clicked.
             *
             * @param newFlightNumber The new flight-number to use.
             */
            void onSaveClicked(@Nonnull String newFlightNumber);

            /**
             * Called by the presenter when the flight-number is empty.
             */
            void showFlightNumberRequiredError();
        }

        /**
         * The dialog sets this in onCreate and passes null in onDestroy; while it is null,
         * onSaveClicked and onUpdate do nothing.
         */
        public void setView(View view) {
            this.view = view;
        }

        private View view;

        /**
         * Last text reported by the field; it is never null and stays empty until the first edit
         * arrives.
         */
        @Nonnull private String flightNumber = "";

        void onFlightNumberChanged(@Nonnull String flightNumber) {
            this.flightNumber = flightNumber;
            onUpdate();
        }

        /**
         * Validates with StringUtils.isEmpty, which also treats null as empty; only a non-empty
         * number reaches the view's save callback.
         */
        void onSaveClicked() {
            if (view == null) {
                return;
            }

            if (StringUtils.isEmpty(flightNumber)) {
                view.showFlightNumberRequiredError();
                return;
            }

            view.onSaveClicked(flightNumber);
        }

        /**
         * Pushes the stored number back to the view after each change.
         */
        void onUpdate() {
            if (view == null) {
                return;
            }

            view.onFlightNumberChange(flightNumber);
        }
    }

    /**
     * WeakRef's the external context, i.e. A {@link StandardDialogFragment} to avoid GC problems.
     */
    static class PresenterView implements FightNumberPresenter.View {
        /**
         * Weak, so the presenter holding this view does not keep the dialog reachable.
         */
        private WeakReference<FlightNumberDialog> flightNumberDialogRef;

        PresenterView(@Nonnull FlightNumberDialog FlightNumberDialog) {
            this.flightNumberDialogRef = new WeakReference<>(FlightNumberDialog);
        }

        @Override
        public void onFlightNumberChange(@Nonnull final String flightNumber) {
            // Works on the dialog obtained from the weak reference through WeakRef.with.
            WeakRef.with(flightNumberDialogRef, dialog -> {
                final String currentFlightNumber = dialog.flightNumberText.getInputText();

                // Skip when the field already shows this text, so the text watcher doesn't loop back.
                if (currentFlightNumber.equals(flightNumber)) {
                    return;
                }

                dialog.flightNumberText.setText(flightNumber);
            });
        }

        @Override
        public void onSaveClicked(@Nonnull final String newFlightNumber) {
            WeakRef.with(flightNumberDialogRef, dialog -> {
                // A missing Delegate is a setup error, and it throws before tracking or
                // dismissing.
                if (dialog.delegate == null) {
                    throw new IllegalStateException("delegate can not be null, you have to implement int in parent class");
                }

                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.FLIGHT_CONFIRM);

                // The Delegate receives the number before the dialog dismisses itself.
                dialog.delegate.onFlightNumberDialogUpdated(newFlightNumber);
                dialog.dismiss();
            });
        }

        @Override
        public void showFlightNumberRequiredError() {
            WeakRef.with(flightNumberDialogRef, dialog -> {
                dialog.showFlightNumberRequiredError();
            });
        }
    }
}

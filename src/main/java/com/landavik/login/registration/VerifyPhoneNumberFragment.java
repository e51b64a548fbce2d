/*
 * Drives the screen where a user types an SMS code to confirm a phone number, passing each user
 * action to an injected presenter that answers through the View callbacks implemented here. The
 * number travels in the fragment arguments from newInstance to onViewCreated, where it fills the
 * sub-header and, after the first layout pass, goes to presenter.init. The presenter is started in
 * onResume and stopped in onPause, so it is attached only during the resumed period. Success or
 * skip clears the whole back stack and puts the voucher or the payment step in the container, as
 * the host activity chooses.
 */
package com.landavik.login.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.content.booking.dialog.VerifyPhoneNumberPresenter;
import com.landavik.customviews.PincodeView;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.resource.StringKey;
import com.landavik.util.KeyboardUtil;
import com.landavik.util.Translate;
import com.google.i18n.phonenumbers.Phonenumber;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class VerifyPhoneNumberFragment extends Fragment
        implements InjectableFragment, VerifyPhoneNumberPresenter.View {

    public static final String DIALOG_TAG = VerifyPhoneNumberFragment.class.getName();
    /**
     * Key under which newInstance stores the number and onViewCreated reads it back; both sides
     * must use this same key.
     */
    private static final String BUNDLE_KEY_PHONENUMBER = "com.landavik.content.booking.dialog.PHONENUMBER";

    /**
     * Null until accept() runs the injector; onViewCreated and onResume call it without checks, so
     * injection has to happen before the view is created.
     */
    @Inject
    VerifyPhoneNumberPresenter presenter;

    @Inject
    Translate translate;

    /**
     * This and the other bound views stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.dialog_verify_user_pincode_view)
    PincodeView pincodeView;

    @BindView(R.id.labelSendNewSMS)
    TextView resendTextView;

    @BindView(R.id.labelChangePhoneNumber)
    View labelChangePhoneNumber;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.sub_header)
    TextView subHeader;

    @BindView(R.id.skip)
    TextView skip;

    /**
     * The number is put into the arguments as a Serializable, so the framework restores it when
     * the fragment is re-created.
     */
    @Nonnull
    public static VerifyPhoneNumberFragment newInstance(@Nonnull Phonenumber.PhoneNumber phoneNumber) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_PHONENUMBER, phoneNumber);

        VerifyPhoneNumberFragment fragment = new VerifyPhoneNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_phone_number, container, false);
        // Fills the @BindView fields from the inflated layout; onViewCreated, which runs after
        // this returns, relies on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches this fragment as the presenter's view; paired with stop() in onPause.
        presenter.start(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard that the pin entry opened, so it does not stay up once the
        // fragment is no longer visible.
        KeyboardUtil.hideKeyboard(getView());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each code typed into the pin view is handed to the presenter, which reports back via
        // showVerifyUserFailed, showUserVerifiedAndDismiss and the loader callbacks.
        pincodeView.setDelegate(presenter::onCodeEntered);

        resendTextView.setOnClickListener(v -> {
            // Disabled at once so a double tap cannot send two SMS requests. showRequestSent or
            // showResendFailed turns it back on.
            resendTextView.setEnabled(false);
            presenter.onResendPressed();
        });

        labelChangePhoneNumber.setOnClickListener(view1 -> presenter.onChangePhoneNumber());

        // Skip takes the same exit as a verified user, without any code being checked.
        skip.setOnClickListener(view1 -> showUserVerifiedAndDismiss());

        // getArguments() is null unless the fragment came from newInstance, so creating it any
        // other way fails here.
        final Phonenumber.PhoneNumber phoneNumber =
                (Phonenumber.PhoneNumber) getArguments()
                        .getSerializable(BUNDLE_KEY_PHONENUMBER);

        // Inserts the number, formatted in national form, as the argument of the description
        // string.
        StringKey subHeaderText = StringKey.fromId(R.string.fullscreen_verify_phone_description,
                StringKey.fromValue(
                        PhoneNumbersHelper.formatPhoneNumberAsNational(phoneNumber)
                )
        );

        // AndroidTranslate resolves the StringKey and its argument into text using this fragment's
        // context.
        AndroidTranslate androidTranslate = new AndroidTranslate(getContext());
        subHeader.setText(subHeaderText.toString(androidTranslate));

        // initialize once the view has been laid out
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Global layout fires on every layout pass, so the listener removes itself
                        // first to keep presenter.init to a single call.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        presenter.init(phoneNumber);
                    }
                }
        );

        // Focus and keyboard are requested right away, before the presenter is initialised on the
        // first layout.
        pincodeView.showKeyboardAndGetFocus();
    }

    @Override
    public void showVerifyUserFailed() {
        // Marks the entered code as invalid and flags the pin view for reset before the next
        // attempt.
        pincodeView.invalidPincode();
        pincodeView.setNeedsReset();
    }

    @Override
    public void showVerifyUserFailedNoNetwork() {
        pincodeView.invalidPincode();
        pincodeView.setNeedsReset();
        // Same handling as a wrong code, plus a short toast about the missing connection.
        Toast.makeText(getContext(), R.string.error_api_no_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showResendFailed() {
        // Restores the resend label and re-enables it, undoing the disable done in the click
        // handler.
        resendTextView.setText(R.string.send_new_sms);
        resendTextView.setEnabled(true);
    }

    @Override
    public void showResendTimeLeft(int minutesLeft) {
    }

    @Override
    public void showRequestSent() {
        Toast.makeText(getContext(), R.string.sms_sent, Toast.LENGTH_LONG).show();
        // Re-enables the resend label that the click handler disabled.
        resendTextView.setEnabled(true);
    }

    @Override
    public void verificationCancelled() {
        // getFragmentManager() is null once the fragment is detached; otherwise popping returns to
        // the previous entry.
        if (null != getFragmentManager()) getFragmentManager().popBackStack();
    }

    @Override
    public void showUserVerifiedAndDismiss() {
        // The cast assumes the host is UserRegistrationActivity; any other host throws
        // ClassCastException here.
        if (((UserRegistrationActivity) getActivity()).isVoucherFlow()) {
            startAddVoucherFlow();
        } else {
            startAddPaymentFlow();
        }
    }

    private void startAddVoucherFlow() {
        if (null != getFragmentManager()) {
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back stack
            // entry, so Back from the voucher screen does not return to verification.
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_component, AddVoucherFragment.newInstance(false), AddVoucherFragment.FRAGMENT_TAG)
                    .commit();
        }
    }

    private void startAddPaymentFlow() {
        if (null != getFragmentManager()) {
            // Same back stack clearing as the voucher path, then the payment selection screen
            // takes the container.
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_component, new SelectAddPaymentFragment(), SelectAddPaymentFragment.FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    public void onVerificationCodeReceived(String body) {
        // The text passed in is written straight into the pin view.
        pincodeView.setNumber(body);
    }

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        // Sets the presenter and translate fields through the injector.
        injector.inject(this);
    }

    @Override
    public void showLoader() {
        // While a request runs, the pin view is disabled and the keyboard hidden; hideLoader
        // reverses all three steps.
        progressBar.setVisibility(View.VISIBLE);
        pincodeView.setEnabled(false);
        KeyboardUtil.hideKeyboard(getView());
    }

    @Override
    public void hideLoader() {
        progressBar.setVisibility(View.GONE);
        pincodeView.setEnabled(true);
        KeyboardUtil.showKeyboard(getView());
    }
}

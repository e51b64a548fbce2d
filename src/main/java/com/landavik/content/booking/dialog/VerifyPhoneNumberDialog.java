/*
 * Shows a phone-verification dialog where the user enters an SMS code, and hands its decisions to
 * VerifyPhoneNumberPresenter. The presenter is started in onCreate and stopped in onDestroy. It
 * sends the first code request once the view is laid out, and its results come back through the
 * View methods. Those methods update the pincode view, the resend label and a resend countdown.
 * Closing reports to a Delegate, which must be set before onViewCreated: cancelling reports a
 * cancel, and any other dismissal reports whether verification succeeded and the number used.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.customviews.PincodeView;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.loader.LoaderViewManager;
import com.landavik.resource.StringKey;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

public class VerifyPhoneNumberDialog extends StandardDialogFragment implements InjectableFragment, VerifyPhoneNumberPresenter.View
{
	/**
	 * Assigned through accept; it must be in place before onCreate, which immediately calls
	 * presenter.start.
	 */
	@Inject VerifyPhoneNumberPresenter presenter;

	@BindView(R.id.dialog_verify_user_pincode_view) PincodeView pincodeView;
	@BindView(R.id.labelSendNewSMS)                 TextView    resendTextView;
	@BindView(R.id.labelChangePhoneNumber)          View        labelChangePhoneNumber;


	//region Result

	public interface Delegate
	{
		/**
		 * The flag is true only when showUserVerifiedAndDismiss caused the dismissal.
		 */
		void onVerifyPhoneNumberDialogDismissed(boolean userVerifiedSuccessfully, @Nonnull PhoneNumber phoneNumber);

		void onVerifyPhoneNumberDialogCancelled();
	}

	//endregion

	//region Static Fields

	private static final String BUNDLE_KEY_PHONENUMBER = "com.landavik.content.booking.dialog.PHONENUMBER";

	public static final String DIALOG_TAG = VerifyPhoneNumberDialog.class.getName();

	//endregion

	//region Instance Fields

	private Delegate delegate;
	/**
	 * Written just before dismiss() by showUserVerifiedAndDismiss (true) and verificationCancelled
	 * (false), so onDismiss reports the outcome of the path that closed the dialog.
	 */
	private boolean userVerifiedSuccessfully = false;
	/**
	 * Once set by onCancel, onDismiss skips the dismissed callback, so a cancel is never also
	 * reported as a dismissal.
	 */
	private boolean isCancelling;
	private Runnable timeLeftRunnable;
	/**
	 * Bound to the looper of the thread that constructs the dialog; the countdown runnable is
	 * posted here once a second.
	 */
	private Handler timeLeftHandler = new Handler();

	//endregion

	//region Constructors

	@Nonnull
	public static VerifyPhoneNumberDialog newInstance(@Nonnull PhoneNumber phoneNumber)
	{
		// Uses the default header string; the subheader is built by the two-argument overload.
		return newInstance(StringKey.fromId(R.string.verify_phone_number_dialog_header), phoneNumber);
	}

	//endregion

	@Nonnull
	public static VerifyPhoneNumberDialog newInstance(@Nonnull StringKey header, @Nonnull PhoneNumber phoneNumber)
	{
		// The subheader embeds the number in national format, for example as the user would dial
		// it locally.
		StringKey subheader = StringKey.fromId(R.string.phone_number_verification_title_format, StringKey.fromValue(PhoneNumbersHelper.formatPhoneNumberAsNational(phoneNumber)));

		Bundle arguments = new BundleBuilder().addHeader(header).addSubHeader(subheader).build();

		// The number travels in the arguments because onViewCreated and onDismiss both read it
		// back from there.
		arguments.putSerializable(BUNDLE_KEY_PHONENUMBER, phoneNumber);

		VerifyPhoneNumberDialog dialog = new VerifyPhoneNumberDialog();

		dialog.setArguments(arguments);

		return dialog;
	}

	/**
	 * Same as the overload above, except that it assigns the delegate directly instead of relying
	 * on attachCallback.
	 */
	@Nonnull
	public static VerifyPhoneNumberDialog newInstance(@Nonnull StringKey header, @Nonnull PhoneNumber phoneNumber, Delegate delegate)
	{
		StringKey subheader = StringKey.fromId(R.string.phone_number_verification_title_format, StringKey.fromValue(PhoneNumbersHelper.formatPhoneNumberAsNational(phoneNumber)));

		Bundle arguments = new BundleBuilder().addHeader(header).addSubHeader(subheader).build();

		arguments.putSerializable(BUNDLE_KEY_PHONENUMBER, phoneNumber);

		VerifyPhoneNumberDialog dialog = new VerifyPhoneNumberDialog();

		dialog.delegate = delegate;

		dialog.setArguments(arguments);

		return dialog;
	}

	//region InjectableFragment

	@Override
	public void accept(@Nonnull FragmentInjector injector)
	{
		injector.inject(this);
	}

	//endregion

	@Override
	protected void onButtonClicked(@Nonnull View sender, int which)
	{
		// N/A
	}

	/**
	 * Accepts the object only if it implements Delegate; otherwise it returns false and leaves any
	 * delegate already set unchanged.
	 */
	@Override
	protected boolean attachCallback(Object object)
	{
		if (!(object instanceof Delegate))
		{
			return false;
		}

		delegate = (Delegate) object;

		return true;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// start registers the SMS broadcast receiver and starts the SMS retriever; stop in
		// onDestroy undoes both.
		presenter.start(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// After stop the presenter talks to a no-op view, so late network or SMS results no longer
		// touch this fragment.
		presenter.stop();
	}

	@Override
	protected View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.dialog_verify_phone_number, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Every close path calls the delegate without a null check, so a missing delegate is
		// rejected here, before any user interaction.
		if (delegate == null)
		{
			throw new IllegalStateException("delegate must be set");
		}

		// Each completed code goes to the presenter, which ignores it while an earlier
		// verification call is still running.
		pincodeView.setDelegate(presenter::onCodeEntered);

		// Disabled until showRequestSent or showResendFailed re-enables it, so repeated taps
		// cannot start several resend requests.
		resendTextView.setOnClickListener(v -> {
			resendTextView.setEnabled(false);
			presenter.onResendPressed();
		});

		labelChangePhoneNumber.setOnClickListener(v -> {
			presenter.onChangePhoneNumber();
		});

		// Call 'init' when view layout has been laid out

		PhoneNumber phoneNumber = (PhoneNumber) getArguments().getSerializable(BUNDLE_KEY_PHONENUMBER);

		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				// Removing the listener on its first callback makes init, and its code request,
				// run once per view creation rather than on every layout pass.
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				presenter.init(phoneNumber);
			}
		});

		pincodeView.showKeyboardAndGetFocus();

	}

	@Override
	protected void onCancel()
	{
		// The flag is set before the delegate call so that a later onDismiss sees it.
		isCancelling = true;

		delegate.onVerifyPhoneNumberDialogCancelled();
	}

	@Override
	protected void onDismiss()
	{
		if (!isCancelling)
		{
			delegate.onVerifyPhoneNumberDialogDismissed(userVerifiedSuccessfully, (PhoneNumber) getArguments().getSerializable(BUNDLE_KEY_PHONENUMBER));
		}
		// Stops any resend countdown so it no longer posts updates after the dialog has closed.
		timeLeftHandler.removeCallbacks(timeLeftRunnable);

	}

	@Override
	public String getDialogTag()
	{
		return DIALOG_TAG;
	}

	@Override
	public void showLoader()
	{
		LoaderViewManager.show(getView());
	}

	@Override
	public void hideLoader()
	{
		LoaderViewManager.hide();
	}

    @Override
    public void verificationCancelled() {
        userVerifiedSuccessfully = false;
        dismiss();
    }

    @Override
	public void showUserVerifiedAndDismiss()
	{
		userVerifiedSuccessfully = true;
		dismiss();
	}

	@Override
	public void showVerifyUserFailed()
	{
		// Marks the code as wrong and asks the pincode view to reset, so the user can type a new
		// code.
		pincodeView.invalidPincode();
		pincodeView.setNeedsReset();
	}
	
	@Override
	public void showVerifyUserFailedNoNetwork()
    {
        pincodeView.invalidPincode();
        pincodeView.setNeedsReset();
	    // Same handling as a wrong code, plus a toast telling the user the server could not be
	    // reached.
	    Toast.makeText(getContext(), R.string.error_api_no_connection, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showRequestSent() {
    Toast.makeText(getContext(), R.string.sms_sent, Toast.LENGTH_LONG).show();
		// Re-enables the label that the resend click disabled.
		resendTextView.setEnabled(true);
	}

    @Override
    public void showResendFailed() {
      // Restores the label text, which a countdown may have replaced, and re-enables it.
      resendTextView.setText(getText(R.string.send_new_sms));
      resendTextView.setEnabled(true);
    }

    @Override
    public void onVerificationCodeReceived(String codeFromSms) {
      // Fills in the code read from an SMS; whether this submits it depends on
      // PincodeView.setNumber.
      pincodeView.setNumber(codeFromSms);
    }

    @Override
    public void showResendTimeLeft(int secondsToWait) {

      // For example, secondsToWait = 30 gives an end time 30000 ms after now; the long literal
      // keeps the multiplication in long arithmetic.
      final long timeFinished = System.currentTimeMillis() + (secondsToWait * 1000l);

      timeLeftRunnable = new Runnable() {
        @Override
        public void run() {
          // Integer division truncates, so 29.6 s left shows as 29, and the last tick reads 0 or
          // below.
          int secondsLeft = (int) ((timeFinished - System.currentTimeMillis()) / 1000l);

          // Label updates are pushed to the activity's UI thread; getActivity() must still be
          // non-null when a tick runs.
          getActivity().runOnUiThread(() ->
          {
            String resendTimeLeftText = getString(R.string.verify_phone_number_quota_reached_please_wait, String.valueOf(secondsLeft));
            resendTextView.setText(resendTimeLeftText);
          });

          // At zero or below, the wait text is replaced with the send-new-SMS text and the label
          // is enabled again. No further tick is scheduled.
          if (secondsLeft <= 0) {
              getActivity().runOnUiThread(() -> {
                  resendTextView.setText(getString(R.string.send_new_sms));
                  resendTextView.setEnabled(true);
              });
              timeLeftHandler.removeCallbacks(this);
            } else {
            // Reschedules itself every 1000 ms until the end time passes.
            timeLeftHandler.postDelayed(this, 1000);
            }
          }
      };

      // The label stays disabled while the countdown runs, so resend cannot be pressed before the
      // wait ends.
      resendTextView.setEnabled(false);
      timeLeftHandler.post(timeLeftRunnable);

    }
}

/*
 * Runs the phone-verification logic behind the dialog's View interface. start attaches the view,
 * registers an SMS broadcast receiver and starts the SMS retriever. init stores the number and
 * requests a code; onCodeEntered and onResendPressed then trigger network calls whose results come
 * back on the main thread to the view. A code matched in an incoming SMS is passed to the view.
 * Each request type uses a disposable as its in-flight guard, and stop swaps in a no-op view,
 * disposes both requests and unregisters the receiver.
 */
package com.landavik.content.booking.dialog;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.broadcasts.SmsBroadcastReciever;
import com.landavik.error.Inform;
import com.landavik.event.RxEvent;
import com.landavik.network.ClientApi;
import com.landavik.network.UserVerificationHandler;
import com.landavik.user.UserUseCase;
import com.landavik.user.UserVerification;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class VerifyPhoneNumberPresenter implements SmsBroadcastReciever.automatedPhoneVerification
{
	public interface View
	{
		void showLoader();
		void hideLoader();
		void showUserVerifiedAndDismiss();
		void showVerifyUserFailed();
		void showRequestSent();
		void showResendFailed();
		void showResendTimeLeft(int secondsToWait);
		void showVerifyUserFailedNoNetwork();
      void onVerificationCodeReceived(String codeFromSms);
      void verificationCancelled();
    }

	/**
	 * Placeholder used before start and after stop, so callbacks arriving outside that window do
	 * nothing instead of needing null checks.
	 */
	private static View EMPTY_VIEW = new View()
	{
		@Override
		public void showLoader() { }

		@Override
		public void hideLoader() { }

		@Override
		public void showUserVerifiedAndDismiss() { }

		@Override
		public void showVerifyUserFailed() { }

		@Override
		public void showRequestSent() { }

		@Override
		public void showResendFailed() { }

		@Override
		public void showResendTimeLeft(int secondsToWait) { }

		@Override
		public void showVerifyUserFailedNoNetwork() { }

    @Override
    public void onVerificationCodeReceived(String codeFromSms) { }

    @Override
    public void verificationCancelled() {}
  };

	/**
	 * Used only for resend requests. Each outcome ends in showRequestSent, which re-enables the
	 * resend label; onResult does so only when requestSent() is true.
	 */
	private class OnUserVerificationHandler implements UserVerificationHandler
	{
		@Override
		public void onResult(UserVerification userVerification)
		{
			if (userVerification.requestSent())
				view.showRequestSent();
		}

		@Override
		public void onQuotaExceeded(UserVerification userVerification)
		{
			view.showRequestSent();
		}

		@Override
		public void onUnknownError()
		{
			view.showRequestSent();
		}
	}

	//region Instance Fields

	@Nonnull private final ClientApi clientApi;

    @Nonnull private final UserUseCase userUseCase;

	/**
	 * A disposed value means idle. While a call is in flight the field holds its live
	 * subscription, and the guards in onCodeEntered and requestUserVerification return early on a
	 * live one.
	 */
	private Disposable verifyPhoneNumberDisposable   = Disposables.disposed();
	private Disposable sendUserVerificationDisposable = Disposables.disposed();

	private PhoneNumber phoneNumber;

	@Nonnull private View view = EMPTY_VIEW;
	@Nonnull private Context context;

    //endregion

	
	
	//region Constructors
	@Inject
	public VerifyPhoneNumberPresenter(ClientApi clientApi, UserUseCase userUseCase,  Context context)
	{
		this.clientApi = clientApi;
        this.userUseCase = userUseCase;
          this.context = context;
    }

	//endregion

	//region Lifecycle

	public void init(PhoneNumber phoneNumber)
	{
		// init must run before onCodeEntered or onResendPressed, since both send this number.
		this.phoneNumber = phoneNumber;

        // The automatic first request is marked as not from the user, so its result is ignored.
        requestUserVerification(false);
	}

	public void start(View view)
    {
      AnalyticsManager.track(AnalyticsEventKeys.SMS_VERIFY_OPEN);
      this.view = view;
      registerBroadcastReciever();
      setUpSmsRetrieverService();
    }

	public void stop()
	{
		// The view is reset first so that anything delivered during disposal hits the no-op view.
		view = EMPTY_VIEW;

		verifyPhoneNumberDisposable.dispose();
		// Each field is replaced with a disposed instance so the in-flight guards allow new
		// requests after a restart.
		verifyPhoneNumberDisposable = Disposables.disposed();

        sendUserVerificationDisposable.dispose();
		sendUserVerificationDisposable = Disposables.disposed();

        removeBroadcastReceiver();
	}

	//endregion

	//region Delegation

	public void onResendPressed()
	{
      AnalyticsManager.track(AnalyticsEventKeys.SMS_VERIFY_NEWSMS);

      requestUserVerification(true);
	}

	public void onChangePhoneNumber()
	{
      AnalyticsManager.track(AnalyticsEventKeys.SMS_VERIFY_CHANGE);

	  view.verificationCancelled();
    }

	public void onCodeEntered(String code)
	{
		// A terminated RxJava subscription reports itself disposed, so this only blocks codes
		// entered while a verification call is still pending.
		if (!verifyPhoneNumberDisposable.isDisposed())
		{
			return;
		}

		view.showLoader();

		verifyPhoneNumberDisposable = clientApi
				.verifyPhoneNumber(phoneNumber, code)
				.observeOn(AndroidSchedulers.mainThread())
		        .subscribe(onVerifyPhoneNumberSuccess -> onVerifyPhoneNumberSuccess(onVerifyPhoneNumberSuccess),
		                  onVerifyPhoneNumberError -> onVerifyPhoneNumberError(onVerifyPhoneNumberError));
	}

	//endregion

	//region Helpers

    private void requestUserVerification(boolean fromUser)
    {
        if (!sendUserVerificationDisposable.isDisposed())
        {
            return;
        }

		Single<? extends RxEvent> single = clientApi
				.requestUserVerification(phoneNumber)
				.observeOn(AndroidSchedulers.mainThread());

        if (fromUser)
			sendUserVerificationDisposable = single.subscribe(rxEvent -> rxEvent.accept(new OnUserVerificationHandler()), Inform::ignoreError);
        else
			sendUserVerificationDisposable = single.subscribe(Inform::noOp, Inform::ignoreError);
	}

	private void onVerifyPhoneNumberSuccess(Boolean verificationSucceeded)
	{
		view.hideLoader();

		if (verificationSucceeded)
		{
          AnalyticsManager.track(AnalyticsEventKeys.SMS_VERIFY_SUCCESS);

          // The active user's record is updated to show the number as verified before the dialog
          // is told to close.
          userUseCase.updateActiveUser(user ->
            {
              user.setMobilePhoneNumber(phoneNumber);
              user.setUnverifiedPhoneNumber(null);
              user.setPhoneNumberVerified(true);
              user.setNeedsPhoneVerification(false);
            });

			view.showUserVerifiedAndDismiss();
		}
		else
        {
          AnalyticsManager.track(AnalyticsEventKeys.SMS_VERIFY_FAIL);

          view.showVerifyUserFailed();
		}
	}

  private SmsBroadcastReciever smsBroadcastReciever;

  /**
   * Listens for the SMS retriever broadcast action on the application context; stop must call
   * removeBroadcastReceiver to balance this registration.
   */
  void registerBroadcastReciever() {
    smsBroadcastReciever = new SmsBroadcastReciever();

    smsBroadcastReciever.setDelegate(this);

    IntentFilter intentFilter = new IntentFilter();

    intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
    FacebookSdk.getApplicationContext().registerReceiver(smsBroadcastReciever, intentFilter);
  }

  //region automatedPhoneVerification

  @Override
  public void onPhoneVerificationSuccess(String messageBody) {
      // Takes the first run of digits after a colon and a space: for "Your code: 4821" it extracts
      // "4821".
      Pattern r = Pattern.compile(": ([0-9]+)");
      Matcher m = r.matcher(messageBody);
      if (m.find()) {
          String verificationCode = m.group(1);
          view.onVerificationCodeReceived(verificationCode);
      }
  }

  @Override public void onPhoneVerificationFailed() {}

  /**
   * The start task's success and failure are only logged; a failure leaves manual code entry as
   * the only route.
   */
  private void setUpSmsRetrieverService(){
    // Get an instance of SmsRetrieverClient, used to start listening for a matching
    // SMS message.
    Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();

    // Listen for success/failure of the start Task.
    task.addOnSuccessListener((Void aVoid) -> {
      // Successfully started retriever, expect broadcast intent
      Log.d("Listening for sms", "");
    });
    task.addOnFailureListener((Exception e) -> {
      Log.d("sms listener failed:", "");
    });
  }

  public void removeBroadcastReceiver() {
      FacebookSdk.getApplicationContext().unregisterReceiver(smsBroadcastReciever);
  }

	private void onVerifyPhoneNumberError(Throwable error)
	{
		// Every verification error, whatever its cause, is shown to the user as a network failure.
		view.hideLoader();

        view.showVerifyUserFailedNoNetwork();
	}

	//endregion
}

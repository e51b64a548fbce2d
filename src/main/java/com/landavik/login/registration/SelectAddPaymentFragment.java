/*
 * Shows the add-payment step of registration with two choices. Adding payment opens the Braintree
 * payment activity flagged as part of registration; skipping starts the booking flow through the
 * host UserRegistrationActivity. In the voucher flow, a voucher message is shown and skipping
 * first asks for confirmation in a modal dialog: its positive button leads to adding payment,
 * while any other button or a cancel leads to booking. The screen opening and each button click
 * are tracked for analytics, and dialog results reach this fragment through callbacks attached in
 * onAttachFragment.
 */
package com.landavik.login.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.dialog.GenericActionModalDialog;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.payment.braintree.AddBraintreePaymentActivity;
import com.landavik.resource.StringKey;

import javax.annotation.Nonnull;

public class SelectAddPaymentFragment extends Fragment implements InjectableFragment, BaseDialogFragment.GenericDialogCallback
{

  public static final String FRAGMENT_TAG = SelectAddPaymentFragment.class.getName();
  /**
   * Tags the confirm dialog so onGenericDialogButtonClicked can tell its results apart from other
   * dialogs.
   */
  private static final String DIALOG_CONFIRM_CANCEL_TAG = "DIALOG_CONFIRM_CANCEL_TAG";

  @BindView(R.id.add_payment_button)
  Button addPayment;
  @BindView(R.id.skip_payment_button)
  Button skipAddPayment;
  @BindView(R.id.voucher_message)
  TextView voucherMessage;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_select_add_payment, container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ADD_PAYMENT_OPEN);
    // The host must be a UserRegistrationActivity, since the cast fails for any other activity;
    // with no activity attached, the method returns before any click listener is set.
    UserRegistrationActivity activity = (UserRegistrationActivity) getActivity();

    if (activity == null) {
      return;
    }

    if (activity.isVoucherFlow()) {
      voucherMessage.setVisibility(View.VISIBLE);
    }

    skipAddPayment.setOnClickListener(v -> {
      AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ADD_PAYMENT_CANCEL);
      // The voucher flag is read again at click time, not only once at setup.
      if (activity.isVoucherFlow()) {
        showConfirmCancelDialog();
      }
      else {
        startBookingFlow();
      }
    });

    addPayment.setOnClickListener(v -> {
      AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ADD_PAYMENT_CONFIRM);
      startAddPaymentFlow();
    });
  }

  private void showConfirmCancelDialog()
  {
    ModalDialogFragment.BundleBuilder builder = new ModalDialogFragment.BundleBuilder();
    builder.addHeader(StringKey.fromId(R.string.cancel_add_payment_with_voucher_title));
    builder.addSubHeader(StringKey.fromId(R.string.cancel_add_payment_with_voucher_message));
    builder.addPrimaryButton(StringKey.fromId(R.string.onboarding_payment_button_title));
    builder.addSecondaryButton(StringKey.fromId(R.string.onboarding_payment_skip_button_title));

    // The dialog is shown in the child fragment manager so onAttachFragment sees it and attaches
    // this fragment's callbacks.
    GenericActionModalDialog.newInstance(builder.build()).show(getChildFragmentManager(), DIALOG_CONFIRM_CANCEL_TAG);
  }

  public void startAddPaymentFlow()
  {
    Intent intent = new Intent(getActivity(), AddBraintreePaymentActivity.class);
    // Marks the payment screen as opened from registration.
    intent.putExtra("ARGUMENT_REGISTRATION_FLOW", true);
    // The activity is null once the fragment is detached, and then no screen is started.
    if(getActivity() != null) {
      getActivity().startActivity(intent);
    }
  }

  public void startBookingFlow()
  {
    UserRegistrationActivity activity = (UserRegistrationActivity) getActivity();
    if (activity != null) {
      // Passes true to the host's startBookingFlow.
      activity.startBookingFlow(true);
    }
  }

  @Override
  public void accept(@Nonnull FragmentInjector fragmentInjector)
  {
    fragmentInjector.inject(this);
  }

  @Override
  public void onAttachFragment(Fragment childFragment)
  {
    super.onAttachFragment(childFragment);
    // Each attached child is offered this fragment as its dialog callback, which is how results
    // from the confirm dialog arrive here.
    GenericActionModalDialog.attachCallbacks(childFragment, this);
  }

  @Override
  public void onGenericDialogButtonClicked(@Nonnull String tag, @Nonnull View dialog, int which)
  {
    // Results from dialogs with any other tag are ignored.
    if (DIALOG_CONFIRM_CANCEL_TAG.equals(tag)) {
      if (which == DialogInterface.BUTTON_POSITIVE) {
        startAddPaymentFlow();
      }
      else {
        startBookingFlow();
      }
    }
  }

  @Override
  public void onGenericDialogDismissed(@Nonnull String tag) {  }

  @Override
  public void onGenericDialogCancelled(@Nonnull String tag)
  {
    // Cancelling the confirm dialog counts as skipping payment and starts booking, whereas a plain
    // dismiss does nothing.
    startBookingFlow();
  }
}

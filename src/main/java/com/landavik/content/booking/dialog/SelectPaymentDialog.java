/*
 * Shows a payment-selection dialog with a cost breakdown above a list of payment options, both
 * filled by SelectPaymentPresenter through the nested SelectPaymentPresenterView. The launch flags
 * arrive in the arguments bundle from the two factory methods and are read in onViewCreated, and
 * each presenter callback rebuilds the affected views. Tapping an option goes straight to the
 * presenter, unless a voucher is active and the option is pay-in-car or needs payment info; then a
 * warning modal opens first and its button result comes back through onGenericDialogButtonClicked.
 * The presenter's view is set in onCreate and cleared in onDestroy, and onStartUI and onStopUI
 * bracket each resume and pause.
 */
package com.landavik.content.booking.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.MessageData;
import com.landavik.booking.form.FORM;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.dialog.GenericActionModalDialog;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.login.LoginDialogFragment;
import com.landavik.payment.Payment;
import com.landavik.payment.braintree.AddBraintreePaymentActivity;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.resource.StringKey;
import com.landavik.util.Translate;
import com.landavik.util.WeakRef;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class SelectPaymentDialog extends StandardDialogFragment implements InjectableFragment,
		BaseDialogFragment.GenericDialogCallback
{
	public static final String DIALOG_TAG = SelectPaymentDialog.class.getName();

	/**
	 * Passed as the warning modal's fragment tag; onGenericDialogButtonClicked compares the
	 * callback's event id with it to tell this modal apart from the info-only one opened by the
	 * warning icon.
	 */
	private static final String WARNING_DIALOG_TAG = "VOUCHER_WARNING_DIALOG_TAG";

	private static final String BUNDLE_KEY_SHOW_SIGN_IN = "com.landavik.content.booking.dialog.SHOW_SIGN_IN";
	private static final String BUNDLE_KEY_HAS_USED_VOUCHER = "com.landavik.content.booking.dialog.HAS_USED_VOUCHER";
	private static final String BUNDLE_IS_EDIT_BOOKING = "com.landavik.content.booking.dialog.IS_EDIT_BOOKING";
	private static final String BUNDLE_START_ADD_PAYMENT = "com.landavik.content.booking.dialog.START_ADD_PAYMENT";


	/**
	 * Factory for the normal flow. The flags go into the arguments, not fields, so they survive
	 * recreation; the start-add-payment key is never put, so onViewCreated reads it as false.
	 */
	public static SelectPaymentDialog newInstance(boolean showSignIn, boolean hasUsedVoucher, boolean isEditBooking)
	{
		SelectPaymentDialog dialog = new SelectPaymentDialog();

		Bundle args = new Bundle();

		args.putBoolean(BUNDLE_KEY_SHOW_SIGN_IN, showSignIn);
		args.putBoolean(BUNDLE_KEY_HAS_USED_VOUCHER, hasUsedVoucher);
		args.putBoolean(BUNDLE_IS_EDIT_BOOKING, isEditBooking);

		dialog.setArguments(args);

		return dialog;
	}

	/**
	 * Factory that opens straight into adding a payment with a voucher in use; the sign-in and
	 * edit-booking keys are absent and read as false, so no sign-in row is ever added in this
	 * flow.
	 */
	public static SelectPaymentDialog newInstanceStartAddPaymentForVoucher()
	{
		SelectPaymentDialog dialog = new SelectPaymentDialog();

		Bundle args = new Bundle();
		args.putBoolean(BUNDLE_START_ADD_PAYMENT, true);
		args.putBoolean(BUNDLE_KEY_HAS_USED_VOUCHER, true);

		dialog.setArguments(args);

		return dialog;
	}


	@BindView(R.id.dialog_payment_cost_list)
	LinearLayout costLayout;
	@BindView(R.id.dialog_payment_list)
	LinearLayout paymentLayout;
	@Inject
	Translate translate;
	@Inject
	SelectPaymentPresenter presenter;

	@BindView(R.id.loaderProgress)
	View loaderProgress;


	private FragmentInjector fragmentInjector;
	/**
	 * Remembered on each tap so the warning modal's primary button can hand the same option to the
	 * presenter once the user confirms.
	 */
	PaymentDisplayModel selectedPayment;

	private Delegate delegate;

	/**
	 * Copied from the arguments in onViewCreated and false until then; updatePaymentList and the
	 * warning checks depend on them.
	 */
	boolean showSignIn;
	boolean voucherActive;
	private boolean isEditingBooking;
	private boolean shouldStartAddPayment;


	/**
	 * Returns whether the callback was taken; anything that is not a Delegate is declined and
	 * delegate stays null.
	 */
	@Override
	protected boolean attachCallback(Object callback)
	{
		if(callback instanceof Delegate)
		{
			delegate = (Delegate) callback;
			return true;
		}

		return false;
	}

	@Override
	protected void onCancel()
	{
		AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PAYMENT_CANCEL);
	}


	@Override
	public String getDialogTag()
	{
		return DIALOG_TAG;
	}

	@Override
	protected void onDismiss()
	{
		// delegate is null when no Delegate callback was attached, so the dismissal is then not
		// reported.
		if (delegate != null)
		{
			delegate.onPaymentDialogDismissed();
		}
	}

	@Override
	public void accept(@Nonnull FragmentInjector fragmentInjector)
	{
		// Kept so onAttachFragment can inject child dialogs with the same injector later.
		this.fragmentInjector = fragmentInjector;
		fragmentInjector.inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PAYMENT_OPEN);

		// The presenter field must already be injected here; the wrapper holds this dialog only
		// through a WeakReference, so the presenter does not keep it reachable.
		presenter.setView(new SelectPaymentPresenterView(this));
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Detaches the presenter from this instance so no later callback reaches a destroyed
		// dialog.
		presenter.setView(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.dialog_payment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		if(getArguments() != null)
		{
			showSignIn = getArguments().getBoolean(BUNDLE_KEY_SHOW_SIGN_IN, false);
			voucherActive = getArguments().getBoolean(BUNDLE_KEY_HAS_USED_VOUCHER, false);
			isEditingBooking = getArguments().getBoolean(BUNDLE_IS_EDIT_BOOKING, false);
			shouldStartAddPayment = getArguments().getBoolean(BUNDLE_START_ADD_PAYMENT, false);
		}

		// Tints the cost list's background with the almost_white colour state list.
		ViewCompat.setBackgroundTintList(costLayout, ContextCompat.getColorStateList(getContext(), R.color.almost_white));

		// In the start-add-payment flow the cost list is hidden but keeps its space until
		// updatePaymentList reveals it.
		if (shouldStartAddPayment)
		{
			costLayout.setVisibility(View.INVISIBLE);

			// Add payment is triggered only on first creation; after recreation savedInstanceState
			// is non-null, which stops the flow from starting a second time.
			if (savedInstanceState == null)
			{
				presenter.onAddPaymentPressed();
			}
		}
	}

	@Override
	public void onAttachFragment(Fragment childFragment)
	{
		// Each child is injected first, then wired: login and delete-expired-payment dialogs
		// report to the presenter, generic modals report to this dialog.
		FragmentInjectionHelper.inject(childFragment, fragmentInjector);
		super.onAttachFragment(childFragment);

		LoginDialogFragment.attachCallbacks(childFragment, presenter);
		DeleteExpiredPaymentDialog.attachCallbacks(childFragment, presenter);

		GenericActionModalDialog.attachCallbacks(childFragment, this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		presenter.onStartUI();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		presenter.onStopUI();
	}

	/**
	 * Rebuilds the cost rows from scratch on each call; titles are translated here, while cost
	 * strings are shown as given.
	 */
	private void updateCosts(final List<SelectPaymentPresenter.CostItem> costs)
	{
		costLayout.removeAllViews();

		LayoutInflater inflater = getDialog().getLayoutInflater();

		for (SelectPaymentPresenter.CostItem item : costs)
		{
			addCostItem(inflater, costLayout, item.title.toString(translate), item.cost, item.bold);
		}
	}

	/**
	 * Inflates one cost row into the container; a bold item switches both title and price to the
	 * bold large style.
	 */
	private static void addCostItem(LayoutInflater inflater, ViewGroup container, String title, String price, boolean bold)
	{
		View costItem = inflater.inflate(R.layout.dialog_payment_cost_item, container, false);
		TextView titleView = (TextView) costItem.findViewById(R.id.dialog_payment_item_title);
		TextView priceView = (TextView) costItem.findViewById(R.id.dialog_payment_item_price);

		titleView.setText(title);
		priceView.setText(price);

		if (bold)
		{
			TextViewCompat.setTextAppearance(titleView, R.style.Text_Bold_Large);
			TextViewCompat.setTextAppearance(priceView, R.style.Text_Bold_Large);
		}

		container.addView(costItem);
	}

	/**
	 * Clears and rebuilds the whole list on each call, so repeated presenter updates never
	 * duplicate rows.
	 */
	void updatePaymentList(List<PaymentDisplayModel> paymentOptions)
	{
		LayoutInflater inflater = getDialog().getLayoutInflater();

		paymentLayout.removeAllViews();
		// The default label shows only with at least two options: with one option size() is 1, so
		// it stays hidden even if that option is the default.
		boolean hasDefaultPayment = paymentOptions.size() > 1;

		for (final PaymentDisplayModel display : paymentOptions)
		{
			View rowItem = inflater.inflate(R.layout.payment_item, paymentLayout, false);
			// Each option's warning icon follows shouldShowWarning, while a tap on the row goes
			// through onPaymentSelected.
			bindDataToItem(rowItem, display, translate, hasDefaultPayment, shouldShowWarning(display));

			rowItem.setOnClickListener(v -> onPaymentSelected(display));

			setWarningIconClickListener(rowItem);

			paymentLayout.addView(rowItem);
		}

		// show add payment
		if (presenter.canAddPayment() && shouldShowAddPayment())
		{
			View addPaymentRow = inflater.inflate(R.layout.payment_add_item, paymentLayout, false);
			addPaymentRow.setOnClickListener(v -> presenter.onAddPaymentPressed());
			paymentLayout.addView(addPaymentRow);
		}

		// show Login option
		if (!presenter.isLoggedIn() && showSignIn)
		{
			View signInRow = inflater.inflate(R.layout.list_item_sign_in, paymentLayout, false);
			signInRow.setOnClickListener(v -> presenter.onSignInItemPressed());
			paymentLayout.addView(signInRow);
		}

		// Reveals the cost list hidden in onViewCreated once the first payment list arrives.
		if (shouldStartAddPayment)
		{
			costLayout.setVisibility(View.VISIBLE);
		}
	}

	private boolean shouldShowAddPayment()
	{
		if (isEditingBooking)
		{
			return presenter.isLoggedIn();
		}

		return true;
	}

	/**
	 * Uses the same condition as onPaymentSelected: with a voucher active, a pay-in-car option
	 * gives true; with no voucher every option gives false.
	 */
	private boolean shouldShowWarning(PaymentDisplayModel display)
	{
		boolean isPayInCarOrNeedsPaymentInfo = display.id == Payment.PAYINCAR_ID || display.requiresPaymentInfo();
		return isPayInCarOrNeedsPaymentInfo && voucherActive;
	}

	private void onPaymentSelected(PaymentDisplayModel display)
	{
		selectedPayment = display;

		// With an active voucher these options need confirmation first; the choice is only passed
		// on if the modal's primary button is pressed.
		if (voucherActive && (display.id == Payment.PAYINCAR_ID || display.requiresPaymentInfo()))
		{
			showGenericModalDialog(new MessageData(
							WARNING_DIALOG_TAG,
							StringKey.fromId(R.string.voucher_selected_payment_not_supported_title),
							StringKey.fromId(R.string.voucher_selected_payment_not_supported_message),
							StringKey.fromId(R.string.dialog_continue),
							StringKey.fromId(R.string.voucher_select_payment_cancel)),
					WARNING_DIALOG_TAG);
		}
		else
		{
			presenter.onPaymentMethodClicked(selectedPayment);
		}
	}

	/**
	 * Opens an info-only modal carrying an empty tag, so onGenericDialogButtonClicked never
	 * matches its buttons and they just close it.
	 */
	private void setWarningIconClickListener(View rowItem)
	{
		ImageView icon = rowItem.findViewById(R.id.payment_item_message_icon);

		icon.setOnClickListener(v ->
		{
			showGenericModalDialog(new MessageData(
					null,
					StringKey.fromId(R.string.voucher_selected_payment_not_supported_title),
					StringKey.fromId(R.string.voucher_selected_payment_not_supported_message),
					DIALOG_OK, null), "");
		});
	}

	/**
	 * Only the header, body and two button titles reach the modal bundle; the modal is shown as a
	 * child so onAttachFragment wires its callbacks back to this dialog.
	 */
	private void showGenericModalDialog(MessageData data, String dialogTag)
	{
		ModalDialogFragment.BundleBuilder builder = new ModalDialogFragment.BundleBuilder();
		builder.addHeader(data.getHeader());
		builder.addSubHeader(data.getBody());
		builder.addPrimaryButton(data.getPrimaryButtonTitle());
		builder.addSecondaryButton(data.getSecondaryButtonTitle());

		GenericActionModalDialog.newInstance(builder.build())
				.show(getChildFragmentManager(), dialogTag);
	}

	/**
	 * Hides the description and warning text when their text is empty; the message icon is visible
	 * only when displayWarn is true.
	 */
	private static void bindDataToItem(@Nonnull View v, PaymentDisplayModel display, Translate translate,
										 boolean hasDefaultPayment, boolean displayWarn)
	{
		TextView title = v.findViewById(R.id.payment_item_title);
		TextView description = v.findViewById(R.id.payment_item_description);
		TextView tvDefaultPayment = v.findViewById(R.id.payment_default_label);
		TextView tvWarnPayment = v.findViewById(R.id.payment_warning_label);
		ImageView icon = v.findViewById(R.id.payment_item_icon);
		ImageView iconMessage = v.findViewById(R.id.payment_item_message_icon);

		icon.setImageResource(display.getImageResource());
		title.setText(display.getTitle(translate));
		description.setText(display.getSubTitle(translate));

		description.setVisibility(description.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);

		tvWarnPayment.setText(display.notification.warningMessage(translate));
		tvWarnPayment.setVisibility(tvWarnPayment.getText().toString()
				.isEmpty() ? View.GONE : View.VISIBLE);

		tvDefaultPayment.setVisibility(hasDefaultPayment && display.isDefaultPayment()
				? View.VISIBLE : View.GONE);

		iconMessage.setVisibility(displayWarn ? View.VISIBLE : View.GONE);
	}

	private static void setAddPaymentDataToItem(@Nonnull View rowItem)
	{
		TextView title = rowItem.findViewById(R.id.payment_item_title);
		TextView description = rowItem.findViewById(R.id.payment_item_description);
		TextView defaultPayment = rowItem.findViewById(R.id.payment_default_label);
		TextView warnPayment = rowItem.findViewById(R.id.payment_warning_label);
		ImageView icon = rowItem.findViewById(R.id.payment_item_icon);

		icon.setImageResource(R.drawable.add_circle_plus);
		title.setText(R.string.booking_payment_addpayment);
		description.setVisibility(View.GONE);

		defaultPayment.setVisibility(View.GONE);
		warnPayment.setVisibility(View.GONE);
	}

	/**
	 * Starts the Braintree add-payment activity without waiting for a result here.
	 */
	void presentAddPayment()
	{
		startActivity(new Intent(getActivity(), AddBraintreePaymentActivity.class));
	}

	/**
	 * The loader and the payment list are shown one at a time, never both.
	 */
	void setShowLoaderProgress(boolean showProgress)
	{
		loaderProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
		paymentLayout.setVisibility(showProgress ? View.GONE : View.VISIBLE);
	}


	// region implementation of GenericDialogCallback interface

	@Override
	public void onGenericDialogCancelled(@Nonnull String eventUuid)
	{

	}

	@Override
	public void onGenericDialogDismissed(@Nonnull String eventUuid)
	{

	}

	@Override
	public void onGenericDialogButtonClicked(@Nonnull String eventUuid, @Nonnull View dialogView, int buttonWhich)
	{
		// Only the voucher warning modal is handled; the primary button confirms the remembered
		// option and closes this dialog.
		if (WARNING_DIALOG_TAG.equals(eventUuid))
		{
			if (buttonWhich == PRIMARY_BUTTON_INDEX)
			{
				presenter.onPaymentMethodClicked(selectedPayment);
				dismiss();
			}
			else if (buttonWhich == SECONDARY_BUTTON_INDEX && FORM.instance().getSelectedVoucher() != null)
			{
				dismiss();
			}
		}
	}

	@Override
	protected void onButtonClicked(@Nonnull View dialogView, int buttonWhich)
	{
	}

	// endregion

	public interface Delegate
	{
		/**
		 * Reached from SelectPaymentPresenterView.onPaymentModelSelected with the presenter's
		 * chosen payment.
		 */
		void onPaymentDialogPaymentSelected(Payment payment);
		/**
		 * Reached from onDismiss whenever a delegate is attached.
		 */
		void onPaymentDialogDismissed();
	}


	/**
	 * Receives presenter calls and forwards them to the dialog held in a WeakReference; most calls
	 * pass the reference to WeakRef.with instead of dereferencing it directly.
	 */
	static class SelectPaymentPresenterView implements SelectPaymentPresenter.View
	{
		private final WeakReference<SelectPaymentDialog> selectPaymentDialogRef;


		SelectPaymentPresenterView(SelectPaymentDialog dialog)
		{
			this.selectPaymentDialogRef = new WeakReference<>(dialog);
		}

		@Override
		public void showAddPayment()
		{
			selectPaymentDialogRef.get().presentAddPayment();
		}

		@Override
		public void onPaymentModelSelected(Payment payment)
		{
			WeakRef.with(selectPaymentDialogRef, dialog -> {
				if (dialog.delegate != null)
				{
					dialog.delegate.onPaymentDialogPaymentSelected(payment);
				}
			});
		}

		@Override
		public void updateCosts(List<SelectPaymentPresenter.CostItem> costs)
		{
			WeakRef.with(selectPaymentDialogRef, dialog -> dialog.updateCosts(costs));
		}

		@Override
		public void updateAvailablePayments(List<PaymentDisplayModel> paymentOptions)
		{
			WeakRef.with(selectPaymentDialogRef, d -> d.updatePaymentList(paymentOptions));
		}

		@Override
		public void presentError(int messageId)
		{
			Snackbar.make(selectPaymentDialogRef.get().getView(), messageId, Snackbar.LENGTH_LONG).show();
		}

		/**
		 * Records the login analytics event, then shows the login dialog as a child so
		 * onAttachFragment connects it to the presenter.
		 */
		@Override
		public void showLoginDialog()
		{
			AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PAYMENT_LOGIN);

			WeakRef.with(selectPaymentDialogRef, dialog ->
			{
				LoginDialogFragment.newInstance().show(dialog.getChildFragmentManager(), LoginDialogFragment.DIALOG_TAG);
			});
		}

		@Override
		public void showLoginDialogWithAddPaymentHeader()
		{
			AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PAYMENT_LOGIN);

			WeakRef.with(selectPaymentDialogRef, dialog ->
			{
				LoginDialogFragment.newInstance(dialog.getString(R.string.payment_add_sign_in_message))
						.show(dialog.getChildFragmentManager(), LoginDialogFragment.DIALOG_TAG);
			});
		}

		@Override
		public void closeView()
		{
			WeakRef.with(selectPaymentDialogRef, SelectPaymentDialog::dismiss);
		}

		@Override
		public void showLoader()
		{
			WeakRef.with(selectPaymentDialogRef, dialog -> dialog.setShowLoaderProgress(true));
		}

		@Override
		public void hideLoader()
		{
			WeakRef.with(selectPaymentDialogRef, dialog -> dialog.setShowLoaderProgress(false));
		}

		/**
		 * Shown as a child, so onAttachFragment routes its result to the presenter.
		 */
		@Override
		public void showDeletePaymentDialog(final PaymentDisplayModel deletePayment)
		{
			WeakRef.with(selectPaymentDialogRef, dialog ->
			{
				DeleteExpiredPaymentDialog.newInstance(deletePayment)
						.show(dialog.getChildFragmentManager(), DeleteExpiredPaymentDialog.DIALOG_TAG);
			});
		}
	}
}

/*
 * Confirmation dialog that offers to phone customer service. newInstance stores a header, a
 * subheader showing the display number, one positive button and the number to dial in the
 * arguments bundle. onCreate tracks an open event and reads the dial number back. Pressing the
 * positive button tracks a confirm event, opens the phone dialer through the injected Navigator
 * and dismisses the dialog. The dialog builds no custom view and accepts no host callback.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.navigation.Navigator;
import com.landavik.resource.StringKey;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class CallCustomerServiceDialog extends StandardDialogFragment implements InjectableFragment {

	public static final String DIALOG_TAG = CallCustomerServiceDialog.class.getName();
	private static final String BUNDLE_KEY_PHONENUMBER = "com.landavik.content.dialog.PHONENUMBER";

	@Inject Navigator navigator;
	@Nonnull private String phoneNumber = "";

	@Nonnull
	public static CallCustomerServiceDialog newInstance(@Nonnull String phoneNumber, @Nonnull String displayNumber) {
		final Bundle params = new BundleBuilder()
				.addHeader(StringKey.fromId(R.string.booking_needhelp_title))
				.addSubHeader(StringKey.fromId(R.string.booking_needhelp_confirmation_format,StringKey.fromValue(displayNumber)))
				.addPositiveButton(R.string.booking_active_callcustomerservice)
				.build();
		// The number is added after build() so it travels in the same arguments bundle that
		// setArguments stores.
		params.putString(BUNDLE_KEY_PHONENUMBER, phoneNumber);

		final CallCustomerServiceDialog instance = new CallCustomerServiceDialog();
		instance.setArguments(params);
		return instance;
	}

	@Override
	protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void accept(@Nonnull FragmentInjector injector) {
		injector.inject(this);
	}

	@Override
	protected boolean attachCallback(@Nonnull Object callback) {
		return false;
	}

	@Override
	protected void onCancel() {
	}

	@Override
	protected void onDismiss() {

	}

	@Override
	protected void onButtonClicked(@Nonnull View button, int buttonIndex) {
		// Only the positive button, index 0, does anything; other indices are ignored.
		if (buttonIndex == 0) {
			callCustomerService();
			dismiss();
		}
	}

	@Override
	public String getDialogTag() {
		return DIALOG_TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CALL_CS_OPEN);
		// The empty-string default keeps phoneNumber non-null, as its @Nonnull annotation
		// requires, when the key is absent.
		phoneNumber = getArguments().getString(BUNDLE_KEY_PHONENUMBER, "");
	}

	private void callCustomerService() {
		AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CALL_CS_CONFIRM);
		// navigator must already have been injected through accept before any button click reaches
		// this call.
		navigator.navigateToPhoneDialer(phoneNumber);
	}
}

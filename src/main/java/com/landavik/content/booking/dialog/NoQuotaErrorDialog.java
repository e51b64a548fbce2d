/*
 * Builds and handles a modal error dialog shown when no cars are available, worded either around a
 * given pickup time or generically. newInstance picks the header, subheader and button texts and
 * stores the pickup time in the arguments. The primary button passes that time to the attached
 * Delegate and dismisses, while a cancel reports to the Delegate's cancel method. attachCallback
 * must have received a Delegate before a button is pressed or the dialog is cancelled.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.resource.StringKey;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

public class NoQuotaErrorDialog extends ModalDialogFragment {

	public static final String DIALOG_TAG = NoQuotaErrorDialog.class.getName();

	private static final String ARG_PICKUP_TIME = "pickupTime";

	public static NoQuotaErrorDialog newInstance(DateTime pickupTime) {
		ModalDialogFragment.BundleBuilder dialogBuilder = new ModalDialogFragment.BundleBuilder()
				.addHeader(R.string.error_dialog_no_cars_title);

		// With a time, the subheader embeds a compact relative date and the primary button label
		// embeds the time of day formatted in the default locale.
		if (pickupTime != null) {
			StringKey pickupTimeStringKey = DateUtil.formatDefaultRelativeDateTime(
					LandavikDateTimeFormatter.Formatter.CompactDate, pickupTime);
			StringKey timeKey = StringKey.fromValue(JodaDateTimeFormatter.formatTimeDefaultLocale(pickupTime));

			dialogBuilder = dialogBuilder.addSubHeader(StringKey.fromId(R.string.error_dialog_no_quota_message_with_time_format, pickupTimeStringKey))
					.addPrimaryButton(StringKey.fromId(R.string.error_dialog_button_primary_no_quota_with_time_format, timeKey))
					.addSecondaryButton(DIALOG_CANCEL);
		} else {
			dialogBuilder = dialogBuilder.addSubHeader(R.string.error_dialog_no_quota_message)
					.addPrimaryButton(R.string.error_dialog_button_primary_no_quota)
					.addSecondaryButton(DIALOG_CANCEL);
		}

		NoQuotaErrorDialog fragment = new NoQuotaErrorDialog();
		Bundle arguments = dialogBuilder.build();
		arguments.putSerializable(ARG_PICKUP_TIME, pickupTime);
		fragment.setArguments(arguments);
		// Kept as a field and in the arguments bundle, so a fragment recreated from saved
		// state can read pickupTime back from its arguments.
		fragment.pickupTime = pickupTime;
		return fragment;
	}

	@Override
	protected boolean attachCallback(Object callback) {
		// A callback that is not a Delegate is rejected by returning false, leaving delegate
		// unchanged.
		if (callback instanceof Delegate) {
			delegate = (Delegate) callback;
			return true;
		}
		return false;
	}

	private Delegate delegate;

	private DateTime pickupTime;

	@Override
	protected void onButtonClicked(@Nonnull View view, int which) {
		if (which == PRIMARY_BUTTON_INDEX) {
			// After recreation the field starts as null, so it is read back from the arguments; if
			// the dialog was built without a time it stays null and the Delegate receives null.
			if (pickupTime == null && getArguments() != null) {
				pickupTime = (DateTime) getArguments().getSerializable(ARG_PICKUP_TIME);
			}
			delegate.onNoQuotaDialogTimeSelected(pickupTime);
			dismiss();
		} else if (which == SECONDARY_BUTTON_INDEX) {
			cancel();
		}
	}

	@Override
	protected void onCancel() {
		delegate.onNoQuotaDialogCancel();
	}

	@Override
	public String getDialogTag() {
		return DIALOG_TAG;
	}

	@Override
	protected void onDismiss() {
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.dialog_modal_error;
	}

	@Override
	protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public interface Delegate {

		void onNoQuotaDialogTimeSelected(DateTime pickupTime);

		void onNoQuotaDialogCancel();

	}
}

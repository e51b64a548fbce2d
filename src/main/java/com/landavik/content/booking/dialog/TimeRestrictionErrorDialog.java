/*
 * Builds and handles the modal error shown when a pickup time is refused. newInstance() picks the
 * button set depending on whether a proposed time exists, and stores that time, possibly null, in
 * the arguments. onButtonClicked() reads the time back and sends the press to the Delegate that
 * attachCallback() accepted. With a time, the primary button accepts it and the secondary one
 * reopens the time choice at it; without one, the primary button reports null. Every other press
 * calls cancel().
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
import com.landavik.util.DateUtil;
import com.landavik.util.LandavikDateTimeFormatter;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Modal error offered when the chosen time is not allowed. With a proposed time the primary button
 * books at that time and the secondary opens the picker at it; without one the primary button
 * opens the picker.
 */
public class TimeRestrictionErrorDialog extends ModalDialogFragment {

	public static final String DIALOG_TAG = TimeRestrictionErrorDialog.class.getName();

	/**
	 * Key for the proposed time in the arguments, which keeps it across fragment recreation.
	 */
	private static final String BUNDLE_KEY_PICKUP_TIME = "com.landavik.booking.TimeRestrictionErrorDialog.PICKUP_TIME";

	public static TimeRestrictionErrorDialog newInstance(@Nullable DateTime proposedPickupTime) {
		ModalDialogFragment.BundleBuilder dialogBuilder = new ModalDialogFragment.BundleBuilder()
				.addHeader(R.string.error_api_time_restriction);

		if (proposedPickupTime != null) {
			// The same time is formatted twice: a date-and-time key for the message, and the clock
			// time alone for the primary button label.
			StringKey pickupTimeStringKey = DateUtil.formatDefaultRelativeDateTime(
					LandavikDateTimeFormatter.Formatter.CompactDate, proposedPickupTime);
			StringKey timeKey = StringKey.fromValue(JodaDateTimeFormatter.formatTimeDefaultLocale(proposedPickupTime));

			dialogBuilder = dialogBuilder.addSubHeader(StringKey.fromId(R.string.error_dialog_time_restriction_message_with_time_format, pickupTimeStringKey))
					.addPrimaryButton(StringKey.fromId(R.string.error_dialog_button_primary_time_restriction_with_time_format, timeKey))
					.addSecondaryButton(R.string.error_dialog_button_primary_time_restriction)
					.addTertiaryButton(DIALOG_CANCEL);
		} else {
			// Without a time, the cancel button moves up to the secondary position.
			// onButtonClicked relies on this: SECONDARY_BUTTON_INDEX with a null time falls
			// through to cancel().
			dialogBuilder = dialogBuilder.addPrimaryButton(R.string.error_dialog_button_primary_time_restriction)
					.addSecondaryButton(DIALOG_CANCEL);
		}

		Bundle arguments = dialogBuilder.build();
		// Stored even when null, so getPickupTime() reads back null and no separate flag is
		// needed.
		arguments.putSerializable(BUNDLE_KEY_PICKUP_TIME, proposedPickupTime);

		TimeRestrictionErrorDialog fragment = new TimeRestrictionErrorDialog();
		fragment.setArguments(arguments);
		return fragment;
	}

	private Delegate delegate;

	@Override
	protected boolean attachCallback(Object callback) {
		if (callback instanceof Delegate) {
			delegate = (Delegate) callback;
			return true;
		}
		return false;
	}

	@Nullable
	private DateTime getPickupTime() {
		return (DateTime) getArguments().getSerializable(BUNDLE_KEY_PICKUP_TIME);
	}

	@Override
	protected void onButtonClicked(@Nonnull View view, int which) {
		// Read from the arguments on every press, so the time is still there after the fragment is
		// recreated.
		DateTime pickupTime = getPickupTime();
		if (which == PRIMARY_BUTTON_INDEX) {
			// Null when there was no proposed time; the delegate then opens the picker.
			delegate.onTimeRestrictionDialogTimeSelected(pickupTime);
			dismiss();
		} else if (which == SECONDARY_BUTTON_INDEX && pickupTime != null) {
			delegate.onTimeRestrictionDialogChangePickupTime(pickupTime);
			dismiss();
		} else {
			// Covers the tertiary button, and also the secondary button when there is no proposed
			// time.
			cancel();
		}
	}

	@Override
	protected void onCancel() {
		delegate.onTimeRestrictionDialogCancel();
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
		// Null, so the dialog shows only its header, message and buttons.
		return null;
	}

	public interface Delegate {

		void onTimeRestrictionDialogTimeSelected(DateTime pickupTime);

		void onTimeRestrictionDialogChangePickupTime(DateTime pickupTime);

		void onTimeRestrictionDialogCancel();
	}
}

/*
 * Shows a prompt titled with a via-address's name and two buttons, change and remove. A button
 * press is mapped by index to the matching Delegate callback and then closes the dialog. A cancel
 * notifies the delegate only if one was attached. No custom view is supplied, so the base dialog's
 * standard layout is used.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.models.address.StreetLocation;
import com.landavik.resource.StringKey;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ViaAddressDialog extends StandardDialogFragment
{
	//region Result

	public interface Delegate
	{
		void onViaAddressDialogChangeClicked();

		void onViaAddressDialogRemovedClicked();

		void onViaAddressDialogCanceled();
	}

	//endregion

	//region Static Fields

	public static final String DIALOG_TAG = ViaAddressDialog.class.getName();

	/**
	 * Indexes compared against the which value passed to onButtonClicked; positive is expected to
	 * arrive as 0 and negative as 1.
	 */
	private static final int BOOKING_VIA_BUTTON_CHANGE = 0;

	private static final int BOOKING_VIA_BUTTON_REMOVE = 1;

	//endregion

	//region Instance Fields

	private Delegate delegate;

	//endregion

	//region Constructors

	public static ViaAddressDialog newInstance(StreetLocation streetLocation)
	{
		//@formatter:off
		Bundle arguments = new BundleBuilder()
				.addHeader(StringKey.fromId(R.string.booking_via_edit_dialog_message_format, StringKey.fromValue(streetLocation.getTitle())))
				.addPositiveButton(R.string.booking_via_change)
				.addNegativeButton(R.string.booking_via_remove)
				.build();
		//@formatter:on

		ViaAddressDialog dialog = new ViaAddressDialog();

		dialog.setArguments(arguments);

		return dialog;
	}

	//endregion

	//region Result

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
	protected void onButtonClicked(@Nonnull View sender, int which)
	{
		// Unlike onCancel, a button press without a delegate fails fast.
		if (delegate == null)
		{
			throw new IllegalStateException("delegate must be set");
		}

		// For example, which = 0 reports change and which = 1 reports remove; any other index
		// skips both callbacks but still dismisses.
		if (which == BOOKING_VIA_BUTTON_CHANGE)
		{
			delegate.onViaAddressDialogChangeClicked();
		}
		else if (which == BOOKING_VIA_BUTTON_REMOVE)
		{
			delegate.onViaAddressDialogRemovedClicked();
		}

		// Closes the dialog after each button press, including the unmatched ones.
		dismiss();
	}

	@Override
	protected void onCancel()
	{
		// A cancel without an attached delegate is silently ignored.
		if (delegate != null)
		{
			delegate.onViaAddressDialogCanceled();
		}
	}

	@Override
	public String getDialogTag()
	{
		return DIALOG_TAG;
	}

	@Override
	protected View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Returning null leaves only the header and buttons set up through the arguments.
		return null;
	}

	@Override
	protected void onDismiss()
	{

	}

	//endregion
}

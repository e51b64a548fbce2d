/*
 * Standard dialog with no custom view that forwards button, cancel and dismiss events to a
 * GenericDialogCallback found through attachCallback. Unlike GenericModalDialog, events carry the
 * fragment's own getTag() rather than the tag stored by show(), falling back to an empty string
 * because the callback parameters are non-null.
 */
package com.landavik.content.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.annotation.Nonnull;

/**
 * Customizable Dialog to use.
 */
public class GenericStandardDialog extends StandardDialogFragment {
	public static final String DIALOG_TAG = GenericStandardDialog.class.getName();

	/**
	 * Override this method to add a custom view to the dialog.
	 */
	@Override
	protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	protected boolean attachCallback(Object candidateCallback) {
		if (candidateCallback instanceof BaseDialogFragment.GenericDialogCallback) {
			setGenericDialogCallback((BaseDialogFragment.GenericDialogCallback) candidateCallback);
			return true;
		}
		return false;
	}

	@Override
	public void onButtonClicked(@Nonnull View view, int result) {
		// The callback sees the button result first; dismiss() then closes the dialog, which leads
		// to onDismiss and a separate dismissed event, unless the activity is finishing.
		if (genericDialogCallback != null) {
			genericDialogCallback.onGenericDialogButtonClicked((getTag() == null) ? "" : getTag(),
					view, result);
		}
		dismiss();
	}

	@Override
	protected void onCancel() {
		if (genericDialogCallback != null) {
			genericDialogCallback.onGenericDialogCancelled((getTag() == null) ? "" : getTag());
		}
	}

	@Override
	protected void onDismiss() {
		if (genericDialogCallback != null) {
			genericDialogCallback.onGenericDialogDismissed((getTag() == null) ? "" : getTag());
		}
	}

	@Override
	public String getDialogTag() {
		return DIALOG_TAG;
	}

	public static GenericStandardDialog newInstance(Bundle args) {
		GenericStandardDialog fragment = new GenericStandardDialog();
		fragment.setArguments(args);
		return fragment;
	}
}

/*
 * Routes modal dialog events to a GenericDialogCallback: attachCallback accepts any candidate
 * implementing that interface, and button, cancel and dismiss events are forwarded with the tag
 * given to show(), or an empty string when that tag is null, since the callback parameters are
 * non-null.
 */
package com.landavik.content.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.annotation.Nonnull;

abstract public class GenericModalDialog extends ModalDialogFragment {
	public static final String DIALOG_TAG = GenericModalDialog.class.getName();

	/**
	 * Override this method to add a custom view to the dialog.
	 */
	@Override
	protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	protected boolean attachCallback(Object candidateCallback) {
		// Called from onAttach with the context, so a host activity implementing the interface
		// becomes the callback; once any event has gone through it, setGenericDialogCallback
		// ignores later candidates.
		if (candidateCallback instanceof BaseDialogFragment.GenericDialogCallback) {
			setGenericDialogCallback((BaseDialogFragment.GenericDialogCallback) candidateCallback);
			return true;
		}
		return false;
	}

	@Override
	public void onButtonClicked(@Nonnull View view, int result) {
		if (genericDialogCallback != null) {
			genericDialogCallback.onGenericDialogButtonClicked((getInternalTag() == null) ? "" : getInternalTag(),
					view, result);
		}
		dismiss();
	}

	@Override
	protected void onCancel() {
		if (genericDialogCallback != null) {
			genericDialogCallback.onGenericDialogCancelled(
					(getInternalTag() == null) ? "" : getInternalTag());
		}
	}

	@Override
	protected void onDismiss() {
		if (genericDialogCallback != null) {
			genericDialogCallback.onGenericDialogDismissed(
					(getInternalTag() == null) ? "" : getInternalTag());
		}
	}

	@Override
	public String getDialogTag() {
		return DIALOG_TAG;
	}

}

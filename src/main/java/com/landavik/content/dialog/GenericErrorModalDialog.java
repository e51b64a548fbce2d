/*
 * Same flow as GenericActionModalDialog but inflates the error modal layout; newInstance stores
 * the bundle as arguments, which onViewCreated later reads the dialog style from.
 */
package com.landavik.content.dialog;

import android.os.Bundle;

import com.landavik.R;

public class GenericErrorModalDialog extends GenericModalDialog {
	public static final String DIALOG_TAG = GenericErrorModalDialog.class.getName();

	public GenericErrorModalDialog() {
		super();
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.dialog_modal_error;
	}

	public static GenericErrorModalDialog newInstance(Bundle args) {
		GenericErrorModalDialog dialog = new GenericErrorModalDialog();
		dialog.setArguments(args);
		return dialog;
	}
}

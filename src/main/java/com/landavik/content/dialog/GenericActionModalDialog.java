/*
 * Modal dialog built on the plain modal layout, with all button, cancel and dismiss routing
 * inherited from GenericModalDialog; newInstance stores the given bundle, usually from
 * ModalDialogFragment.BundleBuilder, as the arguments.
 */
package com.landavik.content.dialog;

import android.os.Bundle;

import com.landavik.R;

public class GenericActionModalDialog extends GenericModalDialog {
	public static final String DIALOG_TAG = GenericActionModalDialog.class.getName();

	public GenericActionModalDialog() {
		super();
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.dialog_modal;
	}

	public static GenericActionModalDialog newInstance(Bundle args) {
		GenericActionModalDialog dialog = new GenericActionModalDialog();
		dialog.setArguments(args);
		return dialog;
	}
}

/*
 * Looks up the three header views of a ModalDialogFragment by id in the source view and assigns
 * them to its fields, and unbind clears those fields again.
 */
package com.landavik.content.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;

public class ModalDialogFragment_ViewBinding implements Unbinder {
	private ModalDialogFragment target;

	public ModalDialogFragment_ViewBinding(ModalDialogFragment target, View source) {
		this.target = target;

		target.headerText = Utils.findRequiredViewAsType(source, R.id.dialog_header_text, "field 'headerText'", TextView.class);
		target.headerSpacing = Utils.findRequiredView(source, R.id.dialog_header_spacing, "field 'headerSpacing'");
		target.subHeaderText = Utils.findRequiredViewAsType(source, R.id.dialog_subheader_text, "field 'subHeaderText'", TextView.class);
	}

	@Override
	public void unbind() {
		ModalDialogFragment target = this.target;
		// A second unbind throws, since the first call clears target; afterwards the fragment's
		// header fields are null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.headerText = null;
		target.headerSpacing = null;
		target.subHeaderText = null;
	}
}

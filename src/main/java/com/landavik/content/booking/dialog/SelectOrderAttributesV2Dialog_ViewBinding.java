/*
 * Looks up the order-attribute list container in the inflated dialog view and assigns it to the
 * dialog, after the superclass has bound the shared dialog views. Unbinding clears that field and
 * then hands off to the superclass.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;

public class SelectOrderAttributesV2Dialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private SelectOrderAttributesV2Dialog target;

  public SelectOrderAttributesV2Dialog_ViewBinding(SelectOrderAttributesV2Dialog target,
      View source) {
    super(target, source);
    this.target = target;

    target.listOrderAttributesV2 = Utils.findRequiredViewAsType(source, R.id.listOrderAttributesV2, "field 'listOrderAttributesV2'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SelectOrderAttributesV2Dialog target = this.target;
    // Nulling the target first makes a second unbind throw here rather than clear fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOrderAttributesV2 = null;

    super.unbind();
  }
}

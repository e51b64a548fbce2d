/*
 * Binds the dialog's campaign-code field after the base bindings are set. On unbind it clears that
 * field and then the base bindings.
 */
package com.landavik.discount;

import android.view.View;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;
import com.landavik.customviews.LandavikInputField;

public class AddCampaignCodeDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private AddCampaignCodeDialog target;

  public AddCampaignCodeDialog_ViewBinding(AddCampaignCodeDialog target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or the view is not a LandavikInputField.
    target.inputField = Utils.findRequiredViewAsType(source, R.id.field_campaign_code, "field 'inputField'", LandavikInputField.class);
  }

  @Override
  public void unbind() {
    AddCampaignCodeDialog target = this.target;
    // Nulling target below makes a second unbind throw here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputField = null;

    // The base class is unbound last, the reverse of construction order.
    super.unbind();
  }
}

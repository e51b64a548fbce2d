/*
 * Connects the message dialog's text field and character-limit label to views in the inflated
 * layout, on top of the bindings set up by the parent binding, and clears them again on unbind.
 */
package com.landavik.content.booking.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment_ViewBinding;

public class MessageToDriverDialog_ViewBinding extends StandardDialogFragment_ViewBinding {
  private MessageToDriverDialog target;

  public MessageToDriverDialog_ViewBinding(MessageToDriverDialog target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the source view or the view found is
    // not of the requested class.
    target.messageToDriverEditText = Utils.findRequiredViewAsType(source, R.id.streetnumber_edittext, "field 'messageToDriverEditText'", EditText.class);
    target.labelCharacterLimit = Utils.findRequiredViewAsType(source, R.id.labelCharacterLimit, "field 'labelCharacterLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageToDriverDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageToDriverEditText = null;
    target.labelCharacterLimit = null;

    super.unbind();
  }
}

/*
 * A ButterKnife binding for the activity. The constructor looks up the three input fields and the
 * send button under the given root view, stores them in the activity and wires the button's clicks
 * to onSendButtonClicked. unbind undoes this exactly once, nulling the fields and removing the
 * click listener.
 */
package com.landavik.menu.companyaccount;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.customviews.LandavikInputField;

public class BecomeBusinessClientActivity_ViewBinding implements Unbinder {
  private BecomeBusinessClientActivity target;

  /**
   * This keeps the send button's view so that unbind can detach its listener after the target's
   * fields are cleared.
   */
  private View view2131230892;

  @UiThread
  public BecomeBusinessClientActivity_ViewBinding(BecomeBusinessClientActivity target) {
    // The window's decor view is used as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BecomeBusinessClientActivity_ViewBinding(final BecomeBusinessClientActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_field_name, "field 'inputName'", LandavikInputField.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_field_email, "field 'inputEmail'", LandavikInputField.class);
    target.inputCompany = Utils.findRequiredViewAsType(source, R.id.input_field_company, "field 'inputCompany'", LandavikInputField.class);
    view = Utils.findRequiredView(source, R.id.button_send, "field 'sendButton' and method 'onSendButtonClicked'");
    target.sendButton = Utils.castView(view, R.id.button_send, "field 'sendButton'", Button.class);
    view2131230892 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after a previous one, so a
    // quick double tap calls onSendButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeBusinessClientActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputName = null;
    target.inputEmail = null;
    target.inputCompany = null;
    target.sendButton = null;

    view2131230892.setOnClickListener(null);
    view2131230892 = null;
  }
}

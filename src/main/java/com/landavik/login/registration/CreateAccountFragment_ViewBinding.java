/*
 * Looks up the create-account screen's progress bar, email field, next button and back button in
 * the given view and stores them in the fragment. unbind sets all four back to null, so the
 * fragment stops holding views of the old layout.
 */
package com.landavik.login.registration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.customviews.LandavikInputField;

public class CreateAccountFragment_ViewBinding implements Unbinder {
  private CreateAccountFragment target;

  public CreateAccountFragment_ViewBinding(CreateAccountFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, so a layout
    // mismatch shows up at bind time.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.email_input_field, "field 'inputEmail'", LandavikInputField.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreateAccountFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.inputEmail = null;
    target.nextButton = null;
    target.backButton = null;
  }
}

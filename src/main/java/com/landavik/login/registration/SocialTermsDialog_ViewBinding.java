/*
 * ButterKnife binding that finds the dialog's Google, Facebook and email buttons and its terms
 * TextView in the inflated view, then assigns them to the dialog's fields. The Google and Facebook
 * views also get debouncing click listeners that call didTapLoginGoogle and didTapLoginFacebook.
 * Those views are kept so unbind can detach the listeners. unbind clears every field and may run
 * only once.
 */
package com.landavik.login.registration;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavik.R;

public class SocialTermsDialog_ViewBinding implements Unbinder {
  private SocialTermsDialog target;

  private View googleButtonView;

  private View facebookButtonView;

  public SocialTermsDialog_ViewBinding(final SocialTermsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the id is absent from the source
    // view. Each of these ids must therefore exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.login_google_btn, "field 'googleButton' and method 'didTapLoginGoogle'");
    target.googleButton = Utils.castView(view, R.id.login_google_btn, "field 'googleButton'", Button.class);
    googleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapLoginGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_facebook_btn, "field 'facebookButton' and method 'didTapLoginFacebook'");
    target.facebookButton = Utils.castView(view, R.id.login_facebook_btn, "field 'facebookButton'", Button.class);
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapLoginFacebook();
      }
    });
    // The email button gets no listener here; onViewCreated sets its click handler.
    target.emailButton = Utils.findRequiredViewAsType(source, R.id.login_email_btn, "field 'emailButton'", Button.class);
    target.termsMessage = Utils.findRequiredViewAsType(source, R.id.social_login_message, "field 'termsMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialTermsDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.googleButton = null;
    target.facebookButton = null;
    target.emailButton = null;
    target.termsMessage = null;

    // Detaching the listeners stops later clicks on these views from reaching the dialog.
    googleButtonView.setOnClickListener(null);
    googleButtonView = null;
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
  }
}

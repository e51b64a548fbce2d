/*
 * Connects a MenuFragment to its inflated layout. The constructor looks up each view by resource
 * id under the given root, stores the ones the fragment keeps as fields, and attaches debounced
 * click listeners that forward taps to the fragment's handler methods. Every view that gets a
 * listener is also kept here, so unbind can detach the listeners and clear both the fragment's
 * fields and these references. The constructor runs once the layout exists, and unbind may run
 * only once after it.
 */
package com.landavik.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavik.R;
import com.landavik.customviews.ConnectivityIssuesLabel;

public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MenuFragment target;

  /**
   * Views that got click listeners, kept only so unbind can remove them; close, history, payments,
   * favorites and about have no matching field on the fragment.
   */
  private View loginRegisterButtonView;

  private View profileButtonView;

  private View faqView;

  private View closeButtonView;

  private View historyButtonView;

  private View paymentsButtonView;

  private View favoritesButtonView;

  private View aboutButtonView;

  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.logoView = Utils.findRequiredViewAsType(source, R.id.menu_logo, "field 'logoView'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'listView'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // reused for the listener and kept for unbind.
    view = Utils.findRequiredView(source, R.id.button_login_register, "field 'buttonLoginRegister' and method 'onClickButtonLoginRegister'");
    target.buttonLoginRegister = Utils.castView(view, R.id.button_login_register, "field 'buttonLoginRegister'", TextView.class);
    loginRegisterButtonView = view;
    // DebouncingOnClickListener filters repeated clicks before calling doClick, which forwards the
    // tap to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonLoginRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_profile, "field 'buttonProfile' and method 'onClickButtonProfile'");
    target.buttonProfile = Utils.castView(view, R.id.button_profile, "field 'buttonProfile'", TextView.class);
    profileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonProfile();
      }
    });
    target.labelPoorNetwork = Utils.findRequiredViewAsType(source, R.id.label_connectivity_issues, "field 'labelPoorNetwork'", ConnectivityIssuesLabel.class);
    view = Utils.findRequiredView(source, R.id.menu_faq, "field 'menuFaq' and method 'onClickFaq'");
    target.menuFaq = Utils.castView(view, R.id.menu_faq, "field 'menuFaq'", TextView.class);
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFaq();
      }
    });
    // Close, history, payments, favorites and about are only click targets: each view is found and
    // wired, but nothing is assigned on the fragment.
    view = Utils.findRequiredView(source, R.id.menu_close, "method 'closeButtonPressed'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_history, "method 'onClickHistory'");
    historyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_payments, "method 'onClickPayments'");
    paymentsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayments();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_favorite, "method 'onClickFavorites'");
    favoritesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavorites();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_about, "method 'onClickAbout'");
    aboutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbout();
      }
    });
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first; the local copy is used for the field resets below.
    this.target = null;

    target.logoView = null;
    target.listView = null;
    target.buttonLoginRegister = null;
    target.buttonProfile = null;
    target.labelPoorNetwork = null;
    target.menuFaq = null;

    // The anonymous listeners capture the fragment, so each is detached from its view before the
    // view reference itself is dropped.
    loginRegisterButtonView.setOnClickListener(null);
    loginRegisterButtonView = null;
    profileButtonView.setOnClickListener(null);
    profileButtonView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    historyButtonView.setOnClickListener(null);
    historyButtonView = null;
    paymentsButtonView.setOnClickListener(null);
    paymentsButtonView = null;
    favoritesButtonView.setOnClickListener(null);
    favoritesButtonView = null;
    aboutButtonView.setOnClickListener(null);
    aboutButtonView = null;
  }
}

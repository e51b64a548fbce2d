/*
 * A screen with name, email and company fields and a send button, used to request a business
 * account. A click passes the three texts to the presenter, which checks them and calls back
 * through the view interface to mark fields, show or hide the loader, show a request error or
 * finish the screen. onCreate hands the presenter this view, so the presenter must already be
 * injected through onInject by then. onDestroy stops the presenter's request before the bound
 * views are released.
 */
package com.landavik.menu.companyaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.landavik.R;
import com.landavik.application.BaseSupportActivity;
import com.landavik.customviews.LandavikInputField;
import com.landavik.di.components.ActivityInjector;
import com.landavik.di.customannotactions.PerActivity;
import com.landavik.loader.LoaderViewManager;
import com.landavik.util.Translate;

import javax.inject.Inject;

@PerActivity
public class BecomeBusinessClientActivity extends BaseSupportActivity implements BecomeBusinessClientView {

  @Inject
  BecomeBusinessClientPresenter presenter;

  @BindView(R.id.input_field_name)
  LandavikInputField inputName;
  @BindView(R.id.input_field_email)
  LandavikInputField inputEmail;
  @BindView(R.id.input_field_company)
  LandavikInputField inputCompany;
  @BindView(R.id.button_send)
  Button sendButton;

  @Inject
  Translate translate;

  private Unbinder viewUnbinder;

  /**
   * Only the target class is set and no extras are added, so the screen always opens with empty
   * fields.
   */
  public static Intent getLaunchIntent(Context context) {
    return new Intent(context, BecomeBusinessClientActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(R.string.enterprise_account_request_title);

    setContentView(R.layout.activity_become_business_client);
    // This fills the @BindView fields from the layout that was just set, so it must come after
    // setContentView. The returned unbinder is kept so that onDestroy can release the views.
    viewUnbinder = ButterKnife.bind(this);
    presenter.setView(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onInject(ActivityInjector activityInjector) {
    activityInjector.inject(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The request is stopped before unbinding, so no result callback reaches views that have
    // already been nulled.
    presenter.stopStream();
    viewUnbinder.unbind();
    viewUnbinder = null;
  }

  @OnClick(R.id.button_send)
  public void onSendButtonClicked() {
    presenter.onSendButtonClicked(inputName.getInputText(), inputEmail.getInputText(), inputCompany.getInputText());
  }

  @Override
  public void showNameValidationError() {
    // The message is built from a format resource filled with the field's own label. The email and
    // company fields use the same pattern with their own labels.
    inputName.showError(translate.fromId(R.string.required_field_suffix_format, inputName.getLabel()));
  }

  @Override
  public void showEmailValidationError() {
    inputEmail.showError(translate.fromId(R.string.required_field_suffix_format, inputEmail.getLabel()));
  }

  @Override
  public void showCompanyNameValidationError() {
    inputCompany.showError(translate.fromId(R.string.required_field_suffix_format, inputCompany.getLabel()));
  }

  @Override
  public void showLoader() {
    // The loader is anchored to the window's content view, not to a single field.
    LoaderViewManager.show(findViewById(android.R.id.content));
  }

  @Override
  public void hideLoader() {
    LoaderViewManager.hide();
  }

  @Override
  public void showRequestError() {
    // Every request failure gets the same generic message; the error itself is not shown.
    Toast.makeText(this, getString(R.string.error_api_other), Toast.LENGTH_SHORT).show();
  }
}

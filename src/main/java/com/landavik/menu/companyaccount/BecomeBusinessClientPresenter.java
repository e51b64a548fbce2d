/*
 * The presenter checks the three form texts and, when all of them pass, sends the business-account
 * request. It tells the view about field errors, loader state, failure or success. The Disposable
 * field holds the request state: empty at first, the live subscription while a request runs, and
 * disposed after stopStream. setView must be called before any click is handled, because every
 * path uses the view.
 */
package com.landavik.menu.companyaccount;

import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.legacy.validators.NameValidator;
import com.landavik.network.ClientApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import timber.log.Timber;

/**
 * Validates the form and sends the request, again after an error; the view is notified on the
 * main thread.
 */
public class BecomeBusinessClientPresenter {

  private NameValidator nameValidator;
  private EmailValidator emailValidator;
  private ClientApi clientApi;

  /**
   * This field is never null. It starts empty and is only ever replaced, never cleared.
   */
  @Nonnull
  private Disposable becomeBusinessClientDisposable;

  private BecomeBusinessClientView view;

  @Inject
  public BecomeBusinessClientPresenter(
      NameValidator nameValidator,
      EmailValidator emailValidator,
      ClientApi clientApi) {
    this.nameValidator = nameValidator;
    this.emailValidator = emailValidator;
    this.clientApi = clientApi;

    // The disposable is empty but not disposed, so the first send passes the check in
    // sendBecomeBusinessClientRequest.
    becomeBusinessClientDisposable = Disposables.empty();
  }

  public void setView(BecomeBusinessClientView view) {
    this.view = view;
  }

  public void stopStream() {
    becomeBusinessClientDisposable.dispose();
    // Swapping in an already disposed instance makes every later send skip the request.
    becomeBusinessClientDisposable = Disposables.disposed();
  }

  public void onSendButtonClicked(String name, String email, String company) {
    // All three checks run even after one fails, so every bad field is marked at once. For
    // example, a failing name and a failing email show two errors and send nothing.
    boolean hasErrors = false;

    if (!nameValidator.textIsValid(name)) {
      view.showNameValidationError();
      hasErrors = true;
    }

    if (!emailValidator.textIsValid(email)) {
      view.showEmailValidationError();
      hasErrors = true;
    }

    // The company text is checked by the same name validator.
    if (!nameValidator.textIsValid(company)) {
      view.showCompanyNameValidationError();
      hasErrors = true;
    }

    if (!hasErrors) {
      // The arguments are reordered to company, name, email to match the parameters of the send
      // method.
      sendBecomeBusinessClientRequest(company, name, email);
    }
  }

  public void sendBecomeBusinessClientRequest(String company, String name, String email) {
    // A request starts only while the held disposable is not disposed.
    if (!becomeBusinessClientDisposable.isDisposed()) {
      view.showLoader();
      // Results are moved to the main thread before the view is touched. doFinally hides the
      // loader after success, after an error or on disposal.
      becomeBusinessClientDisposable = clientApi.becomeBusinessClient(company, name, email)
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally(view::hideLoader)
          .subscribe(this::onResult, this::onBecomeBusinessClientError);
    }
  }

  private void onResult() {
    AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ENTERPRISE_SEND);
    // finish comes from the view interface, and the activity satisfies it with its own finish().
    view.finish();
  }

  private void onBecomeBusinessClientError(Throwable error) {
    Timber.d(error, "onBecomeBusinessClientError");
    view.showRequestError();
    // The failed request has disposed itself; an empty disposable lets the user send again.
    becomeBusinessClientDisposable = Disposables.empty();
  }
}

/*
 * Shows a modal asking the user to accept changed terms. The modal has a tappable link that opens
 * the terms page and a primary button that posts the acceptance through ClientApi. The credentials
 * given to newInstance are held only in memory and sent with that request. On success, the
 * delegate (if the host supplied one through attachCallback) receives them, and the dialog
 * dismisses itself. One Disposable field keeps a second request from starting while the first is
 * pending, and onStop resets it, dropping any pending reply and enabling the button again.
 */
package com.landavik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.application.AppConfig;
import com.landavik.application.UserCredentials;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.navigation.Navigator;
import com.landavik.network.ClientApi;
import com.landavik.util.Translate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

/**
 * Asks the user to accept updated terms and conditions, sends the acceptance and tells the
 * delegate. In the booking flow there is no delegate and the dialog cannot be cancelled.
 */
public class AcceptTermsAndConditionsDialog extends StandardDialogFragment implements InjectableFragment {

    /**
     * Serves both as the FragmentManager tag returned by getDialogTag and as the prefix of the
     * argument key, which makes that key specific to this class.
     */
    public static final String DIALOG_TAG = AcceptTermsAndConditionsDialog.class.getName();

    private static final String ARGUMENT_TERMS_URL = DIALOG_TAG + ".ARGUMENT_TERMS_URL";

    @Inject AppConfig appConfig;
    @Inject Translate translator;
    @Inject Navigator navigator;
    @Inject ClientApi clientApi;

    /**
     * Null unless attachCallback was handed a Delegate; onTermsAccepted and onCancel then skip the
     * call.
     */
    private Delegate delegate;

    /**
     * Credentials are not parcelable, so they are kept in a field.
     */
    private UserCredentials credentials;

    /**
     * Starts out disposed, so the first tap in acceptTerms starts a request.
     */
    private Disposable acceptDisposable = Disposables.disposed();

    /**
     * @param cancelable true in the login flows, where the user may back out and the host is a
     *                   Delegate; false where the terms must be accepted to go on.
     */
    public static AcceptTermsAndConditionsDialog newInstance(UserCredentials credentials, String termsUrl, boolean cancelable) {
        BundleBuilder builder = new BundleBuilder()
                .addHeader(R.string.terms_updated_title)
                .addSubHeader(R.string.terms_updated_message)
                .addPrimaryButton(R.string.terms_accept);
        // Without the secondary button the non-cancellable dialog has a single button, which
        // matches setCancelable(false) below.
        if (cancelable) {
            builder.addSecondaryButton(R.string.dialog_cancel);
        }
        Bundle arguments = builder.build();
        // The URL goes into the arguments bundle, so unlike the credentials it is still there
        // after the fragment is recreated.
        arguments.putString(ARGUMENT_TERMS_URL, termsUrl);
        AcceptTermsAndConditionsDialog dialog = new AcceptTermsAndConditionsDialog();
        dialog.setArguments(arguments);
        dialog.setCancelable(cancelable);
        // Set directly on the new instance; a fragment recreated by the framework has null
        // credentials, which acceptTerms handles by cancelling.
        dialog.credentials = credentials;
        return dialog;
    }

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        // Hands this fragment to the injector, which sets the four @Inject fields.
        injector.inject(this);
    }

    @Override
    protected boolean attachCallback(Object callback) {
        // Any other host type leaves delegate null; the dialog then still sends the acceptance but
        // tells no one.
        if (callback instanceof Delegate) {
            delegate = (Delegate) callback;
            return true;
        }
        return false;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole inflated layout is the click target for the terms link.
        View termsLink = inflater.inflate(R.layout.dialog_accept_terms, container, false);
        termsLink.setOnClickListener(view -> onTermsLinkClicked());
        return termsLink;
    }

    private void onTermsLinkClicked() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.TCS_TAP);
        String termsUrl = getArguments().getString(ARGUMENT_TERMS_URL);
        // StringUtils.isEmpty covers both null and "", so newInstance called with termsUrl ""
        // opens appConfig.getLegalUrl() instead.
        navigator.navigateToGenericWebview(StringUtils.isEmpty(termsUrl) ? appConfig.getLegalUrl() : termsUrl,
                translator.fromId(R.string.about_end_user_agreement));
    }

    @Override
    protected void onButtonClicked(@Nonnull View view, int index) {
        // Any other index, including the secondary Cancel button, cancels the dialog.
        if (index == PRIMARY_BUTTON_INDEX) {
            acceptTerms();
        } else {
            cancel();
        }
    }

    private void acceptTerms() {
        // Credentials are lost when the fragment is recreated; cancelling lets the host ask again.
        if (credentials == null) {
            cancel();
            return;
        }
        // A running request makes further taps no-ops.
        if (acceptDisposable.isDisposed()) {
            // The button stays disabled until onAcceptError or onStop enables it again; on success
            // the dialog dismisses instead.
            setPrimaryButtonEnabled(false);
            // Results are moved to the main thread because both callbacks touch the view, show a
            // Toast or dismiss the fragment.
            acceptDisposable = clientApi.acceptTermsAndConditions(credentials)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onTermsAccepted, this::onAcceptError);
        }
    }

    private void onTermsAccepted() {
        if (delegate != null) {
            delegate.onUserTermsAndConditionsAccepted(credentials);
        }
        // Dismisses whether or not a delegate exists, so without one acceptance simply closes the
        // dialog.
        dismiss();
    }

    private void onAcceptError(Throwable e) {
        setPrimaryButtonEnabled(true);
        // The dialog stays open with the button enabled, so the user can tap accept again.
        Toast.makeText(getContext(), getString(R.string.error_api_other), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing drops a reply that would arrive after the fragment stopped; replacing it with
        // a disposed instance lets the next tap start a new request.
        acceptDisposable.dispose();
        acceptDisposable = Disposables.disposed();
        setPrimaryButtonEnabled(true);
    }

    @Override
    protected void onCancel() {
        // Only the delegate hears of the cancel; nothing is sent to the server.
        if (delegate != null) {
            delegate.onAcceptTermsDialogCancelled();
        }
    }

    /**
     * Nothing to do on dismiss; the delegate hears only of acceptance or cancel.
     */
    @Override
    protected void onDismiss() {
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    public interface Delegate {
        void onUserTermsAndConditionsAccepted(UserCredentials credentials);

        void onAcceptTermsDialogCancelled();
    }
}

/*
 * Entry dialog that shows the email the user typed and a user-agreement link, then either opens an
 * email registration dialog or sends the user back to login. The host is accepted as Delegate
 * through attachCallback, and onViewCreated fails if none arrived. The registration dialog runs as
 * a child of this one. Its results come back through the EmailRegisterDialog.Delegate methods,
 * which forward to the host and close this dialog. accept stores the injector that
 * onAttachFragment later hands to each child.
 */
package com.landavik.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.application.AppConfig;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.error.Inform;
import com.landavik.tools.WebViewActivity;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class CreateAccountEntryDialog extends StandardDialogFragment implements InjectableFragment, EmailRegisterDialog.Delegate {
    public static final String DIALOG_TAG = CreateAccountEntryDialog.class.getName();

    /**
     * Bundle key namespaced with the class name; the email stored under it is read both for the
     * label and for the button actions.
     */
    private static final String ARGUMENT_EMAIL = DIALOG_TAG + ".ARGUMENT_EMAIL";

    private Delegate delegate;
    private FragmentInjector fragmentInjector;

    @Inject AppConfig appConfig;

    public static CreateAccountEntryDialog newInstance(String email) {
        Bundle arguments = new BundleBuilder()
                .addPositiveButton(R.string.create_account_description_title)
                .addNeutralButton(R.string.back)
                .build();
        arguments.putString(ARGUMENT_EMAIL, email);
        CreateAccountEntryDialog dialog = new CreateAccountEntryDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        // Kept so child fragments attached later can be injected with the same injector.
        this.fragmentInjector = fragmentInjector;
        fragmentInjector.inject(this);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // The child is injected before the base attach runs, and
        // EmailRegisterDialog.attachCallbacks registers this dialog so the registration child
        // reports back here.
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);
        super.onAttachFragment(childFragment);

        EmailRegisterDialog.attachCallbacks(childFragment, this);
    }

    @Override
    protected boolean attachCallback(Object callback) {
        // Only a Delegate is taken; true reports the callback was claimed, false leaves it
        // unassigned.
        if (callback instanceof Delegate) {
            delegate = (Delegate) callback;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void onButtonClicked(@Nonnull View clickedView, int index) {
        // Index 0 tracks the event, shows the registration dialog as a child and only hides this
        // dialog, because dismissing it would also tear down its child fragments; hide-animation
        // errors are ignored. Index 1 hands the email to the host for login and dismisses. Other
        // indices do nothing.
        String emailAddress = getArguments().getString(ARGUMENT_EMAIL);
        if (index == 0) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_EMAIL_CREATE);

            EmailRegisterDialog.newInstance(emailAddress).show(getChildFragmentManager(), EmailRegisterDialog.DIALOG_TAG);
            hideWithAnimation().subscribe(Inform::noOp, Inform::ignoreError);
        } else if (index == 1) {
            delegate.navigateToLogin(emailAddress);
            dismiss();
        }
    }

    @Override
    protected void onCancel() {
        // Notifies the host only; nothing here dismisses.
        delegate.onSignupCancelled();
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_entry_create_account, container, false);
    }

    @BindView(R.id.labelEmail) TextView labelEmail;
    @BindView(R.id.labelUserAgreement) TextView labelUserAgreement;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fails fast when no host implementing Delegate was attached before the view was created.
        if (delegate == null) throw new IllegalStateException("Delegate cannot be null!");

        labelEmail.setText(getArguments().getString(ARGUMENT_EMAIL));

        labelUserAgreement.setOnClickListener(clickedView -> onUserAgreementClicked());

        setUserAgreementText();
    }

    private void setUserAgreementText() {
        String appName = getString(R.string.app_name);
        String legalReadString = getString(R.string.legal_read, appName);

        TypefaceSpan regularSpan = new TypefaceSpan("sans-serif-medium");

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(legalReadString);
        // The span runs from the first occurrence of the app name to the end of the sentence: for
        // text "By continuing you accept the App terms" and name "App", the medium typeface covers
        // "App terms". If the name were absent, indexOf gives -1 and setSpan throws.
        builder.setSpan(regularSpan, legalReadString.indexOf(appName), legalReadString.length(), 0);
        labelUserAgreement.setText(builder);
    }

    public void onUserAgreementClicked() {
        String title = getString(R.string.about_end_user_agreement);
        // Opens the legal URL from AppConfig in WebViewActivity, titled with the
        // end-user-agreement string.
        String url = appConfig.getLegalUrl();

        Intent intent = WebViewActivity.getLaunchIntent(getContext(), url, title);
        getContext().startActivity(intent);
    }

    /**
     * Each callback from the registration child is forwarded to the host, then this hidden dialog
     * is dismissed so it does not linger.
     */
    @Override
    public void onUserLoggedIn() {
        delegate.onUserEmailLogin();
        dismiss();
    }

    @Override
    public void navigateToLogin(String email) {
        delegate.navigateToLogin(email);
        dismiss();
    }

    @Override
    public void onSignupCancelled() {
        delegate.onSignupCancelled();
        dismiss();
    }

    @Override
    protected void onDismiss() {
    }

    /**
     * Implemented by the host that shows this dialog; every outcome of the dialog ends in one of
     * these calls.
     */
    public interface Delegate {
        void navigateToLogin(String email);
        void onUserEmailLogin();
        void onSignupCancelled();
    }
}

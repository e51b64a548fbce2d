/*
 * Shows the sign-up choices and routes each tap. Email opens CreateAccountFragment on the back
 * stack, Facebook and Google first open SocialTermsDialog, sign-in swaps to
 * SelectSignInMethodFragment, and skip starts booking. The client config, read once when the view
 * is created, decides whether the social buttons and skip appear. The voucher-flow argument sets
 * the title and the voucher text. The terms dialog reports back through
 * SocialTermsDialog.Delegate: onCreateAccountSuccess leads to RegisterUserDetailsFragment and
 * startAddVoucherFlow leads to AddVoucherFragment.
 */
package com.landavik.login.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.navigation.Navigator;
import com.landavik.user.ClientConfigEntity;
import com.landavik.util.Translate;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * First screen of the registration flow: sign up with email, Facebook or Google, go to sign-in,
 * or skip when the app can be used without an account.
 */
public class InitiazeUserRegistrationFragment extends Fragment implements InjectableFragment, SocialTermsDialog.Delegate {

    /**
     * The full class name, used as the back stack name and as the prefix of the argument key.
     */
    public static final String FRAGMENT_TAG = InitiazeUserRegistrationFragment.class.getName();

    private static final String ARGUMENT_VOUCHER_FLOW = FRAGMENT_TAG + ".ARGUMENT_VOUCHER_FLOW";

    @Inject
    Translate translate;
    @Inject
    Navigator navigator;
    @Inject
    ClientConfigUseCase clientConfigUseCase;

    @BindView(R.id.enter_email_button)
    TextView emailButton;
    @BindView(R.id.login_facebook_btn)
    Button facebookButton;
    @BindView(R.id.login_google_btn)
    Button googleButton;
    @BindView(R.id.sign_in)
    TextView signIn;
    @BindView(R.id.skip)
    TextView skip;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.voucher_message)
    TextView voucherMessage;

    private FragmentInjector fragmentInjector;

    /**
     * Instances must be made here, because onViewCreated reads the arguments without a null check.
     */
    public static InitiazeUserRegistrationFragment newIntance(boolean voucherFlow) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARGUMENT_VOUCHER_FLOW, voucherFlow);
        InitiazeUserRegistrationFragment fragment = new InitiazeUserRegistrationFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The injector is kept for child dialogs. The injected fields are first used in onViewCreated.
     */
    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        this.fragmentInjector = injector;
        injector.inject(this);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Child dialogs get the same injector, and a SocialTermsDialog gets this fragment as its
        // delegate.
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);
        super.onAttachFragment(childFragment);
        SocialTermsDialog.attachCallbacks(childFragment, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_initiaze_user_registration, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SIGNUP_OPEN);

        // The false default covers only a missing key. A fragment created without arguments is not
        // covered.
        boolean voucherFlow = getArguments().getBoolean(ARGUMENT_VOUCHER_FLOW, false);
        // Example: with the flag true the title comes from registration_voucher_title and the
        // voucher message is shown. With false the no-account title is used and the message is
        // gone.
        title.setText(translate.fromId(voucherFlow ? R.string.registration_voucher_title : R.string.fullscreen_no_account_title));
        voucherMessage.setVisibility(voucherFlow ? View.VISIBLE : View.GONE);

        // The config is read once per view, so a later change to it does not update the buttons
        // that are already shown.
        ClientConfigEntity clientConfig = clientConfigUseCase.getClientConfig();
        facebookButton.setVisibility(clientConfig.isFacebookSignInEnabled() ? View.VISIBLE : View.GONE);
        googleButton.setVisibility(clientConfig.isGoogleSignInEnabled() ? View.VISIBLE : View.GONE);
        // Without anonymous accounts the app cannot be used before signing up.
        skip.setVisibility(clientConfig.isAnonymousAccountsEnabled() ? View.VISIBLE : View.GONE);

        // Kept on the back stack under FRAGMENT_TAG, so back from account creation returns here.
        emailButton.setOnClickListener(v -> {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SIGNUP_TAP_EMAIL);
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_component, CreateAccountFragment.newInstance())
                    .addToBackStack(FRAGMENT_TAG)
                    .commit();
        });
        facebookButton.setOnClickListener(v -> {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SIGNUP_TAP_FB);
            // The terms dialog opens as a child, so onAttachFragment injects it and links it back
            // to this fragment.
            SocialTermsDialog.newInstance(SocialTermsDialog.LoginType.FACEBOOK)
                    .show(getChildFragmentManager(), SocialTermsDialog.DIALOG_TAG);
        });
        googleButton.setOnClickListener(v -> {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SIGNUP_TAP_GOOGLE);
            SocialTermsDialog.newInstance(SocialTermsDialog.LoginType.GOOGLE)
                    .show(getChildFragmentManager(), SocialTermsDialog.DIALOG_TAG);
        });
        signIn.setOnClickListener(v -> {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SIGNUP_TAP_SIGNIN);
            // Sign-in and this screen replace each other without a back stack entry.
            getFragmentManager().beginTransaction().replace(R.id.fragment_component, new SelectSignInMethodFragment()).commit();
        });
        // The host must be a UserRegistrationActivity, or the cast throws.
        skip.setOnClickListener(v -> ((UserRegistrationActivity) getActivity()).startBookingFlow(false));
    }

    @Override
    public void onCreateAccountSuccess(String email) {
        // Added without a back stack entry, so back from phone verification does not return to the
        // sign-up choices.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_component, RegisterUserDetailsFragment.newInstanceVerifyPhoneNumber(email))
                .commit();
    }

    @Override
    public void startAddVoucherFlow() {
        // The whole back stack is cleared first, so back from the voucher step cannot lead into
        // the sign-up screens.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_component, AddVoucherFragment.newInstance(true), AddVoucherFragment.FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void didAcceptTermsAndConditions() {
        // Not used: the email button of SocialTermsDialog is hidden for social logins.
    }

    @Override
    public void onDialogDismissed() {
        // Not used
    }
}

/*
 * Shows the sign-in choices and routes each one. Email sign-in replaces the container and can be
 * backed out of, sign-up replaces it with no back-stack entry, and Facebook or Google first open a
 * SocialTermsDialog as a child fragment. As that dialog's delegate, this fragment moves on to
 * phone verification after an account is created, or clears the back stack and opens voucher
 * entry. The injector received in accept is kept so that child fragments, such as the dialog, are
 * injected when they attach.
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
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;

import javax.annotation.Nonnull;

public class SelectSignInMethodFragment extends Fragment implements SocialTermsDialog.Delegate, InjectableFragment {

    /**
     * Used as the back-stack entry name when the email sign-in screen is pushed.
     */
    public static final String DIALOG_TAG = RegisterUserDetailsFragment.class.getName();
    @BindView(R.id.enter_email_button)
    TextView emailButton;

    @BindView(R.id.login_facebook_btn)
    Button facebookButton;

    @BindView(R.id.login_google_btn)
    Button googleButton;

    @BindView(R.id.sign_up)
    TextView signUpButton;

    private FragmentInjector fragmentInjector;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_sign_in_method, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emailButton.setOnClickListener(v -> {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_TAP_EMAIL);
            // Added to the back stack, so pressing back returns to this screen.
            getFragmentManager().beginTransaction().replace(R.id.fragment_component,
                  EmailSignInFragment.newInstance()).addToBackStack(DIALOG_TAG).commit();
        });

        facebookButton.setOnClickListener(v -> {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_TAP_FB);
            // Shown in the child fragment manager so onAttachFragment can inject the dialog and
            // attach this fragment as its delegate.
            SocialTermsDialog.newInstance(SocialTermsDialog.LoginType.FACEBOOK)
                        .show(getChildFragmentManager(), SocialTermsDialog.DIALOG_TAG);
        });

        googleButton.setOnClickListener(v -> {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_TAP_GOOGLE);
            SocialTermsDialog.newInstance(SocialTermsDialog.LoginType.GOOGLE)
                    .show(getChildFragmentManager(), SocialTermsDialog.DIALOG_TAG);
        });

        signUpButton.setOnClickListener(v ->
        {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_TAP_SIGNUP);
            // No back-stack entry is added here, unlike the email path.
            getFragmentManager().beginTransaction().replace(R.id.fragment_component, InitiazeUserRegistrationFragment.newIntance(false)).commit();
        });
    }

    @Override
    public void onCreateAccountSuccess(String phoneNumber) {
        // Replaces this screen with the details screen, set up to verify the given phone number.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_component,
                        RegisterUserDetailsFragment.newInstanceVerifyPhoneNumber(phoneNumber))
                .commit();
    }

    @Override
    public void startAddVoucherFlow() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry before the voucher
        // screen is put in place.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_component, AddVoucherFragment.newInstance(true),
                        AddVoucherFragment.FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void didAcceptTermsAndConditions() {
        // Not used
    }

    @Override
    public void onDialogDismissed() {
        // Not used
    }

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        fragmentInjector.inject(this);
        // Kept for onAttachFragment, which passes it to each child fragment as it attaches.
        this.fragmentInjector = fragmentInjector;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // The child is injected before the superclass hook runs and before the social-terms
        // callbacks are attached.
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);
        super.onAttachFragment(childFragment);
        SocialTermsDialog.attachCallbacks(childFragment, this);
    }
}

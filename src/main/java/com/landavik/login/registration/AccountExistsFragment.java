/*
 * Registration screen shown for an email that already has an account, offering a way back or on to
 * email sign-in. The email arrives in the fragment arguments and is handed unchanged to
 * EmailSignInFragment when Sign in is tapped. Opening the screen, confirming and backing out each
 * send their own analytics event.
 */
package com.landavik.login.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;

public class AccountExistsFragment extends Fragment implements UserRegistrationActivity.HandleOnBackPressed {

    public static final String DIALOG_TAG = AccountExistsFragment.class.getName();
    /**
     * The class-name prefix keeps this key distinct from other extras in the same bundle.
     */
    private static final String ARGUMENT_EMAIL = DIALOG_TAG + ".ARGUMENT_EMAIL";

    @BindView(R.id.backButton)
    ImageView back;

    @BindView(R.id.sign_in)
    Button signIn;

    public static AccountExistsFragment newInstance(String email) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_EMAIL, email);
        AccountExistsFragment accountExistsFragment = new AccountExistsFragment();
        accountExistsFragment.setArguments(bundle);
        return accountExistsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_information, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ACCOUNT_EXISTS_OPEN);
        // Hands the tap to the activity's back handling instead of popping here; nothing happens
        // once the fragment is detached.
        back.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // Read once when the view is created, so every Sign in tap sends the same address.
        String argumentEmail = getArgumentEmail();
        signIn.setOnClickListener(v -> {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ACCOUNT_EXISTS_CONFIRM);
            if (getFragmentManager() != null) {
                // The sign-in screen replaces this one in fragment_component and the transaction
                // joins the back stack under DIALOG_TAG, so Back returns here.
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_component, EmailSignInFragment.newInstance(argumentEmail))
                        .addToBackStack(DIALOG_TAG)
                        .commit();
            }
        });
    }

    private String getArgumentEmail() {
        if (getArguments() != null) {
            // Returns an empty string when either the arguments or the key are missing.
            return getArguments().getString(ARGUMENT_EMAIL, "");
        }
        return "";
    }

    @Override
    public boolean shouldPopFragment() {
        // Records the cancel event on every back press routed to this fragment.
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ACCOUNT_EXISTS_CANCEL);
        return true;
    }
}

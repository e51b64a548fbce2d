/*
 * Renders the about screen as a preference list loaded from an XML resource and acts as the
 * passive view for AboutAppPresenter. Creation inflates the preferences, hides the contact and
 * business entries and disables the network-dependent ones; the presenter then reveals and fills
 * what the client configuration allows. Clicks and toggles are forwarded to the presenter, which
 * calls back through the AboutAppView methods, and connectivity updates from the presenter switch
 * entries on or off.
 */
package com.landavik.menu.about;

import android.os.Bundle;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.landavik.R;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.util.Translate;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class AboutAppPreferenceFragment extends PreferenceFragmentCompat
        implements AboutAppView, InjectableFragment {

    public static final String FRAGMENT_TAG = AboutAppPreferenceFragment.class.getName();

    /**
     * Both fields must be injected through accept before onCreate runs, because onCreate uses the
     * presenter at once.
     */
    @Inject
    AboutAppPresenter presenter;
    @Inject
    Translate translator;

    private Preference mailCompany;
    private Preference callCustomerSupport;
    private Preference businessClientPreference;
    private Preference appVersionPreference;
    private CheckBoxPreference pushNotificationsPreference;
    private CheckBoxPreference smsNotificationsPreference;
    private PreferenceCategory contactPreferenceCategory;
    private Preference userAgreementPreference;

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs onCreatePreferences, so the preference fields are set before the
        // presenter starts calling the view methods below; moving the presenter calls above this
        // line would reach null fields.
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.about_the_app);
        presenter.setView(this);
        presenter.buildPreferenceView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter disposes any earlier subscription before registering, so the call made
        // during onCreate and this one leave only one live subscription.
        presenter.registerConnectivityChangedDisposable();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences_about_app);
        contactPreferenceCategory = findPreference(getString(R.string.key_preference_category_contact));
        callCustomerSupport = findPreference(getString(R.string.key_preference_call_support));
        // The contact and business entries start hidden and become visible only through the show
        // methods, when the client configuration has a value for them.
        callCustomerSupport.setVisible(false);
        mailCompany = findPreference(getString(R.string.key_preference_mail_support));
        mailCompany.setVisible(false);
        businessClientPreference = findPreference(getString(R.string.key_preference_become_business_client));
        businessClientPreference.setVisible(false);

        pushNotificationsPreference = findPreference(getString(R.string.key_preference_push_notifications));
        // The push, SMS and user agreement entries start disabled and are enabled only once the
        // presenter receives an available connectivity status.
        pushNotificationsPreference.setEnabled(false);
        pushNotificationsPreference.setOnPreferenceChangeListener((preference, newValue) -> {
            // Returning true lets the checkbox keep its new state; the value is a Boolean because
            // this is a CheckBoxPreference.
            presenter.onPushNotificationPreferenceChanged((Boolean) newValue);
            return true;
        });
        smsNotificationsPreference = findPreference(getString(R.string.key_preference_sms_messages));
        smsNotificationsPreference.setEnabled(false);
        smsNotificationsPreference.setOnPreferenceChangeListener((preference, newValue) -> {
            presenter.onSMSNotificationPreferenceChanged((Boolean) newValue);
            return true;
        });
        smsNotificationsPreference.setVisible(false);
        final Preference licensesPreference = findPreference(getString(R.string.key_preference_licenses));
        licensesPreference.setOnPreferenceClickListener(preference -> {
            presenter.onLicensesClicked();
            return true;
        });

        userAgreementPreference = findPreference(getString(R.string.key_preference_user_agreement));
        userAgreementPreference.setEnabled(false);
        userAgreementPreference.setOnPreferenceClickListener(preference -> {
            presenter.onUserAgreementClicked();
            return true;
        });
        appVersionPreference = findPreference(getString(R.string.key_preference_app_version));
        appVersionPreference.setOnPreferenceClickListener(preference -> {
            // getContext is read at click time, while the fragment is attached, so the presenter
            // can reach the clipboard service.
            presenter.onVersionClicked(getContext());
            return true;
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    public void showCallSupportPreference(String phoneNumber) {
        // The click listener captures the number given here, so a later call replaces the listener
        // and uses the new number.
        callCustomerSupport.setOnPreferenceClickListener(preference -> {
            presenter.onCallCustomerService(phoneNumber);
            return true;
        });
        callCustomerSupport.setVisible(true);
    }

    public void showMailCompanyPreference(String emailAddress, String companyName) {
        mailCompany.setTitle(translator.fromId(R.string.about_email_format, companyName));
        mailCompany.setOnPreferenceClickListener(preference -> {
            presenter.onMailClicked(emailAddress);
            return true;
        });
        mailCompany.setVisible(true);
    }

    public void setPushNotificationsIsChecked(boolean isChecked) {
        pushNotificationsPreference.setChecked(isChecked);
    }

    public void setSMSNotificationsIsChecked(boolean isChecked) {
        smsNotificationsPreference.setChecked(isChecked);
    }

    public void setVersionName(String version) {
        appVersionPreference.setTitle(version);
    }

    public void setBecomeBusinessClientEnabled(boolean shouldEnable) {
        businessClientPreference.setEnabled(shouldEnable);
    }

    public void setPushNotificationsEnabled(boolean shouldEnable) {
        pushNotificationsPreference.setEnabled(shouldEnable);
    }

    public void setSMSNotificationsEnabled(boolean shouldEnable) {
        smsNotificationsPreference.setEnabled(shouldEnable);
    }

    public void setTermsOfServiceEnabled(boolean shouldEnable) {
        userAgreementPreference.setEnabled(shouldEnable);
    }

    public void showRequestEnterpriseAccount() {
        businessClientPreference.setVisible(true);
        // The enabled state of this entry is driven separately by setBecomeBusinessClientEnabled
        // when connectivity changes.
        businessClientPreference.setOnPreferenceClickListener(preference -> {
            presenter.onBecomeBusinessClientClicked();
            return true;
        });
    }

    public void hideContactSection() {
        // Hides the whole category, including any child that a show method made visible.
        contactPreferenceCategory.setVisible(false);
    }

    public void trackTermsOfServiceScreen() {
        getActivity();
    }
}

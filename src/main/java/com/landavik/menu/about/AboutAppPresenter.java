/*
 * Drives the about screen from the client configuration and the active user. It tells the view
 * which contact entries to show, what the version title is and which notification boxes are
 * checked, and it enables the network-dependent entries only while connectivity is available. The
 * view must be attached with setView before buildPreferenceView runs, because that method and the
 * connectivity callback call it directly. User actions are logged to analytics and then routed to
 * the navigator or to a user update, and onStop requests a server update and ends the connectivity
 * subscription.
 */
package com.landavik.menu.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.application.AppConfig;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.error.Inform;
import com.landavik.navigation.Navigator;
import com.landavik.user.ClientConfigEntity;
import com.landavik.user.UserEntity;
import com.landavik.user.UserUseCase;
import com.landavik.util.ConnectivityHelper;
import com.landavik.util.ConnectivityHelper.ConnectivityStatus;
import com.landavik.util.StringUtil;
import com.landavik.util.Translate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class AboutAppPresenter {
    private final UserUseCase userUseCase;
    private final ClientConfigUseCase clientConfigUseCase;
    private final Navigator navigator;
    private final Translate translator;
    private final AppConfig appConfig;
    private final Context application;
    private AboutAppView view;
    /**
     * Starts as an already disposed handle, so the first registration and onStop can call dispose
     * without a null check.
     */
    private Disposable connectivityChangedDisposable = Disposables.disposed();

    @Inject
    public AboutAppPresenter(@Nonnull UserUseCase userUseCase,
                             @Nonnull AppConfig appConfig,
                             @Nonnull ClientConfigUseCase clientConfigUseCase,
                             @Nonnull Navigator navigator,
                             @Nonnull Translate translator,
                             @Nonnull Context application) {
        this.userUseCase = userUseCase;
        this.appConfig = appConfig;
        this.clientConfigUseCase = clientConfigUseCase;
        this.navigator = navigator;
        this.translator = translator;
        this.application = application;
    }

    public void setView(AboutAppView view) {
        this.view = view;
    }

    public void onStop() {
        // A server user update is requested on every stop, after any toggles made through
        // updateActiveUser while the screen was shown.
        userUseCase.postServerUserUpdate();
        connectivityChangedDisposable.dispose();
    }

    public void buildPreferenceView() {
        final ClientConfigEntity clientConfig = clientConfigUseCase.getClientConfig();

        final boolean isContactPhoneEnabled = !StringUtil.isEmpty(clientConfig.getContactPhone());
        final boolean isContactEmailEnabled = !StringUtil.isEmpty(clientConfig.getContactEmail());
        final boolean isContactEnterpriseEnabled = clientConfig.getRequestEnterpriseAccountEnabled();

        // The contact category is hidden only when all three sources are missing; for example, an
        // empty phone, a set email and enterprise turned off show just the mail entry.
        if (!isContactPhoneEnabled && !isContactEmailEnabled && !isContactEnterpriseEnabled) {
            view.hideContactSection();
        } else {
            if (isContactPhoneEnabled) {
                view.showCallSupportPreference(clientConfig.getContactPhone());
            }
            if (isContactEmailEnabled) {
                view.showMailCompanyPreference(clientConfig.getContactEmail(),
                        translator.fromId(R.string.app_name));
            }
            if (isContactEnterpriseEnabled) {
                view.showRequestEnterpriseAccount();
            }
        }

        // The version title comes from a literal formatted into about_version_format, not from the
        // installed package.
        view.setVersionName(translator.fromId(R.string.about_version_format, "3.11.3"));

        fetchUserNotificationsPreference();
        registerConnectivityChangedDisposable();
    }

    protected void fetchUserNotificationsPreference() {
        final UserEntity userEntity = userUseCase.getActiveUser();
        view.setPushNotificationsIsChecked(userEntity.getWantPushNotification());
        view.setSMSNotificationsIsChecked(userEntity.getWantSMSNotification());
    }

    protected void registerConnectivityChangedDisposable() {
        // Disposing first makes a repeated registration replace the subscription instead of adding
        // one, so each status update reaches the view once.
        connectivityChangedDisposable.dispose();
        connectivityChangedDisposable = ConnectivityHelper.getInstance()
                .getConnectivityStatusStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectivityStatusUpdated, Inform::noOp);
    }

    protected void onConnectivityStatusUpdated(ConnectivityStatus connectivityStatus) {
        if (connectivityStatus.equals(ConnectivityStatus.AVAILABLE)) {
            view.setBecomeBusinessClientEnabled(true);
            view.setPushNotificationsEnabled(true);
            view.setSMSNotificationsEnabled(true);
            view.setTermsOfServiceEnabled(true);
        } else if (connectivityStatus.equals(ConnectivityStatus.LOST)) {
            view.setBecomeBusinessClientEnabled(false);
            view.setPushNotificationsEnabled(false);
            view.setSMSNotificationsEnabled(false);
            view.setTermsOfServiceEnabled(false);
        }
    }

    public void onCallCustomerService(String phoneNumber) {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ABOUT_CALL);
        navigator.navigateToPhoneDialer(phoneNumber);
    }

    public void onMailClicked(String emailAddress) {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ABOUT_EMAIL);
        navigator.navigateToMailClient(emailAddress, null, null);
    }

    public void onBecomeBusinessClientClicked() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ENTERPRISE_TAP);
        navigator.navigateToBecomeBusinessClient();
    }

    public void onPushNotificationPreferenceChanged(boolean isPushNotificationsEnabled) {
        if (isPushNotificationsEnabled) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ACTIVATE_PUSH);
        } else {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.DEACTIVATE_PUSH);
        }
        // The lambda receives the active user from updateActiveUser and sets only the push flag,
        // leaving the SMS flag as it was.
        userUseCase.updateActiveUser(userEntity -> userEntity.setWantPushNotification(isPushNotificationsEnabled));
    }

    public void onSMSNotificationPreferenceChanged(boolean isSMSNotificationsEnabled) {
        if (isSMSNotificationsEnabled) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ACTIVATE_SMS);
        } else {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.DEACTIVATE_SMS);
        }
        userUseCase.updateActiveUser(userEntity -> userEntity.setWantSMSNotification(isSMSNotificationsEnabled));
    }

    public void onLicensesClicked() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LICENSES_TAP);
        navigator.navigateToLicensesList();
    }

    public void onUserAgreementClicked() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.TCS_TAP);
        view.trackTermsOfServiceScreen();
        final String title = translator.fromId(R.string.about_end_user_agreement);
        final String url = appConfig.getLegalUrl();
        // The title is localized, while the URL comes from the app configuration.
        navigator.navigateToGenericWebview(url, title);
    }

    public void onVersionClicked(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A fixed literal is copied here, not the title shown in the view; the clip has no label,
        // and the same text appears in a long toast.
        final String versionNameAndHash = "3.11.3-0-gaba3b4c0f";
        ClipData clip = ClipData.newPlainText(null, versionNameAndHash);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, versionNameAndHash, Toast.LENGTH_LONG).show();
    }
}

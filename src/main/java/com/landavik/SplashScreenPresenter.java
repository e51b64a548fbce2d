/*
 * Drives the splash screen: start() shows the loader, clears the cached accepted-terms state,
 * parses the launch intent for a preset booking and a voucher code, and fetches the client config
 * remotely once parsing completes. The fetched config, or the locally held one when the fetch
 * fails, decides whether a user is set up, whether the app is outdated, whether a voucher is
 * redeemed, and whether the view goes to registration, onboarding or the main screen. The
 * bookingData, voucherCode and userSetupFailed fields carry state between these steps. The view
 * starts as a do-nothing view until start() replaces it. Dialog callbacks open the store page for
 * the outdated-version dialog and close the app on any dismissal.
 */
package com.landavik;

import android.content.DialogInterface;
import android.content.Intent;

import com.landavik.application.AppRepository;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.PresetBookingData;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.deeplink.DeeplinkEventHandler;
import com.landavik.onboarding.OnboardingUseCase;
import com.landavik.user.ClientConfigEntity;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.Voucher;
import com.landavik.vouchers.usecase.VoucherUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

public class SplashScreenPresenter implements BaseDialogFragment.GenericDialogCallback {

    /**
     * Do-nothing View held until start() assigns a real one, so view calls made before then have
     * no effect.
     */
    private static final View EMPTY_VIEW = new View() {
        @Override
        public void closeApplication() {

        }

        @Override
        public void startMainActivity(@Nullable PresetBookingData bookingData) {

        }

        @Override
        public void startOnboardingActivity(@Nullable PresetBookingData bookingData) {

        }

        @Override
        public void startRegistrationActivity(@Nullable PresetBookingData presetBookingData, @Nullable String voucherCode) {

        }

        @Override
        public void showConnectionProblemDialog() {

        }

        @Override
        public void hideLoader() {

        }

        @Override
        public void showLoader() {

        }

        @Override
        public void showOutdatedAppVersionDialog() {

        }

        @Override
        public void startApplicationPlayStorePage() {

        }

        @Override
        public void showVoucherAddedAnimation() {

        }
    };
    @Inject
    OnboardingUseCase onboardingUseCase;
    @Inject
    UserUseCase userUseCase;
    @Inject
    AppRepository appRepository;
    @Inject
    ClientConfigUseCase clientConfigUseCase;
    @Inject
    VoucherUseCase voucherUseCase;

    /**
     * Preset booking taken from a deep link; reset to null at each start() and handed to whichever
     * screen is launched next.
     */
    @Nullable
    private PresetBookingData bookingData;

    /**
     * Starts as an already-disposed Disposable so the isDisposed() check in
     * sendGetClientConfigRequest lets the first request through; while a subscription is live,
     * later calls skip the request.
     */
    @Nonnull
    private Disposable clientConfigDisposable = Disposables.disposed();

    /**
     * Same disposed-sentinel scheme as clientConfigDisposable, gating the request in
     * assignVoucherToUser.
     */
    private Disposable addVoucherDisposable = Disposables.disposed();

    /**
     * Set by ensureUserExists() when no user could be set up, so the caller stops routing.
     */
    private boolean userSetupFailed;

    /**
     * Voucher code from a deep link; when non-null it takes precedence over normal routing once
     * the app version check passes.
     */
    @Nullable
    private String voucherCode;
    @Nonnull
    private View view = EMPTY_VIEW;
    @Inject
    public SplashScreenPresenter() {
    }

    /**
     * Routing decisions read bookingData and voucherCode, which the parse callbacks fill, and the
     * config request is started only from onDeeplinkParseComplete.
     */
    public void start(@Nonnull View view, Intent intent) {
        this.view = view;

        this.view.showLoader();

        clearAcceptedUserTermsCache();

        // Cleared so a booking from an earlier launch is not reused when the new intent carries
        // none.
        bookingData = null;

        DeeplinkEventHandler.parseIntent(intent, new DeeplinkEventHandler.EventCallback() {

            @Override
            public void onDeeplinkCreateBooking(@Nonnull PresetBookingData bookingData) {
                SplashScreenPresenter.this.bookingData = bookingData;
            }

            @Override
            public void onDeeplinkParseComplete(boolean success) {
                // Runs whatever the value of success, so a failed parse still continues to the
                // config fetch.
                sendGetClientConfigRequest();
            }


            @Override
            public void deepLinkVoucherCode(String voucherCode) {
                SplashScreenPresenter.this.voucherCode = voucherCode;
            }
        });

    }

    /**
     * Hides the loader and disposes the config subscription, so its success and error handlers no
     * longer run after the screen stops.
     */
    public void stop() {
        view.hideLoader();

        unsubscribe();
    }

    private void unsubscribe() {
        clientConfigDisposable.dispose();
        // Reassigning to the shared disposed instance drops the reference to the old subscription
        // while keeping isDisposed() true for the next request.
        clientConfigDisposable = Disposables.disposed();
    }

    private void clearAcceptedUserTermsCache() {
        appRepository.clearAcceptedUserTermsCache();
    }

    /**
     * Only the anonymous branch reports failure, and only when the lookup, migration and creation
     * all fail; the caller then stops routing.
     */
    private void ensureUserExists(ClientConfigEntity clientConfig) {
        // Reset first so a failure from an earlier call does not stop routing this time.
        userSetupFailed = false;
        // Anonymous mode: an existing anonymous user, a migrated serialized user or a newly
        // created one is enough; each step runs only if the previous one returned false.
        if (clientConfig.isAnonymousAccountsEnabled()) {
            if (!userUseCase.hasAnonymousUser()) {
                if (!userUseCase.attemptSerializedUserMigration()) {
                    if (!userUseCase.createAnonymousUser()) {
                        userSetupFailed = true;
                        view.showConnectionProblemDialog();
                        view.hideLoader();
                        return;
                    }
                }
            }
        } else {
            // Registered mode: a missing registered user triggers a migration attempt whose result
            // is ignored here; callers check hasRegisteredUser() again to choose registration.
            if (!userUseCase.hasRegisteredUser()) {
                userUseCase.attemptSerializedRegisteredUserMigration();
            }
        }
    }

    private void sendGetClientConfigRequest() {
        if (clientConfigDisposable.isDisposed()) {
            // Results are observed on the main thread because both handlers call into the view.
            clientConfigDisposable = clientConfigUseCase.fetchClientConfigRemote()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onGetClientConfigSuccess, this::onGetClientConfigError);
        }

    }

    /**
     * Example: anonymous accounts enabled, app current, voucherCode null gives ensureUserExists
     * then onClientConfigUpdated. With anonymous accounts disabled and still no registered user
     * after migration, registration opens instead. A non-null voucherCode wins over both once the
     * version check passes.
     */
    private void onGetClientConfigSuccess(ClientConfigEntity clientConfig) {
        if (clientConfig != null) {
            ensureUserExists(clientConfig);
            if (userSetupFailed) {
                return;
            }
        }

        // A null config skips user setup and goes to the error handler, which falls back to the
        // locally held config.
        if (clientConfig == null) {
            onGetClientConfigError(new IllegalStateException("Client config was null!"));
        } else if (clientConfig.isAppVersionOutdated()) {
            view.showOutdatedAppVersionDialog();
        } else if(voucherCode != null) {
            handleVoucherFlow();
        } else {
            if (clientConfig.isAnonymousAccountsEnabled()) {
                onClientConfigUpdated();
            } else {
                if (!userUseCase.hasRegisteredUser()) {
                    view.startRegistrationActivity(bookingData, voucherCode);
                } else {
                    onClientConfigUpdated();
                }
            }
        }
    }

    /**
     * A logged-in user gets the voucher added directly; otherwise registration opens carrying the
     * code and booking.
     */
    private void handleVoucherFlow() {
        if(userUseCase.isLoggedIn()) {
            assignVoucherToUser();
        } else {
            view.startRegistrationActivity(bookingData, voucherCode);
        }
    }

    private void assignVoucherToUser() {
        if(addVoucherDisposable.isDisposed()) {
            addVoucherDisposable = voucherUseCase.addVoucherCode(voucherCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAddVoucherSuccess, this::onAddVoucherError);
        }
    }

    /**
     * A failed voucher add does not stop the launch: routing continues as if there were no
     * voucher.
     */
    private void onAddVoucherError(Throwable t) {
        onClientConfigUpdated();
    }

    private void onAddVoucherSuccess(Voucher voucher) {
        view.showVoucherAddedAnimation();
    }

    /**
     * Falls back to the locally held config; with none, the connection dialog is the only outcome.
     * With one, it routes on accounts mode and registration alone, without the outdated-version or
     * voucher checks of the success path.
     */
    private void onGetClientConfigError(Throwable error) {
        ClientConfigEntity clientConfig = clientConfigUseCase.getClientConfig();

        if (clientConfig == null) {
            view.showConnectionProblemDialog();
        } else {
            ensureUserExists(clientConfig);
            if (userSetupFailed) {
                return;
            }

            if (clientConfig.isAnonymousAccountsEnabled()) {
                onClientConfigUpdated();
            } else {
                if (!userUseCase.hasRegisteredUser()) {
                    view.startRegistrationActivity(bookingData, voucherCode);
                } else {
                    onClientConfigUpdated();
                }
            }
        }
    }

    /**
     * Onboarding takes precedence over the main screen; the loader is hidden only on the
     * onboarding path.
     */
    public void onClientConfigUpdated() {
        if (onboardingUseCase.shouldShowOnboarding()) {
            view.startOnboardingActivity(bookingData);
            view.hideLoader();
        } else {
            view.startMainActivity(bookingData);
        }
    }

    @Override
    public void onGenericDialogButtonClicked(@Nonnull String dialogTag, @Nonnull android.view.View widget, int buttonType) {
        // Only the positive button of the outdated-version dialog acts; other tags and buttons
        // fall through with no effect.
        switch (dialogTag) {
            case "DIALOG_TAG_OUTDATED_VERSION_ERROR":
                if (buttonType == DialogInterface.BUTTON_POSITIVE) {
                    view.startApplicationPlayStorePage();
                }
                break;
        }
    }

    @Override
    public void onGenericDialogDismissed(@Nonnull String dialogTag) {
        // Dismissal of any dialog, whatever its tag, closes the app.
        view.closeApplication();
    }

    @Override
    public void onGenericDialogCancelled(@Nonnull String dialogTag) {
        // no-op
    }

    /**
     * Screen operations the presenter drives, implemented by EMPTY_VIEW and by whatever is passed
     * to start().
     */
    public interface View {

        void startMainActivity(@Nullable PresetBookingData bookingData);

        void startRegistrationActivity(@Nullable PresetBookingData bookingData, @Nullable String voucherCode);

        void showConnectionProblemDialog();

        void closeApplication();

        void hideLoader();

        void showLoader();

        void showOutdatedAppVersionDialog();

        void startApplicationPlayStorePage();

        void showVoucherAddedAnimation();

        void startOnboardingActivity(@Nullable PresetBookingData presetBookingData);
    }
}

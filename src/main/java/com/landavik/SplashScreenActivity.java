/*
 * Implements the splash view that SplashScreenPresenter drives. onStart hands it this activity and
 * the launch intent, onStop stops it, and the presenter calls back to show or hide the loader,
 * show error dialogs, open the store page or move on. Every move to another screen goes through
 * startNext, which launches the target without a transition and finishes this activity. Dialogs
 * are shown under fixed tags, and attached fragments are offered the presenter in
 * onAttachFragment.
 */
package com.landavik;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.landavik.application.BaseSupportActivity;
import com.landavik.booking.BookingFlowActivity;
import com.landavik.booking.PresetBookingData;
import com.landavik.content.booking.AddVoucherSuccessScreen;
import com.landavik.content.booking.base.SplashLoaderViewHolder;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.dialog.GenericActionModalDialog;
import com.landavik.content.dialog.GenericErrorModalDialog;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.di.components.ActivityInjector;
import com.landavik.login.registration.UserRegistrationActivity;
import com.landavik.onboarding.OnboardingActivity;

import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * Launcher and deep link entry. The presenter fetches the client config and decides where to go;
 * this screen only shows the loader and dialogs and starts the next screen.
 */
public class SplashScreenActivity extends BaseSupportActivity implements SplashScreenPresenter.View {

    /**
     * SplashScreenPresenter.onGenericDialogButtonClicked switches on this exact tag.
     */
    private static final String DIALOG_TAG_OUTDATED_VERSION_ERROR = "DIALOG_TAG_OUTDATED_VERSION_ERROR";
    private static final String DIALOG_TAG_CONNECTION_PROBLEM = "DIALOG_TAG_CONNECTION_PROBLEM";

    @Inject
    SplashScreenPresenter presenter;

    private SplashLoaderViewHolder loaderViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // android.R.id.content is the root the layout was just set into, so the loader holder must
        // be created after setContentView.
        loaderViewHolder = new SplashLoaderViewHolder(findViewById(android.R.id.content));
    }

    @Override
    protected void onInject(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting in onStart rather than onCreate makes the presenter run again each time the
        // screen returns to the foreground, with the intent from getIntent.
        presenter.start(this, getIntent());
    }

    @Override
    protected void onStop() {
        // The presenter is stopped before the superclass, the reverse of onStart, where it starts
        // after super.
        presenter.stop();
        super.onStop();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Runs for every fragment attached, including ones the FragmentManager restores after
        // recreation, so restored dialogs are offered the presenter too.
        BaseDialogFragment.attachCallbacks(fragment, presenter);
    }

    @Override
    public void startMainActivity(@Nullable PresetBookingData bookingData) {
        Intent intent = new Intent(this, BookingFlowActivity.class);
        // The splash flag is set on every launch from here; preset data is added only when the
        // presenter passed some.
        intent.putExtra(BookingFlowActivity.INTENT_EXTRA_SHOW_SPLASH_SCREEN, true);
        if (bookingData != null) {
            intent.putExtra(BookingFlowActivity.INTENT_EXTRA_PRESET_BOOKING_DATA, bookingData);
        }
        startNext(intent);
    }

    @Override
    public void startRegistrationActivity(@Nullable PresetBookingData bookingData, @Nullable String voucherCode) {
        Intent intent = new Intent(this, UserRegistrationActivity.class);
        // Unlike startMainActivity, these extras are put even when null; reading them back gives
        // null either way.
        intent.putExtra(UserRegistrationActivity.ARGUMENT_PRESET_BOOKING_DATA, bookingData);
        intent.putExtra(UserRegistrationActivity.INTENT_EXTRA_VOUCHER_CODE, voucherCode);
        startNext(intent);
    }

    @Override
    public void startOnboardingActivity(@Nullable PresetBookingData presetBookingData) {
        Intent intent = new Intent(this, OnboardingActivity.class);
        intent.putExtra(OnboardingActivity.ARGUMENT_PRESET_BOOKING_DATA, presetBookingData);
        startNext(intent);
    }

    private void startNext(Intent intent) {
        startActivity(intent);
        // Zero animation resources on both sides make the switch from the splash instant.
        overridePendingTransition(0, 0);
        // Finishing takes the splash off the back stack, so going back from the next screen does
        // not show it again.
        finish();
    }

    @Override
    public void showConnectionProblemDialog() {
        ModalDialogFragment.BundleBuilder builder = new ModalDialogFragment.BundleBuilder();
        builder.addHeader(R.string.error_title);
        builder.addSubHeader(R.string.error_api_no_connection);
        builder.addPrimaryButton(R.string.dialog_ok);
        // A single OK button, so the only action the user has is to acknowledge.
        GenericErrorModalDialog.newInstance(builder.build()).show(getSupportFragmentManager(), DIALOG_TAG_CONNECTION_PROBLEM);
    }

    @Override
    public void showOutdatedAppVersionDialog() {
        ModalDialogFragment.BundleBuilder builder = new ModalDialogFragment.BundleBuilder();
        builder.addHeader(R.string.splash_outdated_version_title);
        builder.addSubHeader(R.string.splash_outdated_version_message);
        builder.addPrimaryButton(R.string.splash_outdated_version_update);
        builder.addSecondaryButton(R.string.close);
        // Update is the primary button and close the secondary one.
        GenericActionModalDialog.newInstance(builder.build()).show(getSupportFragmentManager(), DIALOG_TAG_OUTDATED_VERSION_ERROR);
    }

    @Override
    public void startApplicationPlayStorePage() {
        String packageName = getPackageName();
        try {
            // The market scheme needs an app that handles it; when none does, startActivity throws
            // ActivityNotFoundException and the web store page is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * onClientConfigUpdated is called from the animation's callback, whatever its shown argument,
     * so the presenter continues only after AddVoucherSuccessScreen reports back.
     */
    @Override
    public void showVoucherAddedAnimation() {
        // The presenter leaves what follows the animation to this screen.
        new AddVoucherSuccessScreen(findViewById(R.id.voucher_added_success_screen))
                .animate(shown -> presenter.onClientConfigUpdated());
    }

    @Override
    public void closeApplication() {
        // Only finishes this activity; the process itself is not ended here.
        finish();
    }

    @Override
    public void showLoader() {
        // Both loader methods use the holder created in onCreate, which always runs before onStart
        // starts the presenter.
        loaderViewHolder.showLoader();
    }

    @Override
    public void hideLoader() {
        loaderViewHolder.hideLoader();
    }
}

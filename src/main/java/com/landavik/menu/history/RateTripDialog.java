/*
 * Shows a post-trip rating dialog with three star bars and a comment field, and submits them as
 * feedback for one order. A factory builds the dialog's arguments from a Booking, storing the
 * header text and the order id. The host must implement Delegate, and injection must fill the
 * use-case fields before the view is created, because onViewCreated builds the Presenter from
 * them. Pressing the primary button runs Presenter.onSaveButtonClicked, which shows a loader and
 * sends the feedback as a Completable observed on the main thread. On success it tells the
 * Delegate whether to offer a store rating and dismisses the dialog; on failure it shows a toast
 * and the dialog stays open.
 */
package com.landavik.menu.history;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.application.AppRepository;
import com.landavik.booking.FeedbackUseCase;
import com.landavik.booking.models.Booking;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.customviews.LandavikRatingBar;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.loader.LoaderViewManager;
import com.landavik.resource.StringKey;
import com.landavik.user.UserUseCase;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class RateTripDialog extends StandardDialogFragment implements InjectableFragment {

    @Inject
    FeedbackUseCase feedbackUseCase;
    @Inject
    UserUseCase userUseCase;
    @Inject
    AppRepository appRepository;
    /**
     * Created in onViewCreated, so it is null before the view exists; onButtonClicked and
     * onDestroy dereference it.
     */
    Presenter presenter;

    @BindView(R.id.ratingBarDriver)
    LandavikRatingBar ratingBarDriver;
    @BindView(R.id.ratingBarCar)
    LandavikRatingBar ratingBarCar;
    @BindView(R.id.ratingBarApp)
    LandavikRatingBar ratingBarApp;
    @BindView(R.id.fieldComment)
    TextView fieldComment;

    // ----------------------------------------------------------------------------
    // Statics
    // ----------------------------------------------------------------------------
    public final static String DIALOG_TAG = RateTripDialog.class.getName();

    /**
     * Key under which newInstance stores the booking's id; the Presenter reads it back both when
     * sending and when reporting success.
     */
    private final static String ARGUMENT_ORDER_ID = "ARGUMENT_ORDER_ID";

    // ----------------------------------------------------------------------------
    // Fields
    // ----------------------------------------------------------------------------
    private Delegate delegate;
    private FragmentInjector fragmentInjector;

    // ----------------------------------------------------------------------------
    // Factory
    // ----------------------------------------------------------------------------
    public static RateTripDialog newInstance(Booking upcomingTrip) {
        // The header picks the most specific text available: the destination title if the booking
        // has one, else the pickup title with the open-destination wording, else a generic
        // message.
        StringKey headerMessage;
        if (upcomingTrip.hasToAddress()) {
            headerMessage = StringKey.fromId(R.string.rate_trip_message_format, StringKey.fromValue(upcomingTrip.toAddress().getTitle()));
        } else if (upcomingTrip.hasFromAddress()) {
            headerMessage = StringKey.fromId(R.string.rate_open_dest_trip_message_format, StringKey.fromValue(upcomingTrip.fromAddress().getTitle()));
        } else {
            headerMessage = StringKey.fromId(R.string.rate_trip_message);
        }

        Bundle arguments = new BundleBuilder()
            .addHeader(headerMessage)
            .addPrimaryButton(R.string.send)
            .build();

        arguments.putString(ARGUMENT_ORDER_ID, upcomingTrip.id().getId());

        final RateTripDialog dialog = new RateTripDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    // ----------------------------------------------------------------------------
    // Overridden
    // ----------------------------------------------------------------------------
    @Override
    protected boolean attachCallback(Object context) {
        // The host context must implement Delegate for results to be reported; on a false return
        // delegate stays null and onViewCreated will throw.
        if (context instanceof Delegate) {
            this.delegate = (Delegate) context;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        // Injection must happen before onViewCreated, where the injected use cases and repository
        // are handed to the Presenter.
        this.fragmentInjector = fragmentInjector;
        this.fragmentInjector.inject(this);
    }

    @Override
    protected View onCreateCustomView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_rate_trip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fails as soon as the view exists when no host implemented Delegate, instead of failing
        // only after a successful send in onFeedbackSuccess.
        if (delegate == null) {
            throw new IllegalStateException("Delegate can not be null!");
        }

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.RATE_OPEN);

        presenter = new Presenter(feedbackUseCase, appRepository, userUseCase);
    }

    @Override
    protected void onButtonClicked(@Nonnull final View view, final int buttonIndex) {
        // Every button index triggers a save; newInstance adds only a primary button.
        presenter.onSaveButtonClicked();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any in-flight feedback request so its callbacks do not run against a destroyed
        // dialog.
        presenter.onDestroy();
    }

    private void showLoaders() {
        LoaderViewManager.show(getView());
    }

    private void hideLoaders() {
        LoaderViewManager.hide();
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected void onDismiss() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.RATE_CANCEL);
    }

    // ----------------------------------------------------------------------------
    // Public
    // ----------------------------------------------------------------------------
    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    // ----------------------------------------------------------------------------
    // Nested classes
    // ----------------------------------------------------------------------------

    public class Presenter {

        private final FeedbackUseCase feedbackUseCase;
        private final AppRepository appRepository;
        private final UserUseCase userUseCase;

        public static final int APP_MINIMUM_RATING = 4;
        public static final int VEHICLE_MINIMUM_RATING = 4;
        public static final int DRIVER_MINIMUM_RATING = 4;

        /**
         * Starts disposed, meaning no send is in progress; onSaveButtonClicked replaces it with
         * the live subscription.
         */
        @Nonnull
        private Disposable sendFeedbackDisposable = Disposables.disposed();

        Presenter(FeedbackUseCase feedbackUseCase, AppRepository appRepository, UserUseCase userUseCase) {
            this.feedbackUseCase = feedbackUseCase;
            this.appRepository = appRepository;
            this.userUseCase = userUseCase;
        }

        private void onDestroy() {
            sendFeedbackDisposable.dispose();
        }

        void onSaveButtonClicked() {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.RATE_CONFIRM);
            // A non-disposed subscription means a send is still running, so repeated taps are
            // dropped; the confirm event above is still tracked for those taps.
            if (!sendFeedbackDisposable.isDisposed()) {
                return;
            }

            final String orderId = getArguments().getString(ARGUMENT_ORDER_ID);
            final int rateDriver = ratingBarDriver.getRating();
            final int rateVehicle = ratingBarCar.getRating();
            final int rateApp = ratingBarApp.getRating();
            final String additionalComments = fieldComment.getText().toString();

            // The device is reported as the app's display name from resources, and os as the
            // Android release string.
            final String device = getString(R.string.app_name);
            final String os = Build.VERSION.RELEASE;
            final String version = "3.11.3";

            // The loader is shown before subscribing; doFinally below hides it after completion,
            // error or disposal.
            showLoaders();

            // observeOn moves the callbacks to the main thread, because they read views, show a
            // toast and dismiss the dialog.
            final Completable sendFeedback = feedbackUseCase.sendFeedback(orderId,
                rateDriver,
                rateVehicle,
                rateApp,
                additionalComments,
                device,
                version,
                os)
                .observeOn(AndroidSchedulers.mainThread());

            this.sendFeedbackDisposable = sendFeedback.doFinally(RateTripDialog.this::hideLoaders)
                .subscribe(this::onFeedbackSuccess, this::onFeedbackError);
        }

        /**
         * True only when all three bars meet their minimum of 4. For example, driver 5, car 4 and
         * app 3 gives false because the app rating is below 4.
         */
        private boolean didGiveHighRating() {
            return (ratingBarDriver.getRating() >= DRIVER_MINIMUM_RATING
                && ratingBarCar.getRating() >= VEHICLE_MINIMUM_RATING
                && ratingBarApp.getRating() >= APP_MINIMUM_RATING);
        }

        private void onFeedbackSuccess() {
            // The store prompt is requested only for a high rating from a user not yet recorded as
            // having rated the app; the ratings are read again from the bars, which are still on
            // screen.
            boolean hasAlreadyRatedApp = appRepository.hasUserRatedAppOnPlaystore(userUseCase.getActiveUser().getId());

            delegate.onFeedbackSent(getArguments().getString(ARGUMENT_ORDER_ID), didGiveHighRating() && !hasAlreadyRatedApp);
            dismiss();
        }

        /**
         * The error itself is not inspected; a generic toast is shown and the dialog is not
         * dismissed.
         */
        private void onFeedbackError(Throwable error) {
            Toast.makeText(getContext(), R.string.error_api_other, Toast.LENGTH_SHORT).show();
        }
    }

    // ----------------------------------------------------------------------------
    // Callbacks
    // ----------------------------------------------------------------------------
    public interface Delegate {

        /**
         * showPlaystoreRating carries the Presenter's decision: a high rating and no earlier store
         * rating by the active user.
         */
        void onFeedbackSent(String orderId, boolean showPlaystoreRating);
    }
}

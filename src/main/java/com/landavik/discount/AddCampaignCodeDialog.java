/*
 * Lets the user type a campaign code and activate it as a discount, then hands the result to the
 * host through Delegate. The fragment handles the UI and sends the button press to the nested
 * Presenter. The Presenter calls DiscountUseCase.activateDiscount, delivers results on the Android
 * main thread and reports back through the PresenterView inner class. The presenter must be
 * injected through accept before onCreate attaches the view. onDestroy detaches the view and
 * disposes any running request, after which presenter callbacks are dropped.
 */
package com.landavik.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.entity.Discount;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.customviews.LandavikInputField;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.discount.usecase.DiscountUseCase;
import com.landavik.loader.LoaderViewManager;
import com.landavik.util.Translate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import timber.log.Timber;

public class AddCampaignCodeDialog extends StandardDialogFragment implements InjectableFragment {
    public static final String DIALOG_TAG = AddCampaignCodeDialog.class.getName();
    /**
     * Used in onCreate, so injection through accept must happen first; otherwise onCreate throws a
     * NullPointerException.
     */
    @Inject Presenter presenter;
    @Inject Translate translator;
    private Delegate delegate;

    @BindView(R.id.field_campaign_code) LandavikInputField inputField;

    public static AddCampaignCodeDialog newInstance() {
        final BundleBuilder builder = new BundleBuilder()
                .addHeader(R.string.taxi_card)
                .addSubHeader(R.string.taxi_card_enter_code_message)
                .addPrimaryButton(R.string.add_button);

        final AddCampaignCodeDialog dialog = new AddCampaignCodeDialog();
        final Bundle arguments = builder.build();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        injector.inject(this);
    }

    @Override
    protected boolean attachCallback(Object parent) {
        if (!(parent instanceof Delegate)) {
            return false;
        }
        delegate = (Delegate) parent;
        return true;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so that the base class decides where the inflated body goes.
        return inflater.inflate(R.layout.dialog_add_campaign_code, container, false /*attachToRoot*/);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.onCreate(new PresenterView());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (delegate == null) {
            throw new IllegalStateException("Dialog delegate can not be null!");
        }
        // The open event is tracked only once the delegate check has passed.
        AnalyticsManager.track(AnalyticsEventKeys.CAMPAIGN_OPEN);
    }

    @Override
    protected void onButtonClicked(@Nonnull View view, int id) {
        // The input is trimmed, so "  ABC12 " is sent as "ABC12". Blank input shows the required
        // error and never reaches the presenter.
        final String campaignCode = inputField.getInputText().trim();
        if (campaignCode.isEmpty()) {
            inputField.showError(translator.fromId(R.string.required));
        } else {
            presenter.onAddClicked(campaignCode);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Closes the dialog before the base class decides how to handle the back press.
        dismiss();
        return super.onBackPressed();
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected void onDismiss() {
        // Tracks the close event on every dismissal, including the one in PresenterView after a
        // successful activation.
        AnalyticsManager.track(AnalyticsEventKeys.CAMPAIGN_CLOSE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base class is torn down first. Then the presenter drops its view and cancels any
        // request in flight.
        presenter.onDestroy();
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    public interface Delegate {
        void onDiscountActivated(@Nonnull Discount discount);
    }

    private class PresenterView implements Presenter.View {
        @Override
        public void showLoader() {
            LoaderViewManager.show(getView());
            // Input is locked while a request runs; hideLoader unlocks it.
            inputField.allowTextInput(false);
        }

        @Override
        public void hideLoader() {
            LoaderViewManager.hide();
            inputField.allowTextInput(true);
        }

        @Override
        public void onDiscountActivated(Discount discount) {
            // The dialog closes in both branches. A null discount shows the generic error toast
            // instead of reaching the delegate.
            dismiss();
            if (discount != null) {
                delegate.onDiscountActivated(discount);
            } else {
                Toast.makeText(getContext(), translator.fromId(R.string.error_api_other), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onSubmitError(Throwable error, final String campaignCode) {
            Timber.d(error);
            // The two campaign exceptions become messages on the input field, which stays open for
            // another try. Any other error gets a generic toast.
            if (error instanceof InvalidCampaignCodeException) {
                inputField.showError(translator.fromId(R.string.error_code_invalid));
            } else if (error instanceof NotEligibleForCampaignException) {
                inputField.showError(translator.fromId(R.string.error_code_not_eligible));
            } else {
                Toast.makeText(getContext(), translator.fromId(R.string.error_api_other), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static class Presenter {
        @Nonnull private final DiscountUseCase discountUseCase;
        /**
         * Starts as an already-disposed Disposable. This lets the first onAddClicked pass its
         * check and lets onDestroy dispose without a null check.
         */
        @Nonnull private Disposable disposable = Disposables.disposed();
        private View view;

        @Inject
        public Presenter(@Nonnull DiscountUseCase discountUseCase) {
            this.discountUseCase = discountUseCase;
        }

        public void onCreate(View view) {
            this.view = view;
        }

        public void onDestroy() {
            view = null;
            disposable.dispose();
            // Reset so that the field never holds a cancelled request.
            disposable = Disposables.disposed();
        }

        public void onAddClicked(final String campaignCode) {
            // Allows one activation at a time: extra clicks are ignored while a subscription is
            // still live.
            if (disposable.isDisposed()) {
                view.showLoader();
                disposable = discountUseCase.activateDiscount(campaignCode)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(view::hideLoader)
                        .subscribe(this::onDiscountActivated, e -> onSubmitError(e, campaignCode));
            }
        }

        private void onDiscountActivated(Discount discount) {
            // After onDestroy the view is null, and the result is dropped without being tracked.
            if (view != null) {
                AnalyticsManager.track(AnalyticsEventKeys.CAMPAIGN_ADD);
                view.onDiscountActivated(discount);
            }
        }

        private void onSubmitError(Throwable error, final String campaignCode) {
            if (view != null) {
                // Failures are tracked separately from successes, and only while a view is
                // attached.
                AnalyticsManager.track(AnalyticsEventKeys.CAMPAIGN_ADD_FAIL);
                view.onSubmitError(error, campaignCode);
            }
        }

        public interface View {
            void showLoader();

            void hideLoader();

            void onDiscountActivated(Discount discount);

            void onSubmitError(Throwable error, final String campaignCode);
        }
    }
}

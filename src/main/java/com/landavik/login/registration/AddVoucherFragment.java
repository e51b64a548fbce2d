/*
 * Applies a voucher code held by the registration activity, then moves the user on, either to
 * booking or to adding a payment method. onCreate passes the code to AddVoucherPresenter when the
 * activity is in voucher flow. The presenter reports back through onAddCodeSuccess or
 * onInvalidCode, and it is bound to this fragment between onResume and onPause. Success first
 * plays an animation. Both outcomes end in handleFlow, which reads the start-booking argument to
 * pick the next step.
 */
package com.landavik.login.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.booking.AddVoucherSuccessScreen;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.vouchers.AddVoucherPresenter;
import com.landavik.vouchers.Voucher;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class AddVoucherFragment extends Fragment implements InjectableFragment, AddVoucherPresenter.View {

    public static final String FRAGMENT_TAG = AddVoucherFragment.class.getName();
    private static final String ARGUMENT_START_BOOKING_FLOW = "ARGUMENT_START_BOOKING_FLOW";
    @Inject
    AddVoucherPresenter addVoucherPresenter;

    @BindView(R.id.progress_bar_voucher)
    ProgressBar progressBar;

    @BindView(R.id.checkmark)
    ImageView checkMarkImage;

    @BindView(R.id.voucher_added_message)
    TextView voucherSuccessMessage;

    private AddVoucherSuccessScreen voucherAddedScreen;

    public static AddVoucherFragment newInstance(boolean startBookingFlow) {
        Bundle args = new Bundle();
        args.putBoolean(ARGUMENT_START_BOOKING_FLOW, startBookingFlow);
        AddVoucherFragment fragment = new AddVoucherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter has this fragment as its view only while it is resumed; onPause stops the
        // presenter again.
        addVoucherPresenter.init(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        addVoucherPresenter.stop();
    }

    @Override
    public android.view.View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_add_voucher, container, false);
    }

    @Override
    public void onViewCreated(
            android.view.View view,
            Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be UserRegistrationActivity or this cast throws; a null activity skips the
        // voucher request.
        UserRegistrationActivity activity = (UserRegistrationActivity) getActivity();
        if (activity != null && activity.isVoucherFlow()) {
            addVoucherPresenter.addVoucherCode(activity.getVoucherCode());
        }
    }

    private boolean getArgumentStartBookingFlow() {
        if (getArguments() != null) {
            // Returns false when the arguments or the flag are missing, and false leads to the
            // payment step.
            return getArguments().getBoolean(ARGUMENT_START_BOOKING_FLOW, false);
        }
        return false;
    }

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onAddCodeSuccess(Voucher voucher) {
        progressBar.setVisibility(android.view.View.GONE);
        android.view.View view = getView();
        if (view != null) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ADD_VOUCHER_FROM_DYNAMIC_LINK_SUCCESS);
            // The progress bar is hidden in every case, but the event, the animation and the
            // navigation only happen while the fragment still has a view.
            voucherAddedScreen = new AddVoucherSuccessScreen((ViewGroup) view.findViewById(R.id.voucher_layout));
            // Navigation runs from the animation's callback, whatever value that callback passes.
            voucherAddedScreen.animate(completed -> onSuccess());
        }
    }

    private void onSuccess() {
        handleFlow();
    }

    private void handleFlow() {
        // Example: newInstance(true) with an invalid code logs the failure event and still calls
        // startBookingFlow(false); newInstance(false) goes to payment selection instead.
        if (getArgumentStartBookingFlow()) {
            UserRegistrationActivity activity = (UserRegistrationActivity) getActivity();
            if (activity != null) {
                activity.startBookingFlow(false);
            }
        } else {
            startAddPaymentFlow();
        }
    }

    @Override
    public void onInvalidCode() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ADD_VOUCHER_FROM_DYNAMIC_LINK_FAIL);
        // An invalid code does not stop the flow; it takes the same next step as a success,
        // without the animation.
        handleFlow();
    }

    private void startAddPaymentFlow() {
        if (getFragmentManager() != null) {
            // Clears the whole back stack, then shows payment selection without adding it to the
            // stack, so Back cannot return to the voucher screen or to earlier registration
            // screens.
            getFragmentManager()
                    .popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_component, new SelectAddPaymentFragment(), SelectAddPaymentFragment.FRAGMENT_TAG)
                    .commit();
        }
    }

}

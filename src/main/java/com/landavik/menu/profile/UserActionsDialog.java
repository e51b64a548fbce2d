/*
 * Shows a profile-actions dialog headed by the user's name, with phone and email below and two or
 * three buttons. Button presses are mapped back to actions by index and forwarded to a Delegate
 * that attachCallback must have stored before the view is created. Opening, taps on edit and
 * sign-out, and closing are each tracked in analytics.
 */
package com.landavik.menu.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.nullability.Nullability;
import com.landavik.resource.StringKey;
import com.landavik.user.UserEntity;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

import org.apache.commons.lang.StringUtils;

public class UserActionsDialog extends StandardDialogFragment {

    private static final String ARGUMENT_IS_DISCOUNT_OPTION_ENABLED = "ARGUMENT_IS_DISCOUNT_OPTION_ENABLED";

    private static final String ARGUMENT_ENABLE_NETWORK_BUTTONS = "ARGUMENT_ENABLE_NETWORK_BUTTONS";

    /**
     * The constant order does not matter; the lists in onButtonClicked set which index means which
     * action.
     */
    enum ButtonAction {
        ACTION_PROFILE,
        ACTION_DISCOUNT,
        ACTION_LOGOUT
    }

    public static final String DIALOG_TAG = UserActionsDialog.class.getName();

    private Delegate delegate;

    /**
     * The action lists in onButtonClicked must follow the order the buttons are added here: with
     * the discount option the taxi card sits between edit and sign out.
     */
    public static UserActionsDialog newInstance(@Nonnull final UserEntity user, final boolean isDiscountOptionEnabled, final boolean enableNetworkButtons) {
        final StandardDialogFragment.BundleBuilder builder = new StandardDialogFragment.BundleBuilder()
                .addHeader(StringKey.fromValue(user.getFullName()))
                .addSubHeader(StringKey.fromValue(getSubheaderText(user)));

        if (isDiscountOptionEnabled) {
            // p-n-n
            builder.addPositiveButton(R.string.edit_profile, enableNetworkButtons);
            builder.addNeutralButton(R.string.taxi_card, enableNetworkButtons);
            builder.addNegativeButton(R.string.sign_out, enableNetworkButtons);
        } else {
            // n-n
            builder.addNeutralButton(R.string.edit_profile, enableNetworkButtons);
            builder.addNegativeButton(R.string.sign_out, enableNetworkButtons);
        }

        final Bundle arguments = builder.build();
        // store information whether the discount option is enabled into arguments
        arguments.putBoolean(ARGUMENT_IS_DISCOUNT_OPTION_ENABLED, isDiscountOptionEnabled);
        arguments.putBoolean(ARGUMENT_ENABLE_NETWORK_BUTTONS, enableNetworkButtons);

        final UserActionsDialog instance = new UserActionsDialog();
        instance.setArguments(arguments);
        return instance;
    }

    private static String getSubheaderText(UserEntity user) {
        final String email = Nullability.valueOrDefault(user.getEmailAddress(), "");
        final Phonenumber.PhoneNumber phoneNumber = user.getAvailablePhoneNumber();
        final String phone = (phoneNumber == null) ? "" : PhoneNumbersHelper.formatPhoneNumberAsNational(phoneNumber);

        if (StringUtils.isBlank(phone)) {
            return email;
        }

        if (StringUtils.isBlank(email)) {
            return phone;
        }

        return String.format("%s\n%s", phone, email);
    }

    @Override
    protected boolean attachCallback(final Object callbackObject) {
        // Only a Delegate is accepted; anything else returns false and leaves delegate unchanged.
        if (callbackObject instanceof Delegate) {
            delegate = (Delegate) callbackObject;
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(final View view,
                              final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fails fast, since onButtonClicked calls the delegate without a null check.
        if (delegate == null) {
            throw new IllegalStateException("Dialog delegate can not be null!");
        }
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PROFILE_OPEN);
    }

    @Override
    protected void onButtonClicked(@Nonnull final View view, final int index) {
        final List<ButtonAction> orderedActions;
        // Reads the flag stored by newInstance to rebuild the matching order. Example: without
        // discount, index 1 maps to ACTION_LOGOUT; an index past the list end makes List.get
        // throw.
        final boolean isDiscountOptionEnabled = getArguments().getBoolean(ARGUMENT_IS_DISCOUNT_OPTION_ENABLED);
        if (isDiscountOptionEnabled) {
            orderedActions = Arrays.asList(ButtonAction.ACTION_PROFILE, ButtonAction.ACTION_DISCOUNT, ButtonAction.ACTION_LOGOUT);
        } else {
            orderedActions = Arrays.asList(ButtonAction.ACTION_PROFILE, ButtonAction.ACTION_LOGOUT);
        }
        switch (orderedActions.get(index)) {
            case ACTION_PROFILE:
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PROFILE_EDIT_TAP);
                delegate.onClickEditProfile();
                break;
            case ACTION_DISCOUNT:
                delegate.onClickDiscount();
                break;
            case ACTION_LOGOUT:
                AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGOUT_TAP);
                delegate.onClickSignOut();
                break;
            default:
                break;
        }
        // Runs after every tap, so the dialog never stays open after an action.
        cancel();
    }

    @Override
    protected void onCancel() {
        // Tracks the same close event as onDismiss.
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PROFILE_CLOSE);
    }

    @Override
    protected void onDismiss() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PROFILE_CLOSE);
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    protected View onCreateCustomView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Returns null because the header, subheader and buttons make up all the content.
        return null;
    }

    /**
     * One callback per ButtonAction, called from onButtonClicked on the main dialog instance.
     */
    public interface Delegate {

        void onClickEditProfile();

        void onClickDiscount();

        void onClickSignOut();
    }

}

/*
 * Base type for analytics senders, where subclasses supply the actual `track(String, Map)`
 * delivery. The convenience `track` overloads turn an `AnalyticsEventKeys` value into an event
 * name through `AnalyticsEventUtil.toTrackableEvent` and attach either an empty property map or a
 * single "value" property. Helpers normalise a payment into a lowercase type string and test
 * whether a message has text. The nested enum lists every event key the app can report, plus a
 * fixed set `prefixSkipAnalytics`.
 */
package com.landavik.analytics;

import com.landavik.booking.BookingOrder;
import com.landavik.payment.Payment;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public abstract class AnalyticsEvent {

    /**
     * Property-name constants are package-private, so only code in this package can read them when
     * building property maps.
     */
    static final String OPTIONS = "has_options";
    static final String HAS_VIA = "has_via";
    static final String HAS_MESSAGE = "has_message";
    static final String PAYMENT_TYPE = "payment_type";
    static final String VOUCHER_USED = "has_voucher";
    static final String PRE_BOOK = "is_pre_book";
    static final String LOGGED_IN = "is_user_logged_in";

    /**
     * Each subclass decides where events go. The overloads below always pass a non-null, mutable
     * map.
     */
    protected abstract void track(String event, Map<String, Object> properties);

    /**
     * Sends the key with no properties. A fresh empty map is created per call, so a subclass may
     * add to it without affecting other events.
     */
    void track(AnalyticsEventKeys key) {
        track(AnalyticsEventUtil.toTrackableEvent(key), new HashMap<>());
    }

    /**
     * Sends the key with one property named "value". A null value is still put into the map under
     * that name.
     */
    void track(AnalyticsEventKeys key, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("value", value);
        track(AnalyticsEventUtil.toTrackableEvent(key), params);
    }

    void trackPurchase(BookingOrder order, boolean isNewPayment){

    }

    /**
     * A null payment gives "". When the type is "external" in any case, the brand decides:
     * "PayPal" gives "paypal" and any other brand gives "creditcard". Every other type is just
     * lowercased, for example "Invoice" becomes "invoice".
     */
    String getPaymentType(Payment payment) {
        if (payment == null) return "";
        String type = payment.getType();
        if (payment.getType().equalsIgnoreCase("external")) {
            String brand = payment.getBrand();
            type = "paypal";
            if (!brand.equalsIgnoreCase("paypal")){
                type = "creditcard";
            }
        }
        return type.toLowerCase();
    }

    /**
     * True only for a non-null message with at least one character. A message of only spaces
     * counts as having a message.
     */
    boolean hasMessage(String message) {
        if(message == null) return false;
        return !message.isEmpty();
    }

    /**
     * Event identifiers passed to `track`. The blank lines only group related keys. Their names
     * reach `AnalyticsEventUtil.toTrackableEvent`, so renaming a constant can change what that
     * method produces.
     */
    public enum AnalyticsEventKeys {
        OPEN,
        CANCEL,
        CONFIRM,
        UPDATE_POSITION_TAP,
        ACTIVE_TRIP_TAP,
        RATE_TAP,

        ADD_TO_CALENDAR_TAP,
        PRESENT_RETURN_TRIP,
        BOOK_RETURN_TAP,
        MESSAGE_TRY_LATER,
        BOOK_LATER_TAP,
        SEARCH_ICON_TAP,
        SEARCH_ADDRESS_TAP,
        BOOK_NOW_TAP,
        SELECT_ADDRESS_TAP,
        MOVE_MAP,

        NO_RESULTS,
        MORE_FAV,
        SELECT_FAV,
        SELECT_RECENT,
        SELECT_ADDRESS,
        FAVORITE_OPEN,
        FAVORITE_CLOSE,
        FAVORITE_ADD_TAP,
        FAVORITE_ADDED,
        FAVORITE_DELETE,
        FAVORITE_CHANGE,

        TP_CONFIRM,
        TP_OPEN,
        TP_CANCEL,
        TP_CHANGE_PICKUP,
        TP_CHANGE_ARRIVAL,
        TP_PRESENT_MESSAGE,
        TP_CONFIRM_NOW,

        CARD_MOVE_UP,
        CARD_TAP_FROM,
        CARD_TAP_VIA,
        CARD_TAP_TO,
        CARD_TAP_TIME,
        CARD_TAP_PAYMENT,
        CARD_TAP_ADD_VIA,
        CARD_TAP_CF,
        CARD_TAP_PRODUCT,
        CARD_TAP_OPTIONS,
        CARD_TAP_MESSAGE,
        CARD_TAP_DETAILS,
        CARD_TAP_BOOK_AGAIN,
        CARD_TAP_BOOK_RETURN,
        CARD_TAP_CALL,
        CARD_TAP_EMAIL_TRIP,
        CARD_TAP_TRAVELLER,
        CARD_TAP_CANCEL,

        CARD_TAP_FLIGHT_NO,
        CARD_TAP_PASSENGERS,
        CARD_TAP_DISCOUNT,
        CARD_TAP_EDIT,

        REMOVE_VIA,

        DRIVER_MESSAGE_OPEN,
        DRIVER_MESSAGE_CANCEL,
        DRIVER_MESSAGE_CONFIRM,

        CALL_CS_OPEN,
        CALL_CS_CONFIRM,

        PAYMENT_OPEN,
        PAYMENT_CLOSE,
        PAYMENT_CANCEL,
        PAYMENT_CHANGE,
        PAYMENT_SELECT_EXPIRED,
        PAYMENT_DELETE_EXPIRED,
        PAYMENT_TAP_ADD,
        PAYMENT_ADDED,
        PAYMENT_DELETE,
        PAYMENT_CHANGE_DEFAULT,
        PAYMENT_EDIT_NAME,
        PAYMENT_LOGIN,

        PAYMENT_3DS_TRANSACTION_START,
        PAYMENT_3DS_TRANSACTION_RESULT,

        CF_OPEN,
        CF_CANCEL,
        CF_CONFIRM,
        CF_ADD_TO_BOOK,

        FLIGHT_OPEN,
        FLIGHT_CANCEL,
        FLIGHT_CONFIRM,
        FLIGHT_ADD_TO_BOOK,

        STREETNO_OPEN,
        STREETNO_CANCEL,
        STREETNO_CONFIRM,

        TRAVELLER_OPEN,
        TRAVELLER_CONFIRM,
        TRAVELLER_CANCEL,
        TRAVELLER_ADD_TO_BOOK,

        EMAIL_DETAILS_OPEN,
        EMAIL_DETAILS_CANCEL,
        EMAIL_DETAILS_CONFIRM,

        USE_COUNTRY_CODE_FEATURE,
        EDIT_COUNTRY_CODE_FLAG,

        RATE_OPEN,
        RATE_CANCEL,
        RATE_CONFIRM,
        BOOK_TRIP,
        BOOK_AGAIN_OPEN,
        BOOK_AGAIN_CANCEL,
        BOOK_AGAIN_CONFIRM,

        BOOK_RETURN_OPEN,
        BOOK_RETURN_CANCEL,
        BOOK_RETURN_CONFIRM,

        CANCEL_TRIP_OPEN,
        CANCEL_TRIP_CANCEL,
        CANCEL_TRIP_CONFIRM,
        CANCEL_TRIP_CANT_CANCEL,

        ENTER_FORCE_TOUCH_ADDRESS,

        TRIPS_TAP,
        PAYMENTS_TAP,
        FAVORITES_TAP,
        ABOUT_TAP,
        LOGIN_TAP,
        PROFILE_TAP,

        HISTORY_OPEN,
        HISTORY_CLOSE,
        TRIP_OPEN,
        TRIP_CLOSE,

        ABOUT_OPEN,
        ABOUT_CLOSE,
        ABOUT_CALL,
        ABOUT_EMAIL,
        LICENSES_TAP,
        TCS_TAP,
        FAQ_TAP,
        ENTERPRISE_TAP,
        ENTERPRISE_SEND,

        ACTIVATE_PUSH,
        DEACTIVATE_PUSH,
        ACTIVATE_SMS,
        DEACTIVATE_SMS,
        INTERACT_WITH_SMS,
        INTERACT_WITH_FEEDBACK_PUSH,
        INTERACT_WITH_ORDER_PUSH,

        LOGIN_OPEN,
        LOGIN_CANCEL,
        LOGIN_EMAIL_TAP,
        LOGIN_FACEBOOK_TAP,
        LOGIN_GOOGLE_TAP,
        LOGIN_EMAIL_CREATE,
        LOGIN_EMAIL_FOUND,
        LOGIN_FORGOT_TAP,
        LOGIN_FORGOT_SEND,
        LOGIN_CREATE_OPEN,
        LOGIN_CREATED,
        LOGIN_SUCCESS,

        SMS_VERIFY_OPEN,
        SMS_VERIFY_FAIL,
        SMS_VERIFY_SUCCESS,
        SMS_VERIFY_CHANGE,
        SMS_VERIFY_NEWSMS,

        PROFILE_OPEN,
        PROFILE_CLOSE,
        PROFILE_EDIT_TAP,
        LOGOUT_TAP,

        TRIP_DETAILS_OPEN,
        TRIP_DETAILS_CLOSE,

        EDIT_NAME,
        EDIT_EMAIL,
        EDIT_PHONE_NUMBER,
        CHANGE_PASSWORD,

        OPEN_ALLOW_LOCATION,
        OPEN_REJECT_LOCATION,
        OPEN_GO_TO_SETTINGS,

        TRIP_CALCULATION_SUCCESS,
        TRIP_CALCULATION_FAIL,
        TRIP_RECALCULATION_SUCCESS,
        TRIP_RECALCULATION_FAIL,

        NO_DISTANCE,
        NO_QUOTA_WITH_TIME,
        NO_QUOTA_WITHOUT_TIME,
        TIME_RESTRICTION_WITH_TIME,
        TIME_RESTRICTION_WITHOUT_TIME,
        ORDER_TOO_LONG,
        NO_ROUTE,

        REQUIRES_DEVICE_VERIFICATION,
        REQUIRES_DEVICE_VERIFICATION_RESEND_EMAIL,

        OPTIONS_OPEN,
        OPTIONS_CLOSE,
        OPTION_ECO,
        OPTION_WAGON,
        OPTION_ELECTRIC,

        PRODUCT_OPEN,
        PRODUCT_CANCEL,
        PRODUCT_CONFIRM,

        CAMPAIGN_OPEN,
        CAMPAIGN_CLOSE,
        CAMPAIGN_ADD,
        CAMPAIGN_ADD_FAIL,

        DISCARD_CHANGES,
        CONFIRM_CHANGES,

        SIGNUP_OPEN,
        SIGNUP_TAP_EMAIL,
        SIGNUP_TAP_FB,
        SIGNUP_TAP_GOOGLE,
        SIGNUP_TAP_SIGNIN,
        SIGNUP_EMAIL_CANCEL,
        SIGNUP_EMAIL_CONFIRM,
        SIGNUP_PROFILE_CANCEL,
        SIGNUP_PROFILE_CONFIRM,
        SIGNUP_SUCCESS,
        SIGNUP_FAIL,

        LOGIN_TAP_EMAIL,
        LOGIN_TAP_FB,
        LOGIN_TAP_GOOGLE,
        LOGIN_TAP_SIGNUP,
        LOGIN_EMAIL_CANCEL,
        LOGIN_EMAIL_CONFIRM,
        LOGIN_PASSWORD_CANCEL,
        LOGIN_PASSWORD_CONFIRM,
        LOGIN_FAIL,

        ACCOUNT_EXISTS_OPEN,
        ACCOUNT_EXISTS_CANCEL,
        ACCOUNT_EXISTS_CONFIRM,

        ADD_PAYMENT_OPEN,
        ADD_PAYMENT_CANCEL,
        ADD_PAYMENT_CONFIRM,
        ADD_PAYMENT_SUCCESS,
        ADD_PAYMENT_FAIL,

        HAPPY_HOUR_TAP,
        HH__OPEN,

        CARD_TAP_CAMPAIGN_WARN,
        LOCATION_UNAVAILABLE_ADDRESS_TAP,
        OPEN_LOCATION_UNAVAILABLE,

        POOR_NET,

        ADD_VOUCHER_CODE_OPEN,
        VOUCHER_SUGGESTION_DIALOG_OPEN,
        ADD_VOUCHER_CODE_FAIL,
        ADD_VOUCHER_CODE_SUCCESS,
        VOUCHER_PAGE_OPEN,

        ADD_VOUCHER_FROM_DYNAMIC_LINK_FAIL,
        ADD_VOUCHER_FROM_DYNAMIC_LINK_SUCCESS,
        VOUCHER_SUGGESTION_ADD_PAYMENT_TAP,
        VOUCHER_SUGGESTION_PAYMENT_SELECTED_TAP,
        VOUCHER_SUGGESTION_SELECT_PAYMENT_LIST_TAP,
        VOUCHER_SUGGESTION_SELECT_VOUCHER_TAP,
        VOUCHER_SUGGESTION_USE_LATER_TAP,

        CARD_VOUCHER_TAP,
        SELECT_VOUCHER_LIST_OPEN,
        SELECT_VOUCHER_LIST_DISMISSED,
        SELECT_VOUCHER_LIST_VOUCHER_SELECTED,
        SELECT_VOUCHER_LIST_VOUCHER_REMOVED,

        VOUCHER_RECREATE_ORDER_ACCEPT,
        VOUCHER_RECREATE_ORDER_OPEN,
        VOUCHER_RECREATE_ORDER_REJECT,

        /**
         * This lone semicolon ends the constant list after the trailing comma. It is required so
         * the static field below can follow.
         */
        ;

        /**
         * Holds a fixed group of eleven keys: the three INTERACT_WITH_ keys, the three location
         * prompt keys, the four trip calculation keys and HH__OPEN. `EnumSet` membership checks
         * are constant-time, and adding a key here needs no other change in this class.
         */
        public static final EnumSet<AnalyticsEventKeys> prefixSkipAnalytics = EnumSet.of(INTERACT_WITH_SMS, INTERACT_WITH_FEEDBACK_PUSH, INTERACT_WITH_ORDER_PUSH, OPEN_ALLOW_LOCATION, OPEN_REJECT_LOCATION, OPEN_GO_TO_SETTINGS, TRIP_CALCULATION_SUCCESS, TRIP_CALCULATION_FAIL, TRIP_RECALCULATION_SUCCESS, TRIP_RECALCULATION_FAIL, HH__OPEN);
    }
}

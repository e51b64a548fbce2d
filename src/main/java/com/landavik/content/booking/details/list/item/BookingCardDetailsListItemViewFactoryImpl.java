/*
 * Supplies each booking card action row as a DetailActionListItem built from a fixed title string,
 * a fixed drawable and the caller's listener. No booking data is read here, so the caller decides
 * whether a row appears. BookingDetailsListItemFactory, for example, checks the booking before
 * asking for the call, book-again, return or cancel rows.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.R;

public class BookingCardDetailsListItemViewFactoryImpl implements BookingCardDetailsListItemViewFactory {

    @Override
    public DetailListItem createDetailsActionListItem(final DetailListItem.OnClickedListener onClickedListener) {
        // DetailActionListItem takes the string resource first and the drawable second, the
        // reverse of the icon option rows built by the confirmation factory. Both are int resource
        // ids, so swapping them would still compile but would show the wrong resources.
        return new DetailActionListItem(
                R.string.booking_active_showtripdetails,
                R.drawable.booking_card_details,
                onClickedListener);
    }

    @Override
    public DetailListItem createEditTripActionListItem(final DetailListItem.OnClickedListener onClickedListener) {
        return new DetailActionListItem(
                R.string.booking_active_edit_trip,
                R.drawable.booking_edit,
                onClickedListener);
    }

    @Override
    public DetailListItem createCancelTripActionListItem(final DetailListItem.OnClickedListener onClickedListener) {
        return new DetailActionListItem(
                R.string.booking_active_canceltrip,
                R.drawable.booking_card_cancel,
                onClickedListener);
    }

    @Override
    public DetailListItem createCallCustomerActionListItem(final DetailListItem.OnClickedListener onClickedListener) {
        return new DetailActionListItem(
                R.string.booking_active_callcustomerservice,
                R.drawable.booking_card_call,
                onClickedListener);
    }

    @Override
    public DetailListItem createBookAgainActionListItem(final DetailListItem.OnClickedListener onClickedListener) {
        return new DetailActionListItem(
                R.string.booking_active_booktripagain,
                R.drawable.booking_card_bookagain,
                onClickedListener);
    }

    @Override
    public DetailListItem createBookReturnTripActionListItem(final DetailListItem.OnClickedListener onClickedListener) {
        return new DetailActionListItem(
                R.string.booking_active_bookreturntrip,
                R.drawable.booking_card_bookreturn,
                onClickedListener);
    }

    @Override
    public DetailListItem createEmailTripDetailsActionListItem(final DetailListItem.OnClickedListener onClickedListener) {
        return new DetailActionListItem(
                R.string.booking_active_emaildetails,
                R.drawable.booking_card_mail,
                onClickedListener);
    }
}

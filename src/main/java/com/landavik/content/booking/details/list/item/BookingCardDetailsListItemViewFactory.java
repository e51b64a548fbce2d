/*
 * Declares the action rows offered on a booking details card: details, edit, cancel, call customer
 * service, book again, book return trip and email details. Each method receives only the listener
 * that is called when the row is tapped.
 */
package com.landavik.content.booking.details.list.item;

public interface BookingCardDetailsListItemViewFactory {

    DetailListItem createDetailsActionListItem(DetailListItem.OnClickedListener onClickedListener);

    DetailListItem createEditTripActionListItem(DetailListItem.OnClickedListener onClickedListener);

    DetailListItem createCancelTripActionListItem(DetailListItem.OnClickedListener onClickedListener);

    DetailListItem createCallCustomerActionListItem(DetailListItem.OnClickedListener onClickedListener);

    DetailListItem createBookAgainActionListItem(DetailListItem.OnClickedListener onClickedListener);

    DetailListItem createBookReturnTripActionListItem(DetailListItem.OnClickedListener onClickedListener);

    DetailListItem createEmailTripDetailsActionListItem(DetailListItem.OnClickedListener onClickedListener);
}

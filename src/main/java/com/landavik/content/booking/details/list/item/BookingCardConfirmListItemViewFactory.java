/*
 * Declares how the booking confirmation card gets its tappable rows: traveller, car options, a new
 * via address, invoice and voucher. Each method takes the listener the row calls on tap. The
 * traveller, car-option and voucher methods also take the data that the row summarises.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.booking.ContactInfo;
import com.landavik.user.ClientConfigEntity;
import com.landavik.vouchers.Voucher;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public interface BookingCardConfirmListItemViewFactory {

    DetailListItem getTravellerActionListItem(ContactInfo contactInfo,
                                              DetailListItem.OnClickedListener onClickedListener);

    DetailListItem getCarOptionsItem(List<String> selectedCarOptions,
                                     DetailListItem.OnClickedListener onClickedListener);

    DetailListItem getNewViaAddressActionListItem(DetailListItem.OnClickedListener onClickedListener);

    DetailListItem getRequiredInvoiceListOption(DetailListItem.OnClickedListener onClickedListener);

    DetailListItem getVoucherListItem(DetailListItem.OnClickedListener onClickedListener,
                                      Voucher voucherSelectedInTrip,
                                      ClientConfigEntity clientConfigEntity);
}

/*
 * Builds the confirmation card rows by pairing a fixed drawable and title resource with an
 * optional subtitle made from booking data and translated through the injected Translate. Rows
 * without data pass a null subtitle. A static map turns car options from trip attributes into
 * string resources, and the voucher row formats an amount and an expiry date.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.R;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.trip.TripAttribute;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.user.ClientConfigEntity;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.Translate;
import com.landavik.vouchers.Voucher;

import java.util.EnumMap;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;

@SuppressWarnings("WeakerAccess")
public class BookingCardConfirmListItemViewFactoryImpl implements BookingCardConfirmListItemViewFactory {

    private final Translate translate;

    /**
     * Maps each displayable car option attribute to its string resource. Only three attributes are
     * present, and getCarOptionsItem looks up each selected option here before translating it.
     */
    private static final EnumMap<TripAttribute, Integer> TRIP_ATTRIBUTE_INTEGER_ENUM_MAP =
            new EnumMap<>(TripAttribute.class);

    static {
        TRIP_ATTRIBUTE_INTEGER_ENUM_MAP.put(TripAttribute.StationWagon, R.string.booking_caroptions_item_stationwagon);
        TRIP_ATTRIBUTE_INTEGER_ENUM_MAP.put(TripAttribute.EnvironmentallyFriendlyCar,
                R.string.booking_caroptions_item_environmentallyfriendlycar);
        TRIP_ATTRIBUTE_INTEGER_ENUM_MAP.put(TripAttribute.FossilFree,
                R.string.booking_caroptions_item_fossilfree);
    }

    public BookingCardConfirmListItemViewFactoryImpl(final Translate translate) {
        this.translate = translate;
    }

    @Override
    public DetailListItem getVoucherListItem(final DetailListItem.OnClickedListener onClickedListener,
                                             final Voucher voucherSelectedInTrip,
                                             final ClientConfigEntity clientConfigEntity)
    {
        String amount = null;
        String date = null;

        // With no voucher, both amount and date stay null, and the row is built from its icon and
        // header resources alone; clientConfigEntity is only read in this branch. With a voucher,
        // the amount is formatted in the voucher's currency against the client's default currency.
        if (voucherSelectedInTrip != null) {
            amount = BookingPriceFormatter.formatPrice(
                    voucherSelectedInTrip.getAmount(),
                    voucherSelectedInTrip.getCurrency(),
                    clientConfigEntity.getDefaultCurrency(),
                    false);

            // The validity date is formatted as a full date without time in the default locale,
            // then inserted into the translated expiry text.
            final String formattedValidityDate = JodaDateTimeFormatter.formatDateDefaultLocale(
                    LandavikDateTimeFormatter.Formatter.FullDateWithoutTime,
                    voucherSelectedInTrip.getValidity());

            date = translate.fromId(R.string.menu_voucher_detail_expiry_text, formattedValidityDate);
        }

        return new DetailVoucherOptionListItem(
                R.drawable.booking_card_campaign,
                R.string.menu_voucher_header,
                amount,
                date,
                onClickedListener);
    }

    @Override
    public DetailListItem getNewViaAddressActionListItem(@Nonnull DetailListItem.OnClickedListener onClickedListener) {
        return new DetailIconOptionListItem(
                R.drawable.booking_card_via,
                R.string.booking_confirm_addviaadress,
                null,
                onClickedListener);
    }

    @Override
    public DetailListItem getCarOptionsItem(final List<String> selectedCarOptions,
                                            final DetailListItem.OnClickedListener onClickedListener)
    {
        // An empty selection leaves the description null rather than an empty string. Otherwise
        // each option name is resolved to a TripAttribute, translated through the map, and
        // appended with a ", " separator before every entry but the first. For two mapped options,
        // the result reads as the first translation, a comma and a space, then the second.
        String selectedCarOptionDescription = null;

        if (!selectedCarOptions.isEmpty()) {
            selectedCarOptionDescription = "";

            for (final String selectedCarOption : selectedCarOptions) {
                final TripAttribute tripAttribute = TripAttribute.getByName(selectedCarOption);
                String selectedCarOptionAsLocalStr = translate.fromId(TRIP_ATTRIBUTE_INTEGER_ENUM_MAP.get(tripAttribute));

                if (!selectedCarOptionDescription.isEmpty()) {
                    selectedCarOptionAsLocalStr = ", " + selectedCarOptionAsLocalStr;
                }

                selectedCarOptionDescription += selectedCarOptionAsLocalStr;
            }
        }

        return new DetailIconOptionListItem(
                R.drawable.booking_card_caroptions,
                R.string.booking_confirm_caroptions,
                selectedCarOptionDescription,
                onClickedListener);
    }

    @Override
    public DetailListItem getRequiredInvoiceListOption(final DetailListItem.OnClickedListener onClickedListener) {
        return new DetailIconOptionListItem(
                R.drawable.booking_card_invoice,
                R.string.booking_confirm_invoice,
                null,
                onClickedListener);
    }

    @Override
    public DetailListItem getTravellerActionListItem(ContactInfo contactInfo,
                                                     final DetailListItem.OnClickedListener onClickedListener)
    {
        // An empty contact leaves the subtitle null. Otherwise the subtitle is the full name,
        // followed by a comma, a space and the number in national format when a phone number
        // exists.
        String name = null;

        if (!contactInfo.isEmpty()) {
            if (contactInfo.hasPhoneNumber()) {
                final String phoneNumber =
                        PhoneNumbersHelper.formatPhoneNumberAsNational(contactInfo.getPhoneNumber());
                name = String.format(Locale.US, "%s, %s", contactInfo.getFullName(), phoneNumber);
            } else {
                name = String.format(Locale.US, "%s", contactInfo.getFullName());
            }
        }

        return new DetailIconOptionListItem(
                R.drawable.booking_card_traveler,
                R.string.booking_confirm_traveller,
                name,
                onClickedListener);
    }
}

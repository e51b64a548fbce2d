/*
 * Turns one Booking into display text for a booking dialog. Each getter wraps a booking value in a
 * StringKey, either as a literal value or as a format string with resource-id arguments. A
 * matching has-check tells the caller whether that row has anything to show. The booking is read
 * on every call rather than copied into fields.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.ContactInfo;
import com.landavik.booking.CustomField;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripAttribute;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.resource.StringKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class BookingPrinter {


	private Booking booking;

	BookingPrinter(Booking booking) {
		this.booking = booking;
	}

	StringKey getBookingNumber() {
		return StringKey.fromValue(booking.publicOrderId());
	}

	StringKey getTraveller() {
		ContactInfo contactInfo = booking.contactInfo();
		// The traveller text is two lines: the full name, then the phone number formatted as a
		// national number. Locale.US keeps the formatting independent of the device locale.
		return StringKey.fromValue(String.format(Locale.US, "%s\n%s", contactInfo.getFullName(), PhoneNumbersHelper.formatPhoneNumberAsNational(contactInfo.getPhoneNumber())));
	}

	public boolean hasFlightNumber() {
		return booking.hasFlightNumber();
	}

	StringKey getFlightNumber() {
		return StringKey.fromValue(booking.flightNumber());

	}

	boolean hasCarId() {
		// Both the company short name and the vehicle id must be non-empty for the row to show,
		// although getCarId can format either one alone.
		return !booking.deliveryCompanyShortName().isEmpty() && !booking.vehicleId().isEmpty();
	}

	StringKey getCarId() {
		String taxi = booking.deliveryCompanyShortName();
		String car = booking.vehicleId();
		boolean hasTaxi = !taxi.isEmpty();
		boolean hasCar = !car.isEmpty();
		// Example: company "Cab" with vehicle "123" gives "Cab no. 123", only "Cab" gives "Cab",
		// and only "123" gives "no. 123". Arguments not used by the chosen format are ignored.
		String format = hasTaxi && hasCar
				? "%1$s no. %2$s"
				: hasTaxi
						? "%1$s"
						: hasCar
								? "no. %2$s"
								: "";

		return StringKey.fromValue(String.format(Locale.US, format, taxi, car));
	}

	boolean hasCarOptions() {
		return booking.options().getTripAttributes().size() != 0;
	}

	StringKey getCarOptions() {
		List<TripAttribute> tripAttributes = booking.options().getTripAttributes();

		StringBuilder formatString = new StringBuilder();
		List<StringKey> resources = new ArrayList<>();

		for ( int i = 0; i < tripAttributes.size(); i++ )
		{
			// A value of 0 means the attribute has no name resource in CarOptionResources, and the
			// attribute is skipped.
			int carOptionsName = CarOptionResources.getCarOptionsName(tripAttributes.get(i));
			if ( carOptionsName != 0 ) {
				boolean first = resources.isEmpty();
				// Only an attribute with a name resource adds a placeholder and its argument, so
				// the placeholder count matches the argument count.
				formatString.append(first ? "%s" : "\n%s");
				resources.add(StringKey.fromId(carOptionsName));
			}
		}

		// Example: StationWagon and FossilFree produce the format "%s\n%s" with two resource-id
		// keys, which resolve to one option name per line.
		return StringKey.fromValue(formatString.toString(), resources.toArray(new StringKey[resources.size()]));
	}

	boolean hasCustomFieldInfo() {
		// Custom fields count only when the payment data requires payment info and the booking has
		// at least one field.
		return (new PaymentDisplayModel(booking.paymentData()).requiresPaymentInfo()) && (getCustomFieldInfo().size() != 0);
	}

	List<CustomField> getCustomFieldInfo() {
		return booking.customFields();
	}

	boolean hasMessageToDriver() {
		// Both null and empty mean there is no message to show.
		return booking.messageToDriver() != null && !booking.messageToDriver().isEmpty();
	}

	StringKey getMessageToDriver() {
		return StringKey.fromValue(booking.messageToDriver());
	}
}

/*
 * Turns a Booking into the title, subtitle, extra text and driver rating shown as a trip's status.
 * Builder.create picks a formatter from the trip status. Each formatter fetches localized strings
 * through the Translate given to builder(), by key or by resource id, and fills them with the
 * formatted pickup date, ETA, company and vehicle details. Statuses from the private constructors
 * are visible. The hidden EMPTY is returned for an empty booking, a missing pickup time or an
 * unmatched status.
 */
package com.landavik.booking;

import com.landavik.R;
import com.landavik.booking.models.Booking;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;
import com.landavik.util.Translate;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public class BookingTripDetailsStatus {
  /**
   * Minute thresholds for the searching title: under 3 minutes shows the base title, 3 to 5
   * inclusive the still-searching title, and over 5 the last title.
   */
  public static final int SEARCHCAR_FIVE_MINUTES_WAIT = 5;
  public static final int SEARCHCAR_THREE_MINUTES_WAIT = 3;
  private static final double ZERO_DRIVER_RATING = 0.0;

  /**
   * Hidden status with blank texts and zero rating; create returns this shared instance instead of
   * null.
   */
  public static final BookingTripDetailsStatus EMPTY =
      new BookingTripDetailsStatus("", "", "", ZERO_DRIVER_RATING, false);

  private final String title;
  private final String subtitle;
  private final String additionalInformation;
  private final Double driverRating;
  private final boolean visible;

  /**
   * Short forms used by the builder: no extra text unless given, zero rating unless given, and
   * always visible.
   */
  private BookingTripDetailsStatus(String title, String subtitle) {
    this(title, subtitle, "", ZERO_DRIVER_RATING, true);
  }

  private BookingTripDetailsStatus(String title, String subtitle, String additionalInformation) {
    this(title, subtitle, additionalInformation, ZERO_DRIVER_RATING, true);
  }

  /**
   * Used when a driver rating is present. This makes the status visible, like the two
   * shorter constructors.
   */
  private BookingTripDetailsStatus(String title, String subtitle, Double driverRating) {
    this(title, subtitle, "", driverRating, true);
  }

  public BookingTripDetailsStatus(String title, String subtitle,
                                  String additionalInformation, Double driverRating,
                                  boolean visible) {
    this.title = title;
    this.subtitle = subtitle;
    this.additionalInformation = additionalInformation;
    this.driverRating = driverRating;
    this.visible = visible;
  }

  public String getTitle() {
    return title;
  }
  public String getSubtitle() {
    return subtitle;
  }
  /**
   * Unboxes driverRating. For statuses made by the builder it is 0.0 unless underway found a
   * driver rating.
   */
  public double getRating() {
    return driverRating;
  }
  public boolean isVisible() {
    return visible;
  }

  public String getAdditionalInformation() {
    return additionalInformation;
  }

  /**
   * Every formatter needs the translator, so it is captured once in the builder and reused for
   * each create call.
   */
  public static Builder builder(final Translate translator) {
    return new Builder(translator);
  }

  public static class Builder {
    private final Translate translate;

    private Builder(final Translate translate) {
      this.translate = translate;
    }

    public BookingTripDetailsStatus create(final Booking booking) {
      // Most formatters format the pickup time, so a booking without one gets EMPTY before the
      // switch is reached.
      if (BookingTrip.EMPTY.equals(booking) || booking.pickupTime() == null) {
        return empty();
      }

      switch (booking.status()) {
        // A pending trip shows its pickup date only when prebooked; otherwise it is shown as
        // searching. Idle always shows the pickup date.
        case Pending: return booking.isPreBooked() ? pending(booking) : searching(booking);
        case Idle: return pending(booking);
        case SearchingForCar:
        case SearchingNewCab: return searching(booking);
        case Underway: return underway(booking);
        case WithCustomer: return withCustomer(booking);
        case Completed: return completed(booking);
        case NoShow: return noShow(booking);
        case Deleted:
        // Deleted shares the cancelled text.
        case Cancelled: return cancelled(booking);
        case Unknown: return unknown(booking);
        case External: return external(booking);
        default: return empty();
      }
    }

    private BookingTripDetailsStatus pending(final Booking booking) {
      String title = getPickUpTranslatedString(booking);
      String subtitle = translate.fromKey("booking_active_status_tripbooked_description");

      return new BookingTripDetailsStatus(title, subtitle);
    }

    /**
     * Whole minutes since orderDate pick the title key. For example, 2 minutes keeps the base key,
     * 4 minutes gives still_searching (3 ≤ 4 ≤ 5), and 6 minutes gives still_searching_last. Since
     * Minutes truncates, 5 minutes 59 seconds still counts as 5. The key is translated only once,
     * at the end.
     */
    private BookingTripDetailsStatus searching(final Booking booking) {
      Minutes minutesSinceBooked = Minutes.minutesBetween(booking.orderDate(), DateUtil.now());

      String title = "booking_active_status_tripbooked_searching";
      if (minutesSinceBooked.getMinutes() >= SEARCHCAR_THREE_MINUTES_WAIT
          && minutesSinceBooked.getMinutes() <= SEARCHCAR_FIVE_MINUTES_WAIT) {
        title = "booking_active_status_tripbooked_still_searching";
      } else if (minutesSinceBooked.getMinutes() > SEARCHCAR_FIVE_MINUTES_WAIT) {
        title = "booking_active_status_tripbooked_still_searching_last";
      }

      String subtitle = translate.fromKey("booking_active_status_tripbooked_searching_description");
      return new BookingTripDetailsStatus(translate.fromKey(title), subtitle);
    }

    /**
     * ETA seconds refine the title. A negative value keeps the default on-its-way title. Under 30
     * seconds means arrived, and 30 to 59 seconds means about a minute. Otherwise the minutes are
     * rounded up: 61 s gives ceil(1.02) = 2, and 120 s gives 2.
     */
    private BookingTripDetailsStatus underway(final Booking booking) {
      String title = translate.fromId(R.string.booking_active_status_caronitsway);
      String subtitle = getCompanyAndVehicleIdMessage(
          booking, "booking_active_status_caronitsway_description_format");
      int timeInSeconds = booking.estimatedTimeToArrival();

      if (timeInSeconds >= 0) {
        if (timeInSeconds < 30) {
          title = translate.fromId(R.string.booking_active_status_car_arrived);
        } else if (timeInSeconds < 60) {
          title = translate.fromId(R.string.booking_active_status_caronitsway_a_minute);
        } else {
          title = translate.fromId(
                                R.string.booking_active_status_caronitsway_with_car_format,
                  (int) Math.ceil(timeInSeconds / 60.0F));
        }
      }

      // The rating form is used only when the company has a driver whose rating is set; otherwise
      // the rating stays 0.0.
      if (booking.deliveryCompanyInformation().driver() != null
          && booking.deliveryCompanyInformation().driver().rating != null) {
        return new BookingTripDetailsStatus(title,
            subtitle,
            booking.deliveryCompanyInformation().driver().rating);
      }

      return new BookingTripDetailsStatus(title, subtitle);
    }

    private BookingTripDetailsStatus withCustomer(final Booking booking) {
      String title = translate.fromId(R.string.booking_active_status_incar);
      String subtitle = getCompanyAndVehicleIdMessage(
          booking, "booking_active_status_incar_description_format");
      int timeInSeconds = booking.estimatedTimeToArrival();

      // Any non-negative ETA replaces the title with minutes rounded up, so 0 s gives 0 and 90 s
      // gives 2. Unlike underway, there is no arrived case.
      if (timeInSeconds >= 0) {
        title = translate.fromId(R.string.booking_active_status_incar_with_eta_format,
                                 (int) Math.ceil(timeInSeconds / 60.0F));
      }

      return new BookingTripDetailsStatus(title, subtitle);
    }

    private BookingTripDetailsStatus completed(final Booking booking) {
      String title = translate.fromKey("booking_active_status_complete");
      String subtitle = "";

      // The subtitle stays empty unless both pickup and arrival times exist. It then holds the
      // trip's whole minutes and the pickup date.
      if (booking.canCalculateTripDuration()) {
        String dateString = getSimpleDate(booking.pickupTime());
        subtitle = translate.fromKey("booking_active_status_complete_description_format",
                                     booking.tripDurationInMinutes(),
                                     dateString);
      }
      return new BookingTripDetailsStatus(title, subtitle);
    }

    private BookingTripDetailsStatus cancelled(final Booking booking) {
      String title = translate.fromKey("booking_active_status_cancelled");
      String dateString = getSimpleDate(booking.pickupTime());
      // The subtitle is just the formatted pickup date, as in unknown.
      return new BookingTripDetailsStatus(title, dateString);
    }

    private BookingTripDetailsStatus noShow(final Booking booking) {
      String dateString = getSimpleDate(booking.pickupTime());
      String title = translate.fromKey("booking_active_status_unavailable");
      String subtitle = translate
          .fromKey("booking_active_status_unavailable_description_format", dateString);
      return new BookingTripDetailsStatus(title, subtitle);
    }

    /**
     * The only status that fills additional information, taken from the view_booking_external
     * resource.
     */
    private BookingTripDetailsStatus external(final Booking booking) {
      return new BookingTripDetailsStatus(getPickUpTranslatedString(booking),
              translate.fromId(R.string.booking_status_external),
              translate.fromId(R.string.view_booking_external));
    }
    /**
     * Puts the pickup date into the trip-booked format; pending and external share it.
     */
    private String getPickUpTranslatedString(Booking booking) {
      String dateString = getSimpleDate(booking.pickupTime());
      return translate.fromKey("booking_active_status_tripbooked_format", dateString);
    }

    private BookingTripDetailsStatus unknown(final Booking booking) {
      String title = translate.fromKey("booking_active_status_unknown");
      String dateString = getSimpleDate(booking.pickupTime());
      return new BookingTripDetailsStatus(title, dateString);
    }

    private BookingTripDetailsStatus empty() {
      return BookingTripDetailsStatus.EMPTY;
    }

    /**
     * The registration number, vehicle id and company short name come from the booking and must be
     * non-null, since isEmpty is called on the first two.
     */
    private String getCompanyAndVehicleIdMessage(final Booking booking, final String formatKey) {
      String vehicleId =  booking.vehicleId();
      String vehicleRegistration =
          booking.deliveryCompanyInformation().getRegistrationNumber();
      String companyShortName = booking.deliveryCompanyShortName();

      // Registration number is shown if available.
      if (!vehicleRegistration.isEmpty()) {
        return translate.fromKey(formatKey, companyShortName, vehicleRegistration);
      // Registration missing. Fallback to vehicleId if it is available.
      } else if(!vehicleId.isEmpty()) {
        return translate.fromKey(formatKey, companyShortName, vehicleId);
      // Fallback. Show Company name only.
      } else {
        return companyShortName;
      }
    }

    /**
     * Formats the date in the ExtendedDate style through DateUtil's relative-date helper, then
     * localizes it with this builder's translator.
     */
    private String getSimpleDate(final DateTime dt) {
      return DateUtil.formatDefaultRelativeDate(
          LandavikDateTimeFormatter.Formatter.ExtendedDate, dt).toString(translate);
    }
  }
}

package com.landavik.util;

import android.os.SystemClock;

import com.landavik.R;
import com.landavik.resource.StringKey;
import com.landavik.util.LandavikDateTimeFormatter.Formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormat;

import static com.landavik.content.base.translate.JodaDateTimeFormatter.formatDateDefaultLocale;
import static com.landavik.content.base.translate.JodaDateTimeFormatter.formatTimeDefaultLocale;

public class DateUtil {

  public interface DateTimeNowFactory {
    DateTime now();
  }

  /**
   * Every now() in this class reads this factory, including isToday, isTomorrow and isSameYear.
   * durationHasPassed uses isBeforeNow, which reads the system clock instead.
   */
  public static DateTimeNowFactory nowFactory = DateTime::now;

  /**
   * SimpleDateFormat keeps mutable state, so each thread gets its own instance. Locale.US keeps
   * day and month names English, e.g. "Wed, 21 Nov 2018 10:15:00 +0100".
   */
  private static final ThreadLocal<SimpleDateFormat> RFC822_DATE_FORMAT =
      new ThreadLocal<SimpleDateFormat>() {
        @Override protected SimpleDateFormat initialValue() {
          return new SimpleDateFormat("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z", Locale.US);
        }
      };

  public static DateTime now() {
    return nowFactory.now();
  }

  public static DateTime now(DateTimeZone zone) {
    // The same instant, expressed in the given zone.
    return nowFactory.now().withZone(zone);
  }

  public static String getRFC822String(Date date) {
    return RFC822_DATE_FORMAT.get().format(date);
  }

  /**
   * A convenience method to create DateTime objects from API strings, all
   * DateTime conversions from strings should go through this method, to make
   * sure that we have the timezone info from the API string.
   */
  public static DateTime createFromApi(@Nonnull String dateTime) {
    // Requires an explicit offset such as "2018-11-21T10:15:00+01:00". withOffsetParsed keeps that
    // offset as the zone instead of converting to the default zone. Input not matching the pattern
    // throws IllegalArgumentException.
    return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ")
        .withOffsetParsed()
        .parseDateTime(dateTime);
  }

  public static DateTime createFromApiWithoutTimeZone(@Nonnull String dateTime) {
    // The pattern has no offset, so the time is interpreted in the default time zone.
    return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
        .withOffsetParsed()
        .parseDateTime(dateTime);
  }

  public static boolean haveDifferentTimeZoneOffset(long instantMillis, DateTimeZone zone1, DateTimeZone zone2) {
    // Compared at the given instant, so two zones can match in winter and differ during daylight
    // saving time.
    return zone1.getOffset(instantMillis) != zone2.getOffset(instantMillis);
  }

  /**
   * Check if passed DateTime object is the same day as now
   *
   * @return True if the DateTime object is the same day as now
   */
  public static boolean isToday(DateTime dateTime) {
    // The year and day-of-year fields are read in each value's own zone. The argument is not
    // converted to now's zone, so the same instant in another zone can be judged differently.
    DateTime today = now();
    // Check if timestamp has same day and same year as today
    return dateTime.getYear() == today.getYear() && dateTime.getDayOfYear() == today.getDayOfYear();
  }

  /**
   * Check if passed DateTime object is the same day as tomorrow
   *
   * @return True if the DateTime object is the same day as tomorrow
   */
  public static boolean isTomorrow(DateTime dateTime) {
    // Moves the argument back a day. Jan 1 next year becomes Dec 31, which matches when today is
    // Dec 31.
    return isToday(dateTime.minusDays(1));
  }

  /**
   * Check if passed DateTime object is the same year as today
   *
   * @return True if the DateTime object is the same year as today
   */
  public static boolean isSameYear(DateTime dateTime) {
    DateTime today = now();
    return dateTime.getYear() == today.getYear();
  }

  /**
   * Checks if the given duration has passed since the passed DateTime
   */
  public static boolean durationHasPassed(DateTime sinceTime, Duration uptime) {
    // Exactly at the deadline counts as not yet passed.
    return sinceTime.plus(uptime).isBeforeNow();
  }

  /**
   * Checks if the given duration has passed since the passed Datetime
   *
   * @param sinceTime time in milliseconds
   */
  public static boolean durationHasPassed(long sinceTime, Duration uptime) {
    // sinceTime is epoch milliseconds.
    return durationHasPassed(new DateTime(sinceTime), uptime);
  }

  /**
   * Checks if the given duration has passed since the passed system time.
   */
  public static boolean systemTimeDurationHasPassed(long systemTime, Duration uptime) {
    // systemTime must come from SystemClock.elapsedRealtime(), not wall-clock millis. With uptime
    // 5000 and systemTime 10000, it is false at 15000 and true at 15001.
    long delta = SystemClock.elapsedRealtime() - systemTime;

    return uptime.getMillis() - delta < 0;
  }

  /**
   * Formats the passed DateTime object to a string using the passed formatter. Returns "today" or
   * "tomorrow" instead of the date when applicable.
   *
   * @param formatter      The model to format the time with
   * @param timeToDisplay  The DateTime object with the time to localize
   * @return The localized date or "Today" / "Tomorrow" if it is today or tomorrow
   */
  public static StringKey formatDefaultRelativeDate(
      @Nonnull Formatter formatter,
      @Nonnull DateTime timeToDisplay) {
    // Today is checked before tomorrow. Past dates and later dates get the formatted date.
    if (isToday(timeToDisplay)) {
      return StringKey.fromId(R.string.today);

    } else if (isTomorrow(timeToDisplay)) {
      return StringKey.fromId(R.string.generic_tomorrow);

    } else {
      return StringKey.fromValue(formatDateDefaultLocale(formatter, timeToDisplay));
    }
  }

  /**
   * Formats the passed DateTime object to a string using the passed formatter. Returns a date time string
   * with "today" or "tomorrow" before the time
   *
   * @param formatter      The model to format the time with
   * @param timeToDisplay The DateTime object with the time to localize
   * @return The local date and time of the passed DateTime object
   */
  public static StringKey formatDefaultRelativeDateTime(
      @Nonnull Formatter formatter,
      @Nonnull DateTime timeToDisplay) {
    // Formatted once for all branches. Relative words are joined with a space, dates with " - ".
    StringKey formattedTime = StringKey.fromValue(formatTimeDefaultLocale(timeToDisplay));
    if (isToday(timeToDisplay)) {
      return StringKey.fromValue("%s %s", StringKey.fromId(R.string.today), formattedTime);

    } else if (isTomorrow(timeToDisplay)) {
      return StringKey.fromValue("%s %s", StringKey.fromId(R.string.generic_tomorrow), formattedTime);

    } else {
      return StringKey.fromValue("%s - %s", StringKey.fromValue(formatDateDefaultLocale(formatter, timeToDisplay)), formattedTime);
    }
  }

  public static StringKey formatDateWithoutTime(@Nonnull DateTime timeToDisplay) {
    // ExtendedDate is used within the current year, ExtendedCompleteDate otherwise.
    if (isSameYear(timeToDisplay)) {
      return StringKey.fromValue(formatDateDefaultLocale(Formatter.ExtendedDate, timeToDisplay));
    } else {
      return StringKey.fromValue(formatDateDefaultLocale(Formatter.ExtendedCompleteDate, timeToDisplay));
    }
  }

  public static String formatTimeWithOutDate(@Nonnull DateTime time) {
    return formatDateDefaultLocale(Formatter.ShortTime, time);
  }

  /**
   * Gets the difference between two date times
   *
   * @param dateTime1 The first date to compare
   * @param dateTime2 The date to compare the first one with
   * @return The duration between date 1 and date 2
   */
  public static @Nonnull Duration durationBetween(@Nonnull DateTime dateTime1, @Nonnull DateTime dateTime2) {
    // Absolute difference, so argument order does not matter and the result is never negative.
    return Duration.millis(Math.abs(dateTime1.getMillis() - dateTime2.getMillis()));
  }
}

/*
 * Builds a per-locale set of Joda formatters, one for each formatting style, and applies them to
 * DateTime values. Language-specific patterns for the compact, extended, full and complete date
 * styles come from static tables keyed by SupportedLanguage, chosen through
 * SupportedLanguage.fromLocale. The time, numeric and ISO styles use fixed or Joda-provided
 * patterns. The formatter map is filled once in the constructor and only read afterwards, and the
 * static helpers create a fresh instance on the default locale for each call.
 */
package com.landavik.content.base.translate;

import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.SupportedLanguage;

import java.util.EnumMap;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class JodaDateTimeFormatter implements LandavikDateTimeFormatter {
    /**
     * Filled once by initFormatters and then only read. A style that is not in this map returns
     * null here and fails in formatDateTime with a NullPointerException.
     */
    private EnumMap<Formatter, DateTimeFormatter> formatters = new EnumMap<>(Formatter.class);

    /**
     * Month-and-day patterns with an abbreviated month (MMM). The tables below differ by whether
     * they add the weekday (E) or the year, and by whether they use the full month name (MMMM).
     */
    private static EnumMap<SupportedLanguage, String> compactDateFormats = new EnumMap<>(SupportedLanguage.class);

    static {
        // English puts the month first; the other languages put the day first, with Finnish and
        // Norwegian adding a period after the day.
        compactDateFormats.put(SupportedLanguage.English, "MMM d");
        compactDateFormats.put(SupportedLanguage.Swedish, "d MMM");
        compactDateFormats.put(SupportedLanguage.Finnish, "d. MMM");
        compactDateFormats.put(SupportedLanguage.Norwegian, "d. MMM");
        compactDateFormats.put(SupportedLanguage.Dutch, "d MMM");
    }

    private static EnumMap<SupportedLanguage, String> extendedDateFormats = new EnumMap<>(SupportedLanguage.class);

    static {
        extendedDateFormats.put(SupportedLanguage.English, "MMMM d");
        extendedDateFormats.put(SupportedLanguage.Swedish, "d MMMM");
        extendedDateFormats.put(SupportedLanguage.Finnish, "d. MMMM");
        extendedDateFormats.put(SupportedLanguage.Norwegian, "d. MMMM");
        extendedDateFormats.put(SupportedLanguage.Dutch, "d MMMM");
    }

    private static EnumMap<SupportedLanguage, String> compactFullDateFormats = new EnumMap<>(SupportedLanguage.class);

    static {
        compactFullDateFormats.put(SupportedLanguage.English, "E MMM d");
        compactFullDateFormats.put(SupportedLanguage.Swedish, "E d MMM");
        compactFullDateFormats.put(SupportedLanguage.Finnish, "E d. MMM");
        compactFullDateFormats.put(SupportedLanguage.Norwegian, "E d. MMM");
        compactFullDateFormats.put(SupportedLanguage.Dutch, "E d MMM");
    }

    private static EnumMap<SupportedLanguage, String> extendedFullDateFormats = new EnumMap<>(SupportedLanguage.class);

    static {
        extendedFullDateFormats.put(SupportedLanguage.English, "E MMMM d");
        extendedFullDateFormats.put(SupportedLanguage.Swedish, "E d MMMM");
        extendedFullDateFormats.put(SupportedLanguage.Finnish, "E d. MMMM");
        extendedFullDateFormats.put(SupportedLanguage.Norwegian, "E d. MMMM");
        extendedFullDateFormats.put(SupportedLanguage.Dutch, "E d MMMM");
    }

    private static EnumMap<SupportedLanguage, String> extendedCompleteDateFormats = new EnumMap<>(SupportedLanguage.class);

    static {
        extendedCompleteDateFormats.put(SupportedLanguage.English, "MMMM d, YYYY");
        extendedCompleteDateFormats.put(SupportedLanguage.Swedish, "d MMMM, YYYY");
        extendedCompleteDateFormats.put(SupportedLanguage.Finnish, "d. MMMM, YYYY");
        extendedCompleteDateFormats.put(SupportedLanguage.Norwegian, "d. MMMM, YYYY");
        extendedCompleteDateFormats.put(SupportedLanguage.Dutch, "d MMMM, YYYY");
    }

    public JodaDateTimeFormatter() {
        initFormatters(Locale.getDefault());
    }

    public JodaDateTimeFormatter(Locale locale) {
        initFormatters(locale);
    }

    private void initFormatters(Locale locale) {
        // shortTime takes its pattern from the locale itself, so it needs no table entry.
        formatters.put(Formatter.ShortTime, DateTimeFormat.shortTime().withLocale(locale));
        // The table lookup picks the pattern from the language resolved for the locale, while
        // withLocale supplies the localized month and weekday names.
        formatters.put(Formatter.CompactDate, DateTimeFormat.forPattern(compactDateFormats.get(SupportedLanguage.fromLocale(locale))).withLocale(locale));
        formatters.put(Formatter.ExtendedDate, DateTimeFormat.forPattern(extendedDateFormats.get(SupportedLanguage.fromLocale(locale))).withLocale(locale));
        formatters.put(Formatter.CompactFullDate, DateTimeFormat.forPattern(compactFullDateFormats.get(SupportedLanguage.fromLocale(locale))).withLocale(locale));
        formatters.put(Formatter.ExtendedFullDate, DateTimeFormat.forPattern(extendedFullDateFormats.get(SupportedLanguage.fromLocale(locale))).withLocale(locale));
        formatters.put(Formatter.ExtendedCompleteDate, DateTimeFormat.forPattern(extendedCompleteDateFormats.get(SupportedLanguage.fromLocale(locale))).withLocale(locale));

        // A purely numeric, zero-padded day-month-year pattern separated by dashes, so no locale
        // is attached.
        formatters.put(Formatter.FullDateWithoutTime, DateTimeFormat.forPattern("dd-MM-yyyy"));
        // ZZ prints the offset with a colon; the next pattern leaves the offset out entirely.
        formatters.put(Formatter.ISOStandard, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ").withLocale(locale));
        formatters.put(Formatter.ISOStandardNoTimezone, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withLocale(locale));
    }

    @Override
    public String formatDateTime(Formatter formatter, DateTime dateTime) {
        // The formatter is given the value's own zone, so the output is printed in the DateTime's
        // zone.
        return dateTime.toString(formatters.get(formatter).withZone(dateTime.getZone()));
    }

    /**
     * Builds the whole formatter map with the JVM default locale on every call.
     */
    public static String formatDateDefaultLocale(Formatter formatter, DateTime dateTime) {
        return new JodaDateTimeFormatter().formatDateTime(formatter, dateTime);
    }

    public static String formatTimeDefaultLocale(DateTime dateTime) {
        return new JodaDateTimeFormatter().formatDateTime(Formatter.ShortTime, dateTime);
    }
}

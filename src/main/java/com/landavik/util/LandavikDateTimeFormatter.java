package com.landavik.util;

import org.joda.time.DateTime;

/**
 * Each implementation maps every Formatter value to a localized output. A value it does not
 * translate throws IllegalArgumentException under this contract.
 */
public interface LandavikDateTimeFormatter {

    /**
     * A new value here needs a translation in every implementation, or formatDateTime throws for
     * it. The EN/SE examples show the expected shape per language.
     */
    enum Formatter {
        /**
         * Short time format.
         * Example:
         * EN: 11:15 AM
         * SE: 11:15
         */
        ShortTime,

        /**
         * Compact date format
         * Example:
         * EN: Nov 21
         * SE: 21 Nov
         */
        CompactDate,

        /**
         * Extended date format, mostly year
         * Example:
         * EN: November 21st, 2018
         * SE: 21 November 2018
         */
        ExtendedDate,

        /**
         * Compact date format, mostly weekday and date
         * Example:
         * EN: Tu - Nov 22
         * SE: Ti - 22 Nov
         */
        CompactFullDate,

        /**
         * Extended date format, mostly day of week and date and year
         * Example:
         * EN: Wednesday, November 21st, 2018
         * SE: Onsdag 21 November 2018
         */
        ExtendedFullDate,

        /**
         * The same as ExtendedFullDate but the weekday is excluded
         * Example:
         * EN: November 21st, 2018
         * SE: 21 November 2018
         */
        ExtendedCompleteDate,

        /**
         * ISO 8601, letter T used to indicate start of time.
         */
        ISOStandard,

        /**
         * ISO 8601, without timezone. Letter T used to indicate start of time.
         */
        ISOStandardNoTimezone,

        /**
         * The same as ExtendedFullDate but without a time.
         * Example:
         * EN: Wednesday, November 21st, 2018
         * SE: Onsdag 21 November 2018
         */
        FullDateWithoutTime
    }

    /**
     * Formats the passed date time to the passed formatter using the current default locale of the {@link Resources}.
     *
     * @param formatter The formatter model to format the date time with
     * @param dateTime The date time object to convert
     * @return The converted date as a localized string
     * @throws IllegalArgumentException If the passed formatter is not translated by the implementation
     */
    String formatDateTime(Formatter formatter, DateTime dateTime);
}

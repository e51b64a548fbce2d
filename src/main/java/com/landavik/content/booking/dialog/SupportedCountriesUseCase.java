package com.landavik.content.booking.dialog;

import java.util.List;

import javax.annotation.Nullable;

/**
 * The countries whose phone numbers the app accepts, keyed by calling code (46 for Sweden).
 */
public interface SupportedCountriesUseCase {

    List<SupportedCountry> getSupportedCountries();

    /**
     * A calling code, not a region code, for example 46.
     */
    int getDefaultCountryCode();

    /**
     * Returns null for a calling code that is not supported.
     */
    @Nullable
    SupportedCountry getByCountryCode(int countryCode);
}

/*
 * Holds the four countries the booking dialogs accept and looks them up by calling code or by ISO
 * region code. The default calling code comes from the SIM's country, then from the device
 * locale's country, and falls back to the first entry in the list. A region that is not in the
 * list counts as no match. The list is built once per instance and returned as it is, so every
 * caller sees the same fixed-size list.
 */
package com.landavik.content.booking.dialog;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.landavik.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

/**
 * The fixed list of countries the app serves, Sweden first. The default is the country of the SIM
 * card, else of the device locale, when that country is in the list; otherwise Sweden.
 */
public class SupportedCountries implements SupportedCountriesUseCase {

    /**
     * Order matters, because the first entry is the fallback default. Each entry works out its
     * calling code from libphonenumber when it is constructed.
     */
    private final List<SupportedCountry> countries = Arrays.asList(
            new SupportedCountry("SE", R.drawable.flag_se),
            new SupportedCountry("NO", R.drawable.flag_no),
            new SupportedCountry("FI", R.drawable.flag_fi),
            new SupportedCountry("NL", R.drawable.flag_nl));

    private final Context context;

    public SupportedCountries(Context context) {
        this.context = context;
    }

    @Override
    public List<SupportedCountry> getSupportedCountries() {
        return countries;
    }

    @Override
    public int getDefaultCountryCode() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimCountryIso gives a lowercase code such as "se". Matching ignores case, so it still
        // finds the "SE" entry.
        String simRegion = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        SupportedCountry country = getByRegionCode(simRegion);
        if (country == null) {
            country = getByRegionCode(Locale.getDefault().getCountry());
        }
        // Example: a Norwegian SIM gives 47. When neither the SIM nor the locale is in the list,
        // the result is Sweden's code from the first entry.
        return country != null ? country.getCountryCode() : countries.get(0).getCountryCode();
    }

    @Nullable
    @Override
    public SupportedCountry getByCountryCode(int countryCode) {
        // Linear scan; the first entry with an equal calling code wins.
        for (SupportedCountry country : countries) {
            if (country.getCountryCode() == countryCode) {
                return country;
            }
        }
        return null;
    }

    @Nullable
    private SupportedCountry getByRegionCode(@Nullable String regionCode) {
        for (SupportedCountry country : countries) {
            // A null regionCode never matches, because equalsIgnoreCase returns false for null, so
            // the method returns null.
            if (country.getRegionCode().equalsIgnoreCase(regionCode)) {
                return country;
            }
        }
        return null;
    }
}

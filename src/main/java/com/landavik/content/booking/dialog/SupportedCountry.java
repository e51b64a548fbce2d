package com.landavik.content.booking.dialog;

import androidx.annotation.DrawableRes;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * One supported country. The calling code and the example number come from libphonenumber's
 * metadata for the region code ("SE" gives 46 and a Swedish mobile number).
 */
public class SupportedCountry {

    private final String regionCode;
    private final int countryCode;
    @DrawableRes
    private final int flagResKey;

    public SupportedCountry(String regionCode, @DrawableRes int flagResKey) {
        this.regionCode = regionCode;
        // libphonenumber returns 0 for an unknown region code, so such a country matches no real
        // calling code.
        this.countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(regionCode);
        this.flagResKey = flagResKey;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public int getCountryCode() {
        return countryCode;
    }

    @DrawableRes
    public int getFlagResKey() {
        return flagResKey;
    }

    /**
     * The country name in the current language, for example "Sweden" or "Sverige".
     */
    public String getName() {
        // A region-only locale; getDisplayCountry names it in the default locale's language.
        return new Locale("", regionCode).getDisplayCountry();
    }

    /**
     * An example mobile number in national format, for example "070-123 45 67" for Sweden.
     */
    public String getFormattedHintPhoneNumber() {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber example = phoneNumberUtil.getExampleNumberForType(regionCode, PhoneNumberUtil.PhoneNumberType.MOBILE);
        // Some regions have no example mobile number, so the hint has no text.
        return example == null ? "" : phoneNumberUtil.format(example, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
    }
}

/*
 * Turns an amount and currency code into display text. Unknown codes fall back to the amount plus
 * the raw code. Swedish and Norwegian amounts are rounded to whole units and followed by the
 * currency sign or code. Euro amounts show the sign, placed according to the device language. The
 * TripPrice overload only unwraps its value and currency and delegates here.
 */
package com.landavik.util;

import com.landavik.booking.trip.TripPrice;

import java.text.DecimalFormat;
import java.util.Locale;

import timber.log.Timber;

public class BookingPriceFormatter {

  public static String formatPrice(
      double price, String priceCurrencyCode, String homeCurrencyCode, boolean showCurrencyCode) {
    SupportedCurrency currency = SupportedCurrency.from(priceCurrencyCode);
    // This fallback text is kept for unknown codes and for supported currencies with no branch
    // below; the #.## pattern keeps at most two decimals and drops trailing zeros, so 12.50
    // becomes 12.5 and 12.0 becomes 12.
    String priceFormat = String.format("%s %s", new DecimalFormat("#.##").format(price), priceCurrencyCode);

    if (currency == null) {
      Timber.e("Non-supported currency code provided: " + priceCurrencyCode);
      return priceFormat;
    }

    SupportedLanguage currentLanguage = SupportedLanguage.fromLocale(Locale.getDefault());
    SupportedCurrency homeCurrency = SupportedCurrency.from(homeCurrencyCode);
    switch (currency) {
      case SWEDISH_KRONA:
        // The short sign is shown only when codes are not requested and the home currency is this
        // same krona; a null home currency therefore always gets the code.
        boolean skipCurrencyId =
            !showCurrencyCode && homeCurrency == SupportedCurrency.SWEDISH_KRONA;
        priceFormat =
            String.format(
                "%s %s",
                String.valueOf((int) Math.round(price)),
                skipCurrencyId ? SupportedCurrency.SWEDISH_KRONA.getSign() : SupportedCurrency.SWEDISH_KRONA.getCode());
        break;
      case NORWEGIAN_KRONE:
        skipCurrencyId = !showCurrencyCode && homeCurrency == SupportedCurrency.NORWEGIAN_KRONE;
        priceFormat =
            String.format(
                "%s %s",
                String.valueOf((int) Math.round(price)),
                skipCurrencyId ? SupportedCurrency.NORWEGIAN_KRONE.getSign() : SupportedCurrency.NORWEGIAN_KRONE.getCode());
        break;
      case EURO:
        String format = "%1$s %2$s";
        if (currentLanguage == SupportedLanguage.English) {
          format = "%2$s%1$s";
        }
        priceFormat = String.format(format, new DecimalFormat("#.##").format(price), SupportedCurrency.EURO.getSign());
        break;
      default:
        Timber.e("Non-supported currency code provided: " + priceCurrencyCode);
        break;
    }

    return priceFormat;
  }

  public static String formatPrice(
      TripPrice price, String homeCurrency, boolean showCurrencyCode) {
    return formatPrice(
        price.getPrice().doubleValue(), price.getCurrency(), homeCurrency, showCurrencyCode);
  }
}

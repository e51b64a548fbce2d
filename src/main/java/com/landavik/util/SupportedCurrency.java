/*
 * Enum of accepted currencies, each pairing a three-letter code with a display sign, plus reverse
 * lookup from the code.
 */
package com.landavik.util;

import javax.annotation.Nullable;

public enum SupportedCurrency {
    SWEDISH_KRONA("SEK","kr"),
    NORWEGIAN_KRONE("NOK","kr"),
    EURO("EUR", "€");

    private final String code;
    private final String sign;

    SupportedCurrency(String code, String sign) {
        this.code = code;
        this.sign = sign;
    }

    @Nullable
    public static SupportedCurrency from(String code) {
        // Linear, case-sensitive match on the code: "sek", unknown codes and null all return null.
        // SEK and NOK share the sign "kr", so a sign alone cannot identify a currency.
        for (SupportedCurrency supportedCurrency : SupportedCurrency.values()) {
            if(supportedCurrency.code.equals(code)) {
                return supportedCurrency;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getSign() {
        return sign;
    }
}

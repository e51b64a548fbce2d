/*
 * Enum of app languages, each bound to a Locale, with a lookup that maps any locale to a member
 * and defaults to English.
 */
package com.landavik.util;

import java.util.Locale;

import javax.annotation.Nonnull;

public enum SupportedLanguage {
    Swedish(new Locale("sv", "SE")),
    Finnish(new Locale("fi", "FI")),
    Dutch(new Locale("nl", "NL")),
    Norwegian(new Locale("nb", "NO")),
    English(Locale.US);

    /**
     * Cached once because values() returns a fresh array copy on every call.
     */
    public static final SupportedLanguage[] values = SupportedLanguage.values();

    public final Locale locale;

    @Nonnull
    public static SupportedLanguage fromLocale(Locale locale) {
        // Only the language part is compared, so sv_FI gives Swedish and de_DE falls through to
        // English.
        for (SupportedLanguage language : values) {
            if (language.locale.getLanguage().equals(locale.getLanguage())) {
                return language;
            }
        }
        return English;
    }

    SupportedLanguage(Locale locale) {
        this.locale = locale;
    }
}

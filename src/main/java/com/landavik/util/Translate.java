/*
 * Contract for localized text lookup by resource id, key or raw value with format arguments, plus
 * locale switching and key-to-resource-id resolution; it also carries the inherited date
 * formatting methods.
 */
package com.landavik.util;

import java.util.Locale;
import java.util.MissingFormatArgumentException;

/**
 * Fetches text from resource file given an id
 */
public interface Translate extends LandavikDateTimeFormatter {

    String fromId(int id, Object... args) throws MissingFormatArgumentException;

    String fromKey(String key, Object... args) throws MissingFormatArgumentException;

    String fromValue(String value, Object... args) throws MissingFormatArgumentException;

    void setLocale(Locale locale);

    int resIdFromKey(String key, String defType);
}

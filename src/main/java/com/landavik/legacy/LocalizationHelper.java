/*
 * Maps the device locale to one of five language codes and falls back to "en". The one-argument
 * getLocale reads the first configured locale and passes its string form to the two-argument
 * overload, which does the matching.
 */
package com.landavik.legacy;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.landavik.R;

public class LocalizationHelper {
    public static String getLocale(Context context) {
        return getLocale(getLocale(context.getResources().getConfiguration()), context);
    }

    public static String getLocale(String locale, Context context) {
        Resources resources = context.getResources();

        // The checks run in order and the first hit wins. For example, "sv_SE" contains "sv" and
        // gives "sv", and "nb_NO" gives "nb". The contains tests are case-sensitive, but the
        // comparisons with resource strings ignore case.
        if (locale.contains("sv") || locale.equalsIgnoreCase(resources.getString(R.string.sv))) {
            return "sv";
        } else if (locale.contains("nb") || locale.contains("nn") || locale.contains("no") || locale.equalsIgnoreCase(resources.getString(R.string.nb))) {
            return "nb";
        } else if (locale.contains("fi") || locale.equalsIgnoreCase(resources.getString(R.string.fi))) {
            return "fi";
        } else if (locale.contains("nl") || locale.equalsIgnoreCase(resources.getString(R.string.nl))) {
            return "nl";
        } else {
            return "en";
        }
    }

    private static String getLocale(Configuration config){

        // API 24 and later expose a locale list; older versions only have the single locale field.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N)
            return config.getLocales().get(0).toString();
        else
            return config.locale.toString();
    }
}

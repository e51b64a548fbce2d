/*
 * Resolves localized strings from Android resources, formats them with the current locale, and
 * formats Joda date-times through a JodaDateTimeFormatter that is rebuilt whenever the locale
 * changes. The constructor takes its locale from the context's configuration. fromKey maps a
 * resource name to an id, fromId loads that string, and fromValue checks that the placeholder
 * count matches the arguments before calling String.format. The context is held weakly, so
 * resource lookups throw IllegalStateException once it has been collected.
 */
package com.landavik.content.base.translate;

import android.content.Context;
import android.os.Build;

import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.Translate;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;

import timber.log.Timber;

public class AndroidTranslate implements Translate {
    /**
     * Weak so this object does not keep the context alive; both resource lookups check it for null
     * before use.
     */
    private final WeakReference<Context> contextRef;
    private Locale locale;

    private LandavikDateTimeFormatter dateFormatter;

    public AndroidTranslate(Context context) {
        contextRef = new WeakReference<>(context);

        // Before API 24 the configuration exposes a single locale field; from API 24 on, the first
        // entry of the locale list is the primary locale.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            setLocale(context.getResources().getConfiguration().locale);
        } else {
            setLocale(context.getResources().getConfiguration().getLocales().get(0));
        }
    }

    @Override
    public void setLocale(Locale locale) {
        // The formatter is rebuilt here so that formatDateTime always follows the locale that was
        // set last.
        this.locale = locale;
        dateFormatter = new JodaDateTimeFormatter(locale);
    }

    @Override
    public String fromId(final int id, final Object... varArgs) {
        Context context = contextRef.get();
        if(context == null) {
            throw new IllegalStateException("We no longer have the context reference.");
        }
        final String value = context.getString(id);

        return fromValue(value, varArgs);
    }

    @Override
    public String fromKey(String key, Object... varArgs) {
        return fromId(resIdFromKey(key, "string"), varArgs);
    }

    @Override
    public String fromValue(final String value, final Object... varArgs) {
        // With no arguments the text is returned untouched and escapes are not processed: "100%%"
        // stays "100%%", whereas with any argument String.format turns %% into %.
        if(varArgs.length == 0) {
            return value;
        }

        validateNumExpectedArguments(value, varArgs);

        return String.format(locale, value, varArgs);
    }

    /**
     * This looks up any arbitrary Android resource identifier.
     */
    @Override
    public int resIdFromKey(final String key, final String resType) {
        final Context context = contextRef.get();
        if(context == null) {
            throw new IllegalStateException("We no longer have the context reference.");
        }
        // getIdentifier returns 0 when no resource with that name and type exists in this package.
        final int id = context.getResources().getIdentifier(key, resType, context.getPackageName());

        if(id == 0) {
            throw new RuntimeException(String.format(Locale.US, "The key %s is not a valid Android Resource Identifier.", key));
        }

        return id;
    }

    @Override
    public String formatDateTime(LandavikDateTimeFormatter.Formatter formatter, DateTime dateTime) {
        return dateFormatter.formatDateTime(formatter, dateTime);
    }

    public static void validateNumExpectedArguments(final String value, final Object... varArgs) throws IllegalArgumentException {
        {
            // Escaped percents are removed first so they count neither as placeholders nor as
            // stray percent signs; for example "%d of %s (%%)" becomes "%d of %s ()".
            final String valueWithoutEscapedPercents = value.replace("%%", "");

            {
                int i = 0;
                // Each pass moves i past one percent sign. A percent that is the last character,
                // as in "50%", or that is followed by a space, as in "50% off", is rejected.
                while((i = valueWithoutEscapedPercents.indexOf("%", i)) != -1) {
                    i++;

                    if(i == valueWithoutEscapedPercents.length()) {
                        throw new IllegalArgumentException("Value contains non-escaped '%' character: " + value);
                    } else {
                        boolean res = false;
                        try {
                            res = valueWithoutEscapedPercents.substring(i, i + 1).equals(" ");
                        } catch (StringIndexOutOfBoundsException ex) {
                            Timber.e("String out of bound exception for String:" + valueWithoutEscapedPercents + " index: " + String.valueOf(i - 1));
                        }
                        if (res) {
                            throw new IllegalArgumentException("Value contains non-escaped '%' character: " + value);
                        }
                    }

                    if (valueWithoutEscapedPercents.indexOf("%", i) < 0) {
                        break;
                    }
                }
            }

            // Every remaining percent counts as one expected argument, so "%d of %s" expects
            // exactly 2 arguments.
            final int expectedArgs = StringUtils.countMatches(valueWithoutEscapedPercents, "%");
            if(expectedArgs != varArgs.length) {
                throw new IllegalArgumentException(String.format("Number of arguments doesn't match \"%s\". Expected: %s, was: %s", value, expectedArgs, varArgs.length));
            }
        }
    }
}

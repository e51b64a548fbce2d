/*
 * Static string helpers: null-or-empty checks, lenient integer parsing, formatting that falls back
 * to the raw pattern, and lowercase hex MD5 digests of UTF-8 text.
 */
package com.landavik.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class StringUtil {
    public static final String UTF_8 = "UTF-8";
    public static final String MD_5 = "MD5";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Returns 0 for null and for any text Integer.parseInt rejects, so "12" gives 12 but "12a" or
     * "" gives 0, the same as a real "0".
     */
    public static int parseInt(String val) {
        if (val == null)
            return 0;
        try {
            return Integer.parseInt(val);
        } catch (NumberFormatException e) {

        }
        return 0;
    }

    /**
     * Any formatting exception leaves the pattern as it was: ("%d items", "x") throws inside
     * String.format and returns "%d items".
     */
    public static String safeFormatString(String input, Object... formatArguments) {
        try {
            input = String.format(input, formatArguments);
        } catch (Exception e) {
            //Do nothing
        }
        return input;
    }

    public static String md5Hash(String input) {
        try {
            MessageDigest md5 = MessageDigest.getInstance(MD_5);
            byte[] hash = md5.digest(input.getBytes(UTF_8));

            StringBuilder result = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 0xff maps a signed byte to 0..255, and %02x pads to two hex digits:
                // -1 becomes "ff" and 5 becomes "05", so 16 digest bytes give 32 characters.
                result.append(String.format("%02x", b & 0xff));
            }
            return result.toString();
        } catch(UnsupportedEncodingException | NoSuchAlgorithmException e) {
            // If MD5 or UTF-8 is unavailable, a random UUID string is returned in place of a
            // digest.
            return UUID.randomUUID().toString();
        }
    }

    public static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
}

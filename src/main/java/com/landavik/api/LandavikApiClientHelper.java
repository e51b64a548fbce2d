package com.landavik.api;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

/**
 * Generates the identity of an anonymous account, and tells its placeholder names apart from a
 * name the user gave.
 */
public final class LandavikApiClientHelper {

    private static final String ANONYMOUS_FIRST_NAME = "Anonymous";
    private static final String ANONYMOUS_LAST_NAME = "Passenger";
    /**
     * 57 characters, with I, O, l, 0 and 1 left out; 24 draws give about 140 bits.
     */
    private static final String PASSWORD_CHARACTERS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
    private static final int PASSWORD_LENGTH = 24;
    private static final SecureRandom RANDOM = new SecureRandom();

    private LandavikApiClientHelper() {
    }

    public static String createRandomEmailAddress() {
        // The reserved .invalid domain can take no mail, and the UUID keeps addresses distinct.
        return "anon-" + UUID.randomUUID() + "@anonymous.invalid";
    }

    public static String createRandomPassword() {
        StringBuilder password = new StringBuilder(PASSWORD_LENGTH);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            password.append(PASSWORD_CHARACTERS.charAt(RANDOM.nextInt(PASSWORD_CHARACTERS.length())));
        }
        return password.toString();
    }

    public static String createRandomUserFirstName() {
        return ANONYMOUS_FIRST_NAME;
    }

    public static String createRandomUserLastName() {
        return ANONYMOUS_LAST_NAME;
    }

    /**
     * A Swedish mobile number in E.164 form, e.g. "+46701234567".
     */
    public static String createRandomPhoneNumber() {
        // Seven digits padded with zeros, so 42 gives "+46700000042".
        return String.format(Locale.US, "+4670%07d", RANDOM.nextInt(10000000));
    }

    /**
     * "First Last", or "" while the account still has the anonymous placeholder names.
     */
    public static String getVerifiedName(String firstName, String lastName) {
        // Only both placeholders together count, so "Anonymous Smith" is kept.
        if (ANONYMOUS_FIRST_NAME.equals(firstName) && ANONYMOUS_LAST_NAME.equals(lastName)) {
            return "";
        }
        String first = firstName != null ? firstName.trim() : "";
        String last = lastName != null ? lastName.trim() : "";
        // A missing side drops its space: ("Ann", null) gives "Ann".
        return (first + " " + last).trim();
    }
}

/*
 * Stand-in for Crashlytics, because its library is not available to this build and would send
 * reports to a crash service. It keeps the messages and exceptions it is given in memory and sends
 * nothing.
 */
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Crashlytics {

    public static final List<String> LOGGED_MESSAGES = Collections.synchronizedList(new ArrayList<>());
    public static final List<Throwable> LOGGED_EXCEPTIONS = Collections.synchronizedList(new ArrayList<>());

    public static void log(String message) {
        LOGGED_MESSAGES.add(message);
    }

    public static void logException(Throwable throwable) {
        LOGGED_EXCEPTIONS.add(throwable);
    }
}

/*
 * Reports non-fatal problems to Crashlytics: the message, the cause or both are wrapped in a new
 * RuntimeException, which is logged rather than thrown.
 */
package com.landavik.util;

import com.crashlytics.android.Crashlytics;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class CrashUtil {

  public static void reportBadStateOrCrash(@Nonnull String message) {
    Crashlytics.logException(new RuntimeException(message));
  }

  public static void reportOrCrash(@Nonnull Throwable exception) {
    reportOrCrash(null, exception);
  }

  public static void reportOrCrash(@Nullable String message, @Nonnull Throwable exception) {
    Crashlytics.logException(new RuntimeException(message, exception));
  }
}

/*
 * Timber tree for debug builds that writes every message directly to android.util.Log, tagged with
 * the calling class's simple name prefixed by COL-, such as COL-MapsUtil.
 */
package com.landavik.util;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class LandavikDebugTree extends Timber.DebugTree {

  private static final Pattern ANONYMOUS_CLASS = Pattern.compile("\\$\\d+$");
  private static final String TAG_PREFIX = "COL-";

  @Override public void v(String message, Object... args) {
    Log.v(createTag(), formatString(message, args));
  }

  @Override public void v(Throwable t, String message, Object... args) {
    Log.v(createTag(), formatString(message, args), t);
  }

  @Override public void d(String message, Object... args) {
    Log.d(createTag(), formatString(message, args));
  }

  @Override public void d(Throwable t, String message, Object... args) {
    Log.d(createTag(), formatString(message, args), t);
  }

  @Override public void i(String message, Object... args) {
    Log.i(createTag(), formatString(message, args));
  }

  @Override public void i(Throwable t, String message, Object... args) {
    Log.i(createTag(), formatString(message, args), t);
  }

  @Override public void w(String message, Object... args) {
    Log.w(createTag(), formatString(message, args));
  }

  @Override public void w(Throwable t, String message, Object... args) {
    Log.w(createTag(), formatString(message, args), t);
  }

  @Override public void e(String message, Object... args) {
    Log.e(createTag(), formatString(message, args));
  }

  @Override public void e(Throwable t, String message, Object... args) {
    Log.e(createTag(), formatString(message, args), t);
  }

  private static String createTag() {
    // Takes the stack frame a fixed four levels above createTag as the logging caller; adding or
    // removing a call layer between the caller and this method changes which class is named.
    String className = new Throwable().getStackTrace()[4].getClassName();
    Matcher m = ANONYMOUS_CLASS.matcher(className);
    if (m.find()) {
      // Strips a trailing $ and digits so anonymous classes log under their enclosing class:
      // com.landavik.util.MapsUtil$1 becomes MapsUtil once the package is cut.
      className = m.replaceAll("");
    }
    return TAG_PREFIX + className.substring(className.lastIndexOf('.') + 1);
  }

  private static String formatString(String message, Object... args) {
    // With no arguments the message is returned unchanged, so a literal % in it is never parsed as
    // a format specifier.
    return args.length != 0 ? String.format(message, args) : message;
  }
}

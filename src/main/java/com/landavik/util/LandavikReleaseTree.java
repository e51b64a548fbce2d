/*
 * Logs like Timber's debug tree but keeps only WARN, ERROR and ASSERT priorities.
 */
package com.landavik.util;

import android.util.Log;

import timber.log.Timber;

public class LandavikReleaseTree extends Timber.DebugTree {

  @Override protected boolean isLoggable(String tag, int priority) {
    // Don't log anything below WARN
    return priority >= Log.WARN;
  }
}

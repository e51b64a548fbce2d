package com.landavik.application;

import android.content.Context;

import java.util.UUID;

/**
 * Makes a new id for this installation; the caller stores it and reuses the stored one.
 */
public final class DeviceIdGenerator {
  private DeviceIdGenerator() {
  }

  public static String getDeviceUniqueId(Context context) {
    // A random version 4 UUID of 36 characters, new on every call.
    return UUID.randomUUID().toString();
  }
}

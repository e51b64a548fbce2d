/*
 * Answers every AppConfig setting from the Android resources and package manager of the given
 * Context, reading afresh on each call with no caching. Only the device id is fixed, passed in at
 * construction, so it stays what the caller supplied for the life of this object.
 */
package com.landavik.application;

import android.content.Context;
import android.content.pm.PackageManager;

import com.landavik.R;

/**
 * AppConfig read from the app's resources (res/values/config.xml) and package.
 */
public class AndroidAppConfig implements AppConfig {
  private final Context context;
  private final String uniqueDeviceId;

  public AndroidAppConfig(Context context, String uniqueDeviceId) {
    this.context = context;
    this.uniqueDeviceId = uniqueDeviceId;
  }

  @Override public String getClientApiBaseUrl() {
    return context.getString(R.string.client_api_base_url);
  }

  @Override public String getClientApiKey() {
    return context.getString(R.string.client_api_key);
  }

  @Override public String getClientApiVersion() {
    return context.getString(R.string.client_api_version);
  }

  @Override public String getApplicationId() {
    return context.getPackageName();
  }

  /**
   * Looks up this app's own package, so the not-found case is turned into an unchecked
   * IllegalStateException instead of a checked exception the interface cannot declare.
   */
  @Override public String getApplicationVersion() {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override public String getUniqueDeviceId() {
    return uniqueDeviceId;
  }

  @Override public String getLegalUrl() {
    return context.getString(R.string.legal_url);
  }

  @Override public boolean useProductionApi() {
    return context.getResources().getBoolean(R.bool.use_production_api);
  }
}

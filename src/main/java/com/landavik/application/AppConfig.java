package com.landavik.application;

/**
 * Settings the client API and the legal pages are reached with.
 */
public interface AppConfig {
  String getClientApiBaseUrl();
  String getClientApiKey();
  String getClientApiVersion();
  String getApplicationId();
  String getApplicationVersion();
  String getUniqueDeviceId();
  String getLegalUrl();
  /**
   * AndroidAppConfig reads this from a boolean resource.
   */
  boolean useProductionApi();
}

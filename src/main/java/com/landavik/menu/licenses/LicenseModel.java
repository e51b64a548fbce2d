/*
 * Defines the license entry shown on the licenses screen. name is required and the other six
 * strings may be null; builder() returns the concrete builder whose build yields an
 * AutoValue_LicenseModel.
 */
package com.landavik.menu.licenses;

import javax.annotation.Nullable;

public abstract class LicenseModel {

  abstract String name();

  @Nullable
  abstract String groupId();

  @Nullable
  abstract String artifactId();

  @Nullable
  abstract String version();

  @Nullable
  abstract String description();

  @Nullable
  abstract String licenseName();

  @Nullable
  abstract String licenseUrl();

  /**
   * Each call gives a fresh, empty builder.
   */
  public static Builder builder() {
    return new AutoValue_LicenseModel.Builder();
  }

  public abstract static class Builder {
    abstract Builder name(String name);

    abstract Builder groupId(@Nullable String groupId);

    abstract Builder artifactId(@Nullable String artifactId);

    abstract Builder version(@Nullable String version);

    abstract Builder description(@Nullable String description);

    abstract Builder licenseName(@Nullable String licenseName);

    abstract Builder licenseUrl(@Nullable String licenseUrl);

    abstract LicenseModel build();
  }

}

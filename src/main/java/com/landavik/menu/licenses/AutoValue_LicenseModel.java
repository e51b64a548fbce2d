/*
 * Holds one immutable license entry and gives LicenseModel its accessors, value equality and
 * hashing over seven string properties, of which only name is never null. Instances come only from
 * the nested Builder: its setters collect values, and build checks the required name before
 * calling the private constructor. equals and hashCode cover the same seven fields, so equal
 * models share a hash.
 */
package com.landavik.menu.licenses;

import javax.annotation.Nullable;

final class AutoValue_LicenseModel extends LicenseModel {

  private final String name;

  private final String groupId;

  private final String artifactId;

  private final String version;

  private final String description;

  private final String licenseName;

  private final String licenseUrl;

  /**
   * Private, so the only way in is Builder.build, which has already rejected a null name; the
   * other six arguments may be null and are stored as given.
   */
  private AutoValue_LicenseModel(
      String name,
      @Nullable String groupId,
      @Nullable String artifactId,
      @Nullable String version,
      @Nullable String description,
      @Nullable String licenseName,
      @Nullable String licenseUrl) {
    this.name = name;
    this.groupId = groupId;
    this.artifactId = artifactId;
    this.version = version;
    this.description = description;
    this.licenseName = licenseName;
    this.licenseUrl = licenseUrl;
  }

  @Override
  String name() {
    return name;
  }

  @Nullable
  @Override
  String groupId() {
    return groupId;
  }

  @Nullable
  @Override
  String artifactId() {
    return artifactId;
  }

  @Nullable
  @Override
  String version() {
    return version;
  }

  @Nullable
  @Override
  String description() {
    return description;
  }

  @Nullable
  @Override
  String licenseName() {
    return licenseName;
  }

  @Nullable
  @Override
  String licenseUrl() {
    return licenseUrl;
  }

  /**
   * Null properties print as the text null, so a model with only a name shows groupId=null and the
   * five others likewise.
   */
  @Override
  public String toString() {
    return "LicenseModel{"
        + "name=" + name + ", "
        + "groupId=" + groupId + ", "
        + "artifactId=" + artifactId + ", "
        + "version=" + version + ", "
        + "description=" + description + ", "
        + "licenseName=" + licenseName + ", "
        + "licenseUrl=" + licenseUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any LicenseModel, not just this class, and reads the other side through its
    // accessors, so equality holds across implementations.
    if (o instanceof LicenseModel) {
      LicenseModel that = (LicenseModel) o;
      // name needs no null check because build never lets it be null; each other field is compared
      // null-safely, with two nulls counting as equal.
      return (this.name.equals(that.name()))
           && (this.groupId == null ? that.groupId() == null : this.groupId.equals(that.groupId()))
           && (this.artifactId == null ? that.artifactId() == null : this.artifactId.equals(that.artifactId()))
           && (this.version == null ? that.version() == null : this.version.equals(that.version()))
           && (this.description == null ? that.description() == null : this.description.equals(that.description()))
           && (this.licenseName == null ? that.licenseName() == null : this.licenseName.equals(that.licenseName()))
           && (this.licenseUrl == null ? that.licenseUrl() == null : this.licenseUrl.equals(that.licenseUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order: multiply the running value by 1000003, then XOR in
    // the field's hash, with null adding 0. A model with only name set hashes to (1000003 ^
    // name.hashCode()), then multiplied by 1000003 six more times, wrapping on int overflow.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= (groupId == null) ? 0 : groupId.hashCode();
    h$ *= 1000003;
    h$ ^= (artifactId == null) ? 0 : artifactId.hashCode();
    h$ *= 1000003;
    h$ ^= (version == null) ? 0 : version.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : description.hashCode();
    h$ *= 1000003;
    h$ ^= (licenseName == null) ? 0 : licenseName.hashCode();
    h$ *= 1000003;
    h$ ^= (licenseUrl == null) ? 0 : licenseUrl.hashCode();
    return h$;
  }

  /**
   * Mutable and reusable: each setter overwrites its field and returns this, and build reads the
   * current values. One builder can make several models, and any value not set again carries over.
   */
  static final class Builder extends LicenseModel.Builder {
    private String name;
    private String groupId;
    private String artifactId;
    private String version;
    private String description;
    private String licenseName;
    private String licenseUrl;
    Builder() {
    }
    @Override
    LicenseModel.Builder name(String name) {
      // Rejects null at once, so a missing name fails here with NullPointerException rather than
      // later in build.
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    LicenseModel.Builder groupId(@Nullable String groupId) {
      this.groupId = groupId;
      return this;
    }
    @Override
    LicenseModel.Builder artifactId(@Nullable String artifactId) {
      this.artifactId = artifactId;
      return this;
    }
    @Override
    LicenseModel.Builder version(@Nullable String version) {
      this.version = version;
      return this;
    }
    @Override
    LicenseModel.Builder description(@Nullable String description) {
      this.description = description;
      return this;
    }
    @Override
    LicenseModel.Builder licenseName(@Nullable String licenseName) {
      this.licenseName = licenseName;
      return this;
    }
    @Override
    LicenseModel.Builder licenseUrl(@Nullable String licenseUrl) {
      this.licenseUrl = licenseUrl;
      return this;
    }
    @Override
    LicenseModel build() {
      // Collects the names of unset required properties; name is the only one, so the message can
      // only be Missing required properties: name.
      String missing = "";
      if (this.name == null) {
        missing += " name";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_LicenseModel(
          this.name,
          this.groupId,
          this.artifactId,
          this.version,
          this.description,
          this.licenseName,
          this.licenseUrl);
    }
  }

}

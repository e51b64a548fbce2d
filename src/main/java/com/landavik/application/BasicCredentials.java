/*
 * Fills UserCredentials from a username and password only, answering the token methods with null
 * and false so the same interface serves credentials without a token. The Gson serialized names
 * let it be written and read as JSON.
 */
package com.landavik.application;

import com.landavik.nullability.Nullability;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

/**
 * Credentials made of a username and a password; a login token is never present.
 */
public class BasicCredentials implements UserCredentials {
  @SerializedName("Username") private String username;
  @SerializedName("Password") private String password;

  private BasicCredentials(String username, String password) {
    this.username = username;
    this.password = password;
  }

  public static BasicCredentials create(String username, String password) {
    return new BasicCredentials(username, password);
  }

  @Nullable @Override public String getUsername() {
    return username;
  }

  @Nullable @Override public String getPassword() {
    return password;
  }

  /**
   * Goes through getUsername rather than the field and is true only when Nullability.isEmpty
   * rejects the value; hasPassword follows the same rule.
   */
  @Override public boolean hasUsername() {
    return !Nullability.isEmpty(getUsername());
  }

  @Override public boolean hasPassword() {
    return !Nullability.isEmpty(getPassword());
  }

  @Nullable
  @Override
  public String getLoginToken() {
    return null;
  }

  @Override
  public boolean hasLoginToken() {
    return false;
  }
}

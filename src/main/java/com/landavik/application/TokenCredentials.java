/*
 * Credentials made of a username and a login token, with no password: getPassword always returns
 * null and hasPassword returns false. The has methods treat null and empty strings as absent
 * through Nullability.isEmpty. The SerializedName annotations give the field names Gson uses.
 */
package com.landavik.application;

import com.landavik.nullability.Nullability;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class TokenCredentials implements UserCredentials {
  @SerializedName("Username") private String username;
  @SerializedName("LoginToken") private String loginToken;

  private TokenCredentials(String username, String loginToken) {
    this.username = username;
    this.loginToken = loginToken;
  }

  /**
   * The username may be null or empty; SharedPreferenceAppRepository.from builds one when only a
   * token is stored.
   */
  public static TokenCredentials create(String username, String loginToken) {
    return new TokenCredentials(username, loginToken);
  }

  @Nullable @Override public String getUsername() {
    return username;
  }

  @Nullable @Override public String getLoginToken() {
    return loginToken;
  }

  @Override public boolean hasUsername() {
    return !Nullability.isEmpty(getUsername());
  }

  @Override public boolean hasLoginToken() {
    return !Nullability.isEmpty(getLoginToken());
  }

  @Nullable
  @Override
  public String getPassword() {
    return null;
  }

  @Override
  public boolean hasPassword() {
    return false;
  }
}

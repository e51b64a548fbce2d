/*
 * Common view of sign-in data: each getter may return null, and each has method tells whether that
 * part can be used.
 */
package com.landavik.application;

import javax.annotation.Nullable;

public interface UserCredentials {
  @Nullable String getUsername();
  @Nullable String getPassword();
  @Nullable String getLoginToken();

  boolean hasUsername();
  boolean hasPassword();
  boolean hasLoginToken();

  /**
   * Shared "no credentials" value. SharedPreferenceAppRepository compares against it by reference,
   * so a separate blank instance would not count as empty.
   */
  UserCredentials EMPTY = new UserCredentials() {
    @Nullable @Override public String getUsername() {
      return null;
    }

    @Nullable @Override public String getPassword() {
      return null;
    }

    @Nullable @Override public String getLoginToken() {
      return null;
    }

    @Override public boolean hasUsername() {
      return false;
    }

    @Override public boolean hasPassword() {
      return false;
    }

    @Override public boolean hasLoginToken() {
      return false;
    }
  };
}

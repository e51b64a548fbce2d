package com.landavik.user.login;

import javax.annotation.Nonnull;

/**
 * Types of user identifiers that can be used to create/login user.
 */
public enum UserIDType {
  /**
   * The names are matched by toString, which returns the capitalised display forms.
   */
  EMAIL, GOOGLE, FACEBOOK;

  @Nonnull
  @Override
  public String toString() {
    switch (this) {
      case EMAIL:
        return "Email";
      case GOOGLE:
        return "Google";
      case FACEBOOK:
        return "Facebook";
      default:
        // Never reached with these three constants; the switch needs it to be exhaustive.
        return "";
    }
  }

}

package com.landavik.user;

import com.google.auto.value.AutoValue;

/**
 * Class holding active user verification properties
 */
@AutoValue
public abstract class UserVerification {

  /**
   * secondsUntilCodeResend is the wait before another code may be requested.
   */
  public static UserVerification create(boolean payInCarRequiresVerification,
      int secondsUntilCodeResend, boolean requestSent) {
    return new AutoValue_UserVerification(payInCarRequiresVerification, secondsUntilCodeResend,
        requestSent);
  }

  /**
   * Whether pay-in-car requires verification
   */
  public abstract boolean payInCarRequiresVerification();

  /**
   * Delay until the code can be resent
   */
  public abstract int secondsUntilCodeResend();

  /**
   * Whether a verification request has been sent
   */
  public abstract boolean requestSent();
}

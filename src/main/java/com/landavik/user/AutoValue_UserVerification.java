/*
 * Immutable holder for three verification values: the constructor fixes them, the accessors return
 * them, and equals, hashCode and toString are all built from the same three fields, so two equal
 * instances of this class also hash alike.
 */
package com.landavik.user;

final class AutoValue_UserVerification extends UserVerification {

  private final boolean requestSent;
  private final int secondsUntilCodeResend;
  private final boolean payInCarRequiresVerification;

  AutoValue_UserVerification(
      boolean requestSent,
      int secondsUntilCodeResend,
      boolean payInCarRequiresVerification) {
    this.requestSent = requestSent;
    this.secondsUntilCodeResend = secondsUntilCodeResend;
    this.payInCarRequiresVerification = payInCarRequiresVerification;
  }

  @Override
  public boolean requestSent() {
    return requestSent;
  }

  @Override
  public int secondsUntilCodeResend() {
    return secondsUntilCodeResend;
  }

  @Override
  public boolean payInCarRequiresVerification() {
    return payInCarRequiresVerification;
  }

  @Override
  public String toString() {
    return "UserVerification{"
        + "requestSent=" + requestSent
        + ", secondsUntilCodeResend=" + secondsUntilCodeResend
        + ", payInCarRequiresVerification=" + payInCarRequiresVerification
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // The identity check is a shortcut only; the result after it does not depend on it.
    if (o == this) {
      return true;
    }
    if (o instanceof UserVerification) {
      UserVerification that = (UserVerification) o;
      // Reads the other side through its accessors rather than its fields, so any UserVerification
      // with the same three values counts as equal, not only instances of this class.
      return (this.requestSent == that.requestSent())
          && (this.secondsUntilCodeResend == that.secondsUntilCodeResend())
          && (this.payInCarRequiresVerification == that.payInCarRequiresVerification());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field; booleans add 1231 for true and
    // 1237 for false. For example, with requestSent true, the second step XORs 1231 into 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= requestSent ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= secondsUntilCodeResend;
    h$ *= 1000003;
    h$ ^= payInCarRequiresVerification ? 1231 : 1237;
    return h$;
  }

}

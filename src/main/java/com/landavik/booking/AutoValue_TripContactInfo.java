/*
 * Keeps a traveller's first name, last name and optional phone number as an immutable value. The
 * constructor checks the names, the getters return the stored fields, and equals, hashCode and
 * toString treat a missing phone number as its own value rather than failing on it.
 */
package com.landavik.booking;

import com.google.i18n.phonenumbers.Phonenumber;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Immutable contact info; the names are required, the phone number may be null.
 */
final class AutoValue_TripContactInfo extends TripContactInfo {

  private final String firstName;
  private final String lastName;
  private final Phonenumber.PhoneNumber phoneNumber;

  AutoValue_TripContactInfo(
      String firstName,
      String lastName,
      @Nullable Phonenumber.PhoneNumber phoneNumber) {
    // firstName is checked before lastName, so when both are null the exception names firstName.
    if (firstName == null) {
      throw new NullPointerException("Null firstName");
    }
    this.firstName = firstName;
    if (lastName == null) {
      throw new NullPointerException("Null lastName");
    }
    this.lastName = lastName;
    // No check is made here; a null phone number is a valid state that every method below handles.
    this.phoneNumber = phoneNumber;
  }

  @Nonnull
  @Override
  public String getFirstName() {
    return firstName;
  }

  @Nonnull
  @Override
  public String getLastName() {
    return lastName;
  }

  @Nullable
  @Override
  public Phonenumber.PhoneNumber getPhoneNumber() {
    return phoneNumber;
  }

  @Override
  public String toString() {
    return "TripContactInfo{"
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "phoneNumber=" + phoneNumber
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TripContactInfo) {
      TripContactInfo that = (TripContactInfo) o;
      // The phone numbers are compared in a null-safe way: two null numbers count as equal, and
      // null never equals a present number.
      return (this.firstName.equals(that.getFirstName()))
           && (this.lastName.equals(that.getLastName()))
           && ((this.phoneNumber == null) ? (that.getPhoneNumber() == null) : this.phoneNumber.equals(that.getPhoneNumber()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.firstName.hashCode();
    h *= 1000003;
    h ^= this.lastName.hashCode();
    h *= 1000003;
    // A missing phone number adds 0 to the hash. For example, two contacts with the same names and
    // no number hash the same, which matches equals above.
    h ^= (phoneNumber == null) ? 0 : this.phoneNumber.hashCode();
    return h;
  }

}

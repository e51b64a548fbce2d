/*
 * Holds a traveller's first and last name, phone number and numeric country code, and converts
 * between a single full-name string and the two name parts. Both names start as empty strings, and
 * setName(String) clears them before splitting, so one-word input never keeps an old last name. A
 * name counts as valid when either part is non-empty. equals and hashCode both use all four
 * fields, so two models that compare equal also hash alike.
 */
package com.landavik.dialog;

import java.util.Locale;
import java.util.Objects;

import javax.annotation.Nonnull;

public class TravellerModel {
    private String firstName = "";
    private String lastName = "";
    private String phoneNumber = "";
    private int countryCode;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Adds the separating space only when both parts are present. For example, "Ann" with "" gives
     * "Ann", and "Ann" with "Lee" gives "Ann Lee".
     */
    public String getFullName() {
        if (firstName.length() == 0) {
            return lastName;
        }
        if (lastName.length() == 0) {
            return firstName;
        }
        return String.format(Locale.US, "%s %s", firstName, lastName);
    }

    public void setName(@Nonnull String fullName) {
        // Reset first so that no branch below leaves a part from an earlier name behind.
        firstName = "";
        lastName = "";
        // Splits on single spaces. Input made only of spaces yields no parts and leaves both names
        // empty. An empty string yields one empty part, so firstName stays "".
        final String[] result = fullName.split(" ");
        if (result.length == 0) {
            return;
        }
        if (result.length == 1) {
            firstName = result[0];
        } else if (result.length == 2) {
            firstName = result[0];
            lastName = result[1];
        } else {
            // With more than two parts, the last two parts form the last name
            for (int i = 0; i < (result.length - 2); i++) {
              // For example, "Ann Marie van Berg" gives firstName "Ann Marie" and lastName "van
              // Berg". The conditional keeps a leading space off the first word.
              firstName += (i == 0) ? result[i] : " " + result[i];
            }
            lastName = String.format(Locale.US, "%s %s", result[result.length - 2], result[result.length - 1]);
        }
    }

    public void setName(@Nonnull String first, @Nonnull String last) {
        firstName = first;
        lastName = last;
    }

    public boolean isNameValid() {
        // True when at least one part is non-empty, so a last name alone is enough.
        return firstName.length() != 0 || lastName.length() != 0;
    }

    public void setPhoneNumber(String phone) {
        phoneNumber = phone;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public int getCountryCode() {
        return countryCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TravellerModel)) {
            return false;
        }
        final TravellerModel other = (TravellerModel) obj;
        // The int field is compared directly, and the strings through Objects.equals, which also
        // treats two nulls as equal.
        return countryCode == other.countryCode &&
                Objects.equals(firstName, other.firstName) &&
                Objects.equals(lastName, other.lastName) &&
                Objects.equals(phoneNumber, other.phoneNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstName, lastName, phoneNumber, countryCode);
    }
}

/*
 * Immutable AutoValue contact record of a first name, a last name and an optional phone number,
 * whose derived checks all build on getFullName().
 */
package com.landavik.booking;

import com.google.auto.value.AutoValue;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@AutoValue
public abstract class TripContactInfo implements ContactInfo {

    @Nonnull
    public static TripContactInfo create(@Nonnull String firstName,
                                         @Nonnull String lastName,
                                         @Nullable Phonenumber.PhoneNumber phoneNumber) {
        return new AutoValue_TripContactInfo(firstName, lastName, phoneNumber);
    }

    @Nonnull
    @Override
    public String getFullName() {
        // Joins only the non-empty parts: first "A" with last "" gives "A", both empty gives "",
        // and "A" with "B" gives "A B". Locale.US keeps the formatting independent of the device
        // locale.
        if (getFirstName().length() == 0) {
            return getLastName();
        } else if (getLastName().length() == 0) {
            return getFirstName();
        } else {
            return String.format(Locale.US, "%s %s", getFirstName(), getLastName());
        }
    }

    @Override
    public boolean hasName() {
        return !getFullName().isEmpty();
    }

    @Override
    public boolean hasPhoneNumber() {
        return getPhoneNumber() != null;
    }

    @Override
    public boolean isEmpty() {
        // True only when both names are empty and there is no phone number.
        return !hasName() && !hasPhoneNumber();
    }

}

/*
 * Describes a contact's first, last and full name and an optional libphonenumber PhoneNumber, with
 * checks for whether a name, a number, or nothing is present. EMPTY is a shared instance with
 * empty strings, no number, and isEmpty true.
 */
package com.landavik.booking;

import com.google.i18n.phonenumbers.Phonenumber;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface ContactInfo {

    @Nonnull
    String getFirstName();

    @Nonnull
    String getFullName();

    @Nonnull
    String getLastName();

    @Nullable
    Phonenumber.PhoneNumber getPhoneNumber();

    boolean hasName();

    boolean hasPhoneNumber();

    boolean isEmpty();

    ContactInfo EMPTY = new ContactInfo() {
        @Nonnull
        @Override
        public String getFirstName() {
            return "";
        }

        @Nonnull
        @Override
        public String getFullName() {
            return "";

        }

        @Nonnull
        @Override
        public String getLastName() {
            return "";

        }

        @Nullable
        @Override
        public Phonenumber.PhoneNumber getPhoneNumber() {
            return null;

        }

        @Override
        public boolean hasName() {
            return false;

        }

        @Override
        public boolean hasPhoneNumber() {
            return false;

        }

        @Override
        public boolean isEmpty() {
            return true;

        }
    };
}

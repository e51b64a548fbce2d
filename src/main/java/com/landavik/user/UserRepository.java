/*
 * Declares storage for the current registered user, an anonymous user and contact info, each with
 * a getter and setter. Only the registered user can be removed, and the setters are annotated to
 * take non-null values.
 */
package com.landavik.user;

import com.landavik.booking.ContactInfo;

import javax.annotation.Nonnull;

public interface UserRepository {

    boolean hasRegisteredUser();

    boolean hasAnonymousUser();

    boolean userExists(int userId);

    UserEntity getRegisteredUser();

    UserEntity getAnonymousUser();

    ContactInfo getContactInfo();

    void setRegisteredUser(@Nonnull UserEntity user);

    void setAnonymousUser(@Nonnull UserEntity user);

    void setContactInfo(@Nonnull ContactInfo contactInfo);

    void removeRegisteredUser();
}

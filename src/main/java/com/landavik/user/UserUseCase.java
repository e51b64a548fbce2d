/*
 * Declares the user operations offered to the rest of the app: checking for and reading the
 * registered or anonymous user, creating accounts, migrating previously serialized users, logging
 * out and syncing with the server. Most calls return plain values, while getActiveUserStream,
 * getActiveUserRemote and refreshActiveUser return RxJava types (a Flowable, a Single and a
 * Completable).
 */
package com.landavik.user;

import com.landavik.api.entity.UserResponseModel;
import com.landavik.booking.ContactInfo;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

public interface UserUseCase {

    boolean hasRegisteredUser();

    boolean hasAnonymousUser();

    UserEntity getActiveUser();

    ContactInfo getContactInfo();

    Flowable<UserEntity> getActiveUserStream();

    boolean createAnonymousUser();

    boolean isLoggedIn();

    UserResponseModel createAndGetUser(String name, String email, String password, String passwordConfirmation, String mobilePhoneNumber);

    boolean attemptSerializedUserMigration();

    boolean attemptSerializedRegisteredUserMigration();

    void postServerUserUpdate();

    void setRegisteredUser(UserEntity userEntity);

    void setLoggedInUser(UserEntity user);

    void setAnonymousUser(UserEntity anonymousUser);

    void updateActiveUser(UpdateUserAction action);

    void updateContactInfo(ContactInfo contactInfo);

    void logoutUser();

    Single<UserResponseModel> getActiveUserRemote();

    Completable refreshActiveUser();

    // Callback that applies changes to the active user
    interface UpdateUserAction {
        /**
         * Receives the UserEntity to modify. It returns nothing, so changes must be made on that
         * object itself.
         */
        void update(UserEntity user);
    }
}

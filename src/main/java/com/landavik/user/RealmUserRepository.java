/*
 * Saves and loads an anonymous user, a registered user and one contact-info record in Realm,
 * converting between domain objects and their Realm counterparts. AppRepository holds the ids that
 * mark which stored user is anonymous and which is registered, with -1 meaning none, and lookups
 * query Realm by that id. A save records the id in AppRepository first, then inserts or updates
 * the converted object inside a transaction. Phone numbers are formatted to E.164 on the way in
 * and parsed on the way out. Contact info always uses id 0, so at most one such record exists.
 */
package com.landavik.user;

import com.landavik.application.AppRepository;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.CustomField;
import com.landavik.booking.TripContactInfo;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.realm.RealmFactory;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import timber.log.Timber;

public class RealmUserRepository implements UserRepository {

    @Nonnull private final RealmFactory realmFactory;
    @Nonnull private final AppRepository appRepository;

    public RealmUserRepository(@Nonnull RealmFactory realmFactory,
                               @Nonnull AppRepository appRepository) {
        this.realmFactory = realmFactory;
        this.appRepository = appRepository;
    }

    @Override
    public boolean hasAnonymousUser() {
        return userExists(appRepository.getAnonymousUserId());
    }

    @Override
    public boolean hasRegisteredUser() {
        final int registeredUserId = appRepository.getRegisteredUserId();
        return userExists(registeredUserId);
    }

    @Override
    public boolean userExists(final int userId) {
        // -1 returns false without querying Realm; other negative ids also give false because
        // getRealmUser returns null for them.
        if (userId == -1) {
            return false;
        }
        RealmUser realmUser = getRealmUser(userId);
        return realmUser != null;
    }

    @Nullable
    @Override
    public UserEntity getAnonymousUser() {
        final int anonymousUserId = appRepository.getAnonymousUserId();
        UserEntity anonymousUser = toUserEntity(getRealmUser(anonymousUserId));

        // Logs only when an id is set but no row matches it, for example id 42 in an empty Realm;
        // -1 is the plain no-user case and returns null silently.
        if (anonymousUser == null && anonymousUserId != -1) {
            Timber.e("Anonymous UserEntity was null for id: " + anonymousUserId);
        }

        return anonymousUser;
    }

    @Nullable
    @Override
    public UserEntity getRegisteredUser() {
        final int registeredUserId = appRepository.getRegisteredUserId();
        UserEntity registeredUser = toUserEntity(getRealmUser(registeredUserId));

        if (registeredUser == null && registeredUserId != -1) {
            Timber.e("Registered UserEntity was null for id: " + registeredUserId);
        }

        return registeredUser;
    }

    @Override
    public ContactInfo getContactInfo() {
        // Contact info is a single row with id 0, the same id toRealmContactInfo writes; a missing
        // row becomes ContactInfo.EMPTY rather than null.
        return toContactInfoEntity(realmFactory.get()
                .where(RealmContactInfo.class)
                .equalTo("id", 0)
                .findFirst());
    }

    @Override
    public void setAnonymousUser(@Nonnull final UserEntity user) {
        // The id is saved before the transaction. If the write throws, AppRepository still holds
        // an id with no row behind it, and getAnonymousUser then logs and returns null.
        appRepository.setAnonymousUserId(user.getId());
        realmFactory.get().executeTransaction(realm -> {
            realm.insertOrUpdate(toRealmUser(user));
        });
    }

    @Override
    public void setRegisteredUser(@Nonnull final UserEntity user) {
        // Same order as setAnonymousUser; insertOrUpdate overwrites any stored row with this
        // user's id.
        appRepository.setRegisteredUserId(user.getId());
        realmFactory.get().executeTransaction(realm -> {
            realm.insertOrUpdate(toRealmUser(user));
        });
    }

    @Override
    public void setContactInfo(@Nonnull final ContactInfo contactInfo) {
        realmFactory.get().executeTransaction(realm -> {
            realm.insertOrUpdate(toRealmContactInfo(contactInfo));
        });
    }

    @Override
    public void removeRegisteredUser() {
        // Deletes every object in the Realm, including any stored anonymous user and contact info.
        realmFactory.get().executeTransaction(Realm::deleteAll);
    }

    @Nullable
    protected RealmUser getRealmUser(int id) {
        // Any negative id, including -1, returns null without a query; otherwise returns the first
        // Realm-managed row with that id, or null if none matches.
        return id >= 0 ? realmFactory.get()
                .where(RealmUser.class)
                .equalTo("id", id)
                .findFirst() : null;
    }

    // region to realm data objects
    @Nullable
    protected RealmUser toRealmUser(@Nullable UserEntity user) {

        // A null entity maps to null.
        if (user == null) {
            return null;
        }

        RealmUser realmUser = new RealmUser();
        realmUser.realmSet$id(user.getId());
        realmUser.realmSet$email(user.getEmailAddress());
        realmUser.realmSet$password(user.getPassword());
        realmUser.realmSet$loginToken(user.getLoginToken());
        realmUser.realmSet$firstName(user.getFirstName());
        realmUser.realmSet$lastName(user.getLastName());

        // Both numbers are normalized to E.164 before storage; toUserEntity reverses this with
        // parsePhoneNumber.
        String phoneNumber = PhoneNumbersHelper.formatPhoneNumberAsE164(user.getMobilePhoneNumber());
        realmUser.realmSet$phoneNumber(phoneNumber);

        String unverifiedPhoneNumber = PhoneNumbersHelper.formatPhoneNumberAsE164(user.getUnverifiedPhoneNumber());
        realmUser.realmSet$unverifiedPhoneNumber(unverifiedPhoneNumber);

        boolean pushNotificationsEnabled = user.getWantPushNotification();
        realmUser.realmSet$pushNotificationsEnabled(pushNotificationsEnabled);

        boolean smsNotificationsEnabled = user.getWantSMSNotification();
        realmUser.realmSet$smsNotificationsEnabled(smsNotificationsEnabled);

        int discountLevel = user.getDiscountLevel();
        realmUser.realmSet$discountLevel(discountLevel);

        boolean needsPhoneVerification = user.getNeedsPhoneVerification();
        realmUser.realmSet$needsPhoneVerification(needsPhoneVerification);

        boolean isPhoneNumberVerified = user.getPhoneNumberVerified();
        realmUser.realmSet$phoneNumberVerified(isPhoneNumberVerified);

        boolean isAuthorized = user.isAuthorized();
        realmUser.realmSet$isAuthorized(isAuthorized);

        boolean canEditEmail = user.canEditEmail();
        realmUser.realmSet$canEditEmail(canEditEmail);

        // A fresh list each time, so a save replaces the user's stored custom fields as a whole.
        // getCustomFields must not return null, because the loop iterates it directly.
        realmUser.realmSet$customFields(new RealmList<>());
        List<CustomField> userCustomFields = user.getCustomFields();
        for (CustomField customField : userCustomFields) {
            RealmCustomField realmCustomField = toRealmCustomField(customField);
            realmUser.realmGet$customFields().add(realmCustomField);
        }

        return realmUser;
    }

    @Nullable
    private RealmCustomField toRealmCustomField(@Nullable CustomField customField) {
        if (customField == null) {
            return null;
        }

        // Copies the five attributes one to one; the domain's data becomes the Realm value column.
        RealmCustomField realmCustomField = new RealmCustomField();

        int id = customField.getId();
        realmCustomField.realmSet$id(id);

        String label = customField.getLabel();
        realmCustomField.realmSet$label(label);

        boolean isLocked = customField.isLocked();
        realmCustomField.realmSet$locked(isLocked);

        boolean isRequired = customField.isRequired();
        realmCustomField.realmSet$required(isRequired);

        String value = customField.getData();
        realmCustomField.realmSet$value(value);

        return realmCustomField;
    }

    @Nullable
    protected RealmModel toRealmContactInfo(@Nullable ContactInfo contactInfo) {

        if (contactInfo == null) {
            return null;
        }

        RealmContactInfo realmContactInfo = new RealmContactInfo();

        // The fixed id 0 makes every save overwrite the single contact-info row that
        // getContactInfo reads.
        realmContactInfo.realmSet$id(0);
        realmContactInfo.realmSet$firstName(contactInfo.getFirstName());
        realmContactInfo.realmSet$lastName(contactInfo.getLastName());
        String mobilePhoneNumber = PhoneNumbersHelper.formatPhoneNumberAsE164(contactInfo.getPhoneNumber());
        realmContactInfo.realmSet$mobilePhoneNumber(mobilePhoneNumber);

        return realmContactInfo;
    }

    // endregion

    // region to entity objects

    @Nullable
    private UserEntity toUserEntity(@Nullable RealmUser realmUser) {
        // Gives null for a missing row, which getAnonymousUser and getRegisteredUser pass on to
        // their callers.
        if (realmUser == null) {
            return null;
        }

        UserEntity user = new UserEntity();
        user.setId(realmUser.realmGet$id());
        user.setEmailAddress(realmUser.realmGet$email());
        user.setPassword(realmUser.realmGet$password());
        user.setLoginToken(realmUser.realmGet$loginToken());
        user.setFirstName(realmUser.realmGet$firstName());
        user.setLastName(realmUser.realmGet$lastName());
        user.setMobilePhoneNumber(PhoneNumbersHelper.parsePhoneNumber(realmUser.realmGet$phoneNumber()));
        user.setUnverifiedPhoneNumber(PhoneNumbersHelper.parsePhoneNumber(realmUser.realmGet$unverifiedPhoneNumber()));
        user.setDiscountLevel(realmUser.realmGet$discountLevel());
        user.setNeedsPhoneVerification(realmUser.realmGet$needsPhoneVerification());
        user.setPhoneNumberVerified(realmUser.realmGet$phoneNumberVerified());
        user.setWantPushNotification(realmUser.realmGet$pushNotificationsEnabled());
        user.setWantSMSNotification(realmUser.realmGet$smsNotificationsEnabled());
        user.setIsAuthorized(realmUser.realmGet$isAuthorized());
        user.setCanEditEmail(realmUser.realmGet$canEditEmail());
        // Custom fields round-trip through toCustomFields; a stored null list stays null on the
        // entity.
        user.setCustomFields(toCustomFields(realmUser.realmGet$customFields()));

        return user;
    }

    @Nullable
    private List<CustomField> toCustomFields(@Nullable RealmList<RealmCustomField> realmCustomFields) {
        // A null list yields null, but an empty list yields an empty ArrayList, so callers can
        // tell an unset list from an empty one.
        if (realmCustomFields == null) {
            return null;
        } else {
            List<CustomField> customFields = new ArrayList<>();
            for(RealmCustomField realmCustomField : realmCustomFields) {

                int id = realmCustomField.realmGet$id();
                String label = realmCustomField.realmGet$label();
                String value = realmCustomField.realmGet$value();
                boolean isLocked = realmCustomField.realmGet$locked();
                boolean isRequired = realmCustomField.realmGet$required();

                // Each element is rebuilt as a CustomFieldImpl from copied primitive and string
                // values, so the result holds no reference to the Realm row.
                CustomField customField =
                        new CustomField.CustomFieldImpl(id, label, value, isLocked, isRequired);

                customFields.add(customField);
            }
            return customFields;
        }
    }

    /**
     * Never returns null: a missing row maps to ContactInfo.EMPTY and the stored phone string is
     * parsed back into a phone number.
     */
    protected ContactInfo toContactInfoEntity(@Nullable RealmContactInfo realmContactInfo) {
        if (realmContactInfo == null) {
            return ContactInfo.EMPTY;
        }

        return TripContactInfo.create(
                realmContactInfo.realmGet$firstName(),
                realmContactInfo.realmGet$lastName(),
                PhoneNumbersHelper.parsePhoneNumber(realmContactInfo.realmGet$mobilePhoneNumber()));
    }

    // endregion
}

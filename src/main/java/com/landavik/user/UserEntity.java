/*
 * Holds one user's profile and settings and converts between them and the server's models.
 * fromUserResponseModel builds an entity from a UserResponseModel, parsing phone numbers and
 * defaulting missing flags. toUpdateUserRequestModel writes the editable fields back into an
 * UpdateUserRequestModel. Setters normalise some input: whitespace is stripped from emails and a
 * full name is split into first and last. getFullName and getAvailablePhoneNumber derive display
 * values from the stored fields, and equals and hashCode cover the same set of fields so entities
 * can be compared after a clone or a round trip.
 */
package com.landavik.user;

import com.landavik.api.entity.CustomFieldResponseModel;
import com.landavik.api.entity.UserResponseModel;
import com.landavik.booking.CustomField;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.network.user.UpdateUserRequestModel;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * The clone is shallow, so the copy shares the same customFields list and PhoneNumber objects.
 * Changing those objects through one copy shows in the other; only reassigning a field through a
 * setter keeps the copies apart.
 */
public class UserEntity implements Cloneable {

    private Integer id;

    private String emailAddress;

    private String firstName;

    private String lastName;

    private String password;

    private String loginToken;

    /**
     * Parsed from the response's phoneNumber. It is never written into the update request, which
     * carries only unverifiedPhoneNumber.
     */
    private Phonenumber.PhoneNumber mobilePhoneNumber;

    /**
     * Sent to the server as an E.164 string by toUpdateUserRequestModel, and used as the fallback
     * in getAvailablePhoneNumber.
     */
    private Phonenumber.PhoneNumber unverifiedPhoneNumber;

    private List<CustomField> customFields;

    /**
     * One flag standing for three server flags; see fromUserResponseModel and
     * toUpdateUserRequestModel.
     */
    private boolean wantPushNotification;

    private boolean wantSMSNotification;

    private int discountLevel;

    private boolean needsPhoneVerification;
    private boolean phoneNumberVerified;
    private boolean isAuthorized;
    /**
     * Unlike the other fields, canEditEmail is left out of equals and hashCode, so two users that
     * differ only in it compare equal.
     */
    private boolean canEditEmail;

    @Override
    public UserEntity clone() {
        try {
            // Object.clone copies field values, so reference fields point at the same objects as
            // the source. The catch is reached only if Cloneable were removed from the class.
            return (UserEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException("Clone is not supported.");
        }
    }

    public static UserEntity fromUserResponseModel(UserResponseModel userResponseModel) {
        // A null response yields a null entity, so callers must check the result.
        if (userResponseModel == null) {
            return null;
        }

        UserEntity userEntity = new UserEntity();

        userEntity.setId(userResponseModel.id);
        userEntity.setEmailAddress(userResponseModel.email);
        userEntity.setPassword(userResponseModel.password);
        userEntity.setLoginToken(userResponseModel.loginToken);
        userEntity.setFirstName(userResponseModel.firstName);
        userEntity.setLastName(userResponseModel.lastName);

        // parsePhoneNumber turns each raw string into a PhoneNumber; what it returns for a missing
        // or unparsable string is up to PhoneNumbersHelper.
        userEntity.setMobilePhoneNumber(PhoneNumbersHelper.parsePhoneNumber(userResponseModel.phoneNumber));
        userEntity.setUnverifiedPhoneNumber(PhoneNumbersHelper.parsePhoneNumber(userResponseModel.unverifiedPhoneNumber));

        // discountLevel is unboxed into an int by setDiscountLevel, so a null value from the
        // response is mapped to 0 first.
        userEntity.setDiscountLevel(userResponseModel.discountLevel != null ? userResponseModel.discountLevel : 0);
        userEntity.setCustomFields(fromCustomFieldResponseModel(userResponseModel.customFields));
        // Nullable Boolean flags from the response become false when absent, and the &&
        // short-circuit avoids unboxing a null.
        userEntity.setNeedsPhoneVerification(userResponseModel.needsPhoneVerification != null && userResponseModel.needsPhoneVerification);
        userEntity.setPhoneNumberVerified(userResponseModel.phoneNumberVerified != null && userResponseModel.phoneNumberVerified);
        userEntity.setWantSMSNotification(userResponseModel.wantSMSNotification != null && userResponseModel.wantSMSNotification);
        // Every user built from a server response is marked authorized.
        userEntity.setIsAuthorized(true);

        if (userResponseModel.canEditEmail != null) {
            userEntity.setCanEditEmail(userResponseModel.canEditEmail);
        } else {
            userEntity.setCanEditEmail(false);
        }

        // Push notifications count as wanted only if all three server flags are set
        if (userResponseModel.wantPushNotification1 != null
                && userResponseModel.wantPushNotification2 != null
                && userResponseModel.wantPushNotificationFeedback != null) {
            // Example: true, true and false give false. If any of the three is null this block is
            // skipped and the flag keeps its default of false.
            boolean wantPushNotification = userResponseModel.wantPushNotification1
                    && userResponseModel.wantPushNotification2
                    && userResponseModel.wantPushNotificationFeedback;
            userEntity.setWantPushNotification(wantPushNotification);
        }

        return userEntity;
    }

    private static List<CustomField> fromCustomFieldResponseModel(CustomFieldResponseModel[] responseModels) {
        // Elements keep the array's order. A null array gives an empty list rather than null, so
        // callers can iterate without a check.
        List<CustomField> customFields = new ArrayList<>();

        if (responseModels == null) {
            return new ArrayList<>();
        }

        for (CustomFieldResponseModel responseModel : responseModels) {
            customFields.add(new CustomField.CustomFieldImpl(responseModel.id, responseModel.label, responseModel.value, responseModel.locked, responseModel.required));
        }

        return customFields;
    }

    public static UpdateUserRequestModel toUpdateUserRequestModel(UserEntity user) {
        // Only the profile fields and notification flags are sent; id, loginToken,
        // mobilePhoneNumber, customFields and discountLevel are not. The user must be non-null
        // because its fields are read directly.
        UpdateUserRequestModel updateUserRequestModel = new UpdateUserRequestModel();
        updateUserRequestModel.email = user.emailAddress;
        updateUserRequestModel.password = user.password;
        updateUserRequestModel.firstName = user.firstName;
        updateUserRequestModel.lastName = user.lastName;
        updateUserRequestModel.unverifiedPhoneNumber = user.unverifiedPhoneNumber == null ? null : PhoneNumbersHelper.formatPhoneNumberAsE164(user.unverifiedPhoneNumber);
        updateUserRequestModel.wantSMSNotification = user.wantSMSNotification;
        // The single flag is copied into all three server flags, so a value read back through
        // fromUserResponseModel's all-three rule comes back unchanged.
        updateUserRequestModel.wantPushNotification1 = user.wantPushNotification;
        updateUserRequestModel.wantPushNotification2 = user.wantPushNotification;
        updateUserRequestModel.wantPushNotificationFeedback = user.wantPushNotification;

        return updateUserRequestModel;
    }

    public String getFullName() {
        // Empty or null parts are skipped: first "" and last "Lee" gives "Lee". First null and
        // last null gives null, since lastName is returned as is.
        if (getFirstName() == null || getFirstName().length() == 0)
            return getLastName();

        if (getLastName() == null || getLastName().length() == 0)
            return getFirstName();

        return String.format(Locale.US, "%s %s", getFirstName(), getLastName());
    }

    public void setEmailAddress(String emailAddress) {
        if (emailAddress == null)
            this.emailAddress = null;
        else
            this.emailAddress = emailAddress.replaceAll("\\s*", "");
    }

    /**
     * Splits at the last space: "Mary Ann Lee" gives first "Mary Ann" and last "Lee". Only
     * firstName is trimmed, so "Ann " gives first "Ann" and last "". Blank input sets both to
     * empty strings, never null.
     */
    public void setName(String name) {
        if (StringUtils.isBlank(name))
            firstName = lastName = "";
        else if (StringUtils.contains(name, " ")) {
            firstName = StringUtils.substringBeforeLast(name, " ").trim();
            lastName = StringUtils.substringAfterLast(name, " ");
        } else {
            firstName = name;
            lastName = "";
        }
    }

    /**
     * Prefers the mobile number and falls back to the unverified one; returns null when neither is
     * set.
     */
    public Phonenumber.PhoneNumber getAvailablePhoneNumber() {
        return mobilePhoneNumber == null
                ? unverifiedPhoneNumber
                : mobilePhoneNumber;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public Phonenumber.PhoneNumber getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(Phonenumber.PhoneNumber mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public Phonenumber.PhoneNumber getUnverifiedPhoneNumber() {
        return unverifiedPhoneNumber;
    }

    public void setUnverifiedPhoneNumber(Phonenumber.PhoneNumber unverifiedPhoneNumber) {
        this.unverifiedPhoneNumber = unverifiedPhoneNumber;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    public boolean getWantPushNotification() {
        return wantPushNotification;
    }

    public void setWantPushNotification(boolean wantPushNotification) {
        this.wantPushNotification = wantPushNotification;
    }

    public boolean getWantSMSNotification() {
        return wantSMSNotification;
    }

    public void setWantSMSNotification(boolean wantSMSNotification) {
        this.wantSMSNotification = wantSMSNotification;
    }

    public int getDiscountLevel() {
        return discountLevel;
    }

    /**
     * Takes an Integer but stores an int, so passing null throws NullPointerException on unboxing.
     */
    public void setDiscountLevel(Integer discountLevel) {
        this.discountLevel = discountLevel;
    }

    public void setPhoneNumberVerified(boolean phoneNumberVerified) {
        this.phoneNumberVerified = phoneNumberVerified;
    }

    public boolean getPhoneNumberVerified() {
        return phoneNumberVerified;
    }

    public void setNeedsPhoneVerification(boolean needsPhoneVerification) {
        this.needsPhoneVerification = needsPhoneVerification;
    }

    public boolean getNeedsPhoneVerification() {
        return needsPhoneVerification;
    }


    public void setIsAuthorized(boolean isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;

        if (!(o instanceof UserEntity))
            return false;

        UserEntity otherUser = (UserEntity) o;
        boolean result = true;

        // Reference fields are compared null-safely, with both null counting as equal, and
        // primitive fields with ==. customFields uses List.equals, so order and each element's
        // equals matter.
        result = result && (id != null ? id.equals(otherUser.id) : otherUser.id == null);
        result = result && (emailAddress != null ? emailAddress.equals(otherUser.emailAddress) : otherUser.emailAddress == null);
        result = result && (password != null ? password.equals(otherUser.password) : otherUser.password == null);
        result = result && (loginToken != null ? loginToken.equals(otherUser.loginToken) : otherUser.loginToken == null);
        result = result && (firstName != null ? firstName.equals(otherUser.firstName) : otherUser.firstName == null);
        result = result && (lastName != null ? lastName.equals(otherUser.lastName) : otherUser.lastName == null);
        result = result && (mobilePhoneNumber != null ? mobilePhoneNumber.equals(otherUser.mobilePhoneNumber) : otherUser.mobilePhoneNumber == null);
        result = result && (unverifiedPhoneNumber != null ? unverifiedPhoneNumber.equals(otherUser.unverifiedPhoneNumber) : otherUser.unverifiedPhoneNumber == null);
        result = result && discountLevel == otherUser.discountLevel;
        result = result && (customFields != null ? customFields.equals(otherUser.customFields) : otherUser.customFields == null);

        result = result && needsPhoneVerification == otherUser.needsPhoneVerification;
        result = result && phoneNumberVerified == otherUser.phoneNumberVerified;
        result = result && wantSMSNotification == otherUser.wantSMSNotification;
        result = result && wantPushNotification == otherUser.wantPushNotification;
        result = result && isAuthorized == otherUser.isAuthorized;

        return result;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals, in the same order, with the usual multiply-by-31
        // scheme, so equal users get equal hashes; null fields add 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (emailAddress != null ? emailAddress.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (loginToken != null ? loginToken.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (mobilePhoneNumber != null ? mobilePhoneNumber.hashCode() : 0);
        result = 31 * result + (unverifiedPhoneNumber != null ? unverifiedPhoneNumber.hashCode() : 0);
        result = 31 * result + Integer.valueOf(discountLevel).hashCode();
        result = 31 * result + (customFields != null ? customFields.hashCode() : 0);
        result = 31 * result + Boolean.valueOf(needsPhoneVerification).hashCode();
        result = 31 * result + Boolean.valueOf(phoneNumberVerified).hashCode();
        result = 31 * result + Boolean.valueOf(wantSMSNotification).hashCode();
        result = 31 * result + Boolean.valueOf(wantPushNotification).hashCode();
        result = 31 * result + Boolean.valueOf(isAuthorized).hashCode();

        return result;
    }

    public boolean canEditEmail() {
        return canEditEmail;
    }

    public void setCanEditEmail(boolean canEditEmail) {
        this.canEditEmail = canEditEmail;
    }
}

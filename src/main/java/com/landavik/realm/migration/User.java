/*
 * Mirrors the older saved user layout so MigrationSupportedInputStream can read old files. It
 * exposes its values to the UserNewModel constructor through getters, several of them
 * package-private.
 */
package com.landavik.realm.migration;

import com.landavik.api.entity.PaymentType;
import com.landavik.api.entity.UserAddress;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("Email")
    private String emailAddress;
    @SerializedName("Password")
    private String password;
    @SerializedName("DefaultPaymentId")
    private Integer defaultPaymentId;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("MobilePhoneNumber")
    private String mobilePhoneNumber;
    @SerializedName("Id")
    private Integer id;
    @SerializedName("CanPayInCar")
    private Boolean canPayInCar;
    @SerializedName("CustomFields")
    private CustomField[] customFields;
    @SerializedName("AddressList")
    private UserAddress[] addressList;
    @SerializedName("PaymentList")
    private PaymentType[] paymentList;

    /**
     * Shallow copy: the custom field, address and payment arrays are shared with the original.
     */
    @Override
    public User clone() {
        try {
            return (User) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException("Clone is not supported.");
        }
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPassword() {
        return password;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Package-private and read by UserNewModel in the same package. The value may be null.
     */
    Boolean getCanPayInCar() {
        return canPayInCar;
    }

    /**
     * A missing id comes back as 0, never null, so the caller's null check always passes and
     * UserNewModel gets 0.
     */
    Integer getDefaultPaymentId() {
        return (defaultPaymentId == null ? 0 : defaultPaymentId);
    }

    /**
     * Returns the stored array itself, which may be null or empty.
     */
    CustomField[] getCustomFields() {
        return customFields;
    }

    /**
     * Old-layout custom field read from files that hold a User. It has only getters and no setters
     * or constructor, so its values come from deserialization.
     */
    public static class CustomField implements Serializable, Cloneable {
        /**
         * Same value as the top-level CustomField in this package.
         */
        private static final long serialVersionUID = 1524435567758743888L;
        @SerializedName("Id")
        private Integer id;
        @SerializedName("Label")
        private String label;
        @SerializedName("Value")
        private String value;
        @SerializedName("Locked")
        private Boolean locked;
        @SerializedName("Required")
        private Boolean required;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public Boolean getLocked() {
            return locked;
        }

        public Boolean getRequired() {
            return required;
        }

        public Integer getId() {
            return id;
        }
    }
}

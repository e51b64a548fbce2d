/*
 * Holds one custom field (id, label, value, and the locked and required flags) in the form
 * UserNewModel keeps, with Gson names taken from the annotations.
 */
package com.landavik.realm.migration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomField implements Serializable, Cloneable {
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

    /**
     * Copies each value from the old User's nested field type. A null argument throws.
     */
    public CustomField(User.CustomField customField) {
        this.id = customField.getId();
        this.label = customField.getLabel();
        this.value = customField.getValue();
        this.locked = customField.getLocked();
        this.required = customField.getRequired();
    }
}

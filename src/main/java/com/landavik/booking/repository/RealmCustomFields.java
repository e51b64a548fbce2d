/*
 * Converts a list of CustomField values to and from one JSON string with Gson, passing through a
 * plain model class that carries each field's id, label, default value, lock and required flags
 * and data string. toJson wraps every field in a model and serializes the whole list; fromJson
 * parses the same list shape and rebuilds a field from each model, keeping the order.
 */
package com.landavik.booking.repository;

import com.landavik.booking.CustomField;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RealmCustomFields {

    public static String toJson(List<CustomField> customFields) {
        Gson gson = new Gson();
        CustomFieldModelList models = new CustomFieldModelList();
        for (CustomField customField : customFields) {
            models.add(new CustomFieldModel(customField));
        }
        return gson.toJson(models);
    }

    public static List<CustomField> fromJson(String customFields) {
        Gson gson = new Gson();
        CustomFieldModelList models = gson.fromJson(customFields, CustomFieldModelList.class);
        List<CustomField> customFieldList = new ArrayList<>();
        for (CustomFieldModel model : models) {
            customFieldList.add(model.toCustomField());
        }
        return customFieldList;
    }

    // Concrete list type so Gson knows the element type when deserializing.
    private static class CustomFieldModelList extends ArrayList<CustomFieldModel> {
        private static final long serialVersionUID = 0;
    }

    /**
     * Gson reads and writes these private fields by reflection under their own names, so renaming
     * one changes the JSON keys, and JSON written before the rename would no longer fill that
     * field.
     */
    static class CustomFieldModel {
        private int id;
        private String label;
        private String defaultValue;
        private boolean isLocked;
        private boolean isRequired;
        private String data;

        public CustomFieldModel(CustomField customField) {
            id = customField.getId();
            label = customField.getLabel();
            defaultValue = customField.getDefaultValue();
            isLocked = customField.isLocked();
            isRequired = customField.isRequired();
            data = customField.getData();
        }

        public CustomField toCustomField() {
            // Rebuilds the field as the core id, label, default and flags, wrapped together with
            // its data string.
            return new CustomField.CustomFieldData(
                    new CustomField.CustomFieldImpl(id, label, defaultValue, isLocked, isRequired),
                    data);
        }
    }

}

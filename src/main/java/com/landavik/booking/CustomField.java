/*
 * Models a form field with an id, label, default value, locked and required flags, and the data
 * entered for it. CustomFieldImpl holds the field definition and reports its default value as its
 * data. CustomFieldData wraps any CustomField, forwards the definition getters to it and carries
 * its own data string. Both classes share the same validity rule and compare all six getter values
 * in equals and hashCode, but each equals only instances of its own class, so a definition never
 * equals a wrapper that holds it.
 */
package com.landavik.booking;

import javax.annotation.Nonnull;

public interface CustomField {

    int getId();
    @Nonnull String getDefaultValue();
    boolean isLocked();
    boolean isRequired();
    @Nonnull String getLabel();
    @Nonnull String getData();
    /**
     * True when the field is optional or its data is non-empty; a required field whose data is ""
     * is invalid.
     */
    boolean isValid();

    /**
     * Field definition whose data is always its default value, so a required field with an empty
     * default reports itself invalid.
     */
    class CustomFieldImpl implements CustomField {

        private int id;
        private @Nonnull String label;
        private @Nonnull String defaultValue;
        private boolean locked;
        private boolean required;

        public CustomFieldImpl(int id,
                               @Nonnull String label,
                               @Nonnull String defaultValue,
                               boolean locked,
                               boolean required) {
            this.id = id;
            this.label = label;
            this.defaultValue = defaultValue;
            this.locked = locked;
            this.required = required;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public @Nonnull String getDefaultValue() {
            return defaultValue;
        }

        @Override
        public boolean isLocked() {
            return locked;
        }

        @Override
        public boolean isRequired() {
            return required;
        }

        @Override
        public boolean isValid() {
            return !isRequired() || !getData().isEmpty();
        }

        @Override
        public @Nonnull String getLabel() {
            return label;
        }

        /**
         * Returns the default value, so getData and getDefaultValue agree for every instance of
         * this class.
         */
        @Override
        public @Nonnull String getData() {
            return defaultValue;
        }

        /**
         * Compares id, label, data, default value and both flags; data is compared even though
         * here it always matches the default value. The instanceof check lets instances of any
         * subclass match as well.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (!(o instanceof CustomFieldImpl)) {
                return false;
            }
            CustomFieldImpl other = (CustomFieldImpl) o;
            return getId() == other.getId()
                    && getLabel().equals(other.getLabel())
                    && getData().equals(other.getData())
                    && getDefaultValue().equals(other.getDefaultValue())
                    && isLocked() == other.isLocked()
                    && isRequired() == other.isRequired();
        }

        @Override
        public int hashCode() {
            // Combines the same six values that equals uses with the usual multiplier of 31, so
            // equal objects get equal hashes.
            int result = Integer.valueOf(getId()).hashCode();
            result = 31 * result + getLabel().hashCode();
            result = 31 * result + getData().hashCode();
            result = 31 * result + getDefaultValue().hashCode();
            result = 31 * result + Boolean.valueOf(isLocked()).hashCode();
            result = 31 * result + Boolean.valueOf(isRequired()).hashCode();
            return result;
        }
    }

    /**
     * Pairs a field definition with entered data; every getter except getData reads through to the
     * wrapped field.
     */
    class CustomFieldData implements CustomField {

        @Nonnull
        private final CustomField customField;
        @Nonnull
        private String data;

        public CustomFieldData(@Nonnull CustomField customField,
                               @Nonnull String data) {
            this.customField = customField;
            this.data = data;
        }

        @Override
        public int getId() {
            return customField.getId();
        }

        @Override
        public @Nonnull String getDefaultValue() {
            return customField.getDefaultValue();
        }

        @Override
        public boolean isLocked() {
            return customField.isLocked();
        }

        @Override
        public boolean isRequired() {
            return customField.isRequired();
        }

        /**
         * Same rule as CustomFieldImpl, but applied to the entered data: for example, a required
         * field with default "x" and data "" is invalid.
         */
        @Override
        public boolean isValid() {
            return !isRequired() || !getData().isEmpty();
        }

        @Override
        public @Nonnull String getLabel() {
            return customField.getLabel();
        }

        @Override
        public @Nonnull String getData() {
            return data;
        }

        /**
         * Two wrappers around different field objects still compare equal when all six values
         * match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (!(o instanceof CustomFieldData)) {
                return false;
            }
            CustomFieldData other = (CustomFieldData) o;
            return getId() == other.getId()
                    && getLabel().equals(other.getLabel())
                    && getData().equals(other.getData())
                    && getDefaultValue().equals(other.getDefaultValue())
                    && isLocked() == other.isLocked()
                    && isRequired() == other.isRequired();
        }

        @Override
        public int hashCode() {
            int result = Integer.valueOf(getId()).hashCode();
            result = 31 * result + getLabel().hashCode();
            result = 31 * result + getData().hashCode();
            result = 31 * result + getDefaultValue().hashCode();
            result = 31 * result + Boolean.valueOf(isLocked()).hashCode();
            result = 31 * result + Boolean.valueOf(isRequired()).hashCode();
            return result;
        }
    }
}

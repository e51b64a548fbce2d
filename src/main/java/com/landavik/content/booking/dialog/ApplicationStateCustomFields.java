/*
 * Supplies the custom fields of the active user and merges them with entered values for payment
 * checks. getCustomFields reads the fields through the lazily resolved user use case on each call
 * and falls back to an empty list. getCustomFieldsWith walks those fields and attaches values by
 * id, while getCustomFieldsFrom walks the entered values and matches them to fields. Validation
 * and the payment-info checks build on these, so a user with no custom fields never requires
 * payment data.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.CustomField;
import com.landavik.nullability.Nullability;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.Payment;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.user.UserEntity;
import com.landavik.user.UserUseCase;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ApplicationStateCustomFields implements CustomFieldsUseCase {
    /**
     * dagger.Lazy defers getting the user use case until a method first calls get().
     */
    private final Lazy<UserUseCase> userUseCase;

    public ApplicationStateCustomFields(@Nonnull final Lazy<UserUseCase> userUseCase) {
        this.userUseCase = userUseCase;
    }

    @Nonnull
    @Override
    public List<CustomField> getCustomFieldsWith(@Nullable final Map<Integer, String> data) {
        // pair each of the user's custom fields with its value from the given data,
        // keeping the plain field where no value is given

        final Map<Integer, String> customFields = Nullability.valueOrDefault(data, new HashMap<>());
        // The result keeps the order of the user's fields and has exactly one entry per field.
        final List<CustomField> completedFields = new ArrayList<>();

        for (final CustomField field : getCustomFields()) {
            // Ids absent from the map yield null here, and those fields are kept without a value.
            final String value = customFields.get(field.getId());

            if (value == null) {
                // custom field does not contain information for this field
                completedFields.add(field);
            } else {
                // custom field does contain information for this field
                completedFields.add(new CustomField.CustomFieldData(field, value));
            }
        }

        return completedFields;
    }

    @Nonnull
    @Override
    public List<CustomField> getCustomFieldsFrom(@Nullable final Map<Integer, String> data) {
        // build a field for every entry of the given data, using a plain CustomFieldImpl
        // for ids that are not among the user's custom fields

        final Map<Integer, String> customFields = Nullability.valueOrDefault(data, new HashMap<>());
        final List<CustomField> completedFields = new ArrayList<>();
        // Fetched once, outside the loop, so the user's fields are read a single time per call.
        final List<CustomField> stateCustomFields = getCustomFields();

        // Entries whose id is not among the user's fields still appear in the result, while user
        // fields the data lacks are left out. Output order follows the map's iteration order,
        // which a HashMap does not fix.
        for (final Map.Entry<Integer, String> custom : customFields.entrySet()) {
            CustomField field = null;

            for (final CustomField stateField : stateCustomFields) {
                // Linear search for each entry, so the cost grows with entries times fields; the
                // first field with a matching id wins.
                if (custom.getKey().equals(stateField.getId())) {
                    field = stateField;
                    break;
                }
            }

            if (field == null) {
                // Fallback field for an unknown id, named with the id as text: key 42 gives a
                // field with id 42 and name "42".
                field = new CustomField.CustomFieldImpl(
                        custom.getKey(),
                        Integer.toString(custom.getKey()),
                        "",
                        false,
                        false);
            }

            completedFields.add(new CustomField.CustomFieldData(field, custom.getValue()));
        }

        return completedFields;
    }

    @Nonnull
    @Override
    public List<CustomField> getCustomFields() {
        // Looked up on every call, so the result reflects whichever user is active at that moment.
        final UserEntity userEntity = userUseCase.get().getActiveUser();

        if (userEntity != null && userEntity.getCustomFields() != null) {
            return userEntity.getCustomFields();
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public boolean validateRequiredPaymentData(@Nullable final Map<Integer, String> latestData) {
        // the data is invalid as soon as one of the fields fails validation
        final List<CustomField> customFields = getCustomFieldsWith(latestData);

        for (final CustomField field : customFields) {
            if (!field.isValid()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean hasRequiredPaymentInfo() {
        // True when the active user has at least one custom field.
        return !getCustomFields().isEmpty();
    }

    @Override
    public boolean requiresPaymentDataFrom(final Payment payment) {
        // With no user custom fields, no payment needs extra data. Otherwise the payment's display
        // model decides.
        if (hasRequiredPaymentInfo()) {
            final PaymentDisplayModel paymentDisplayModel = new PaymentDisplayModel(payment);
            return paymentDisplayModel.requiresPaymentInfo();
        }

        return false;
    }
}

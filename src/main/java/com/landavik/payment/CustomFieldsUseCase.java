/*
 * Contract for building custom field lists, optionally seeded from initial values keyed by
 * Integer, and for checking whether required payment data is present or valid.
 */
package com.landavik.payment;

import com.landavik.booking.CustomField;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface CustomFieldsUseCase {

    @Nonnull
    List<CustomField> getCustomFields();

    /**
     * Both variants accept null in place of the initial value map.
     */
    @Nonnull
    List<CustomField> getCustomFieldsFrom(@Nullable final Map<Integer, String> initialValues);

    @Nonnull
    List<CustomField> getCustomFieldsWith(@Nullable final Map<Integer, String> initialValues);

    boolean hasRequiredPaymentInfo();

    boolean validateRequiredPaymentData(@Nullable final Map<Integer, String> data);

    boolean requiresPaymentDataFrom(Payment payment);

}

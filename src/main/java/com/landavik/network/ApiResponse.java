/*
 * Outcome of an API call held in final fields. It is either a success carrying a result, or a
 * failure carrying error text, an error type and a warning type. The private constructor and the
 * two factories keep these shapes apart, so callers check isSuccessful before choosing which
 * getters to read, as AddressTransformer does.
 */
package com.landavik.network;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ApiResponse<T> {

    private final boolean successful;

    @Nullable
    private final T result;

    @Nullable
    private final String errorData;

    @Nullable
    private final ApiError.ErrorType errorType;

    @Nullable
    private final ApiError.WarningType warningType;

    private ApiResponse(final boolean successful, @Nullable final T result, @Nullable final String errorData, @Nullable final ApiError.ErrorType errorType, @Nullable final ApiError.WarningType warningType) {
        this.successful = successful;
        this.result = result;
        this.errorData = errorData;
        this.errorType = errorType;
        this.warningType = warningType;
    }

    /**
     * Nothing here rejects a null result; AddressTransformer rejects it later through
     * checkNotNull.
     */
    public static <T> ApiResponse<T> successful(final T result) {
        return new ApiResponse<>(true, result, null, null, null);
    }

    /**
     * Leaves the result null. Any of the three failure values may itself be null.
     */
    public static <T> ApiResponse<T> failed(final String errorData, ApiError.ErrorType errorType, ApiError.WarningType warningType) {
        return new ApiResponse<>(false, null, errorData, errorType, warningType);
    }

    public boolean isSuccessful() {
        return successful;
    }

    @Nullable
    public T getResult() {
        return result;
    }

    @Nullable
    public ApiError.ErrorType getErrorType() {
        return errorType;
    }

    @Nullable
    public ApiError.WarningType getWarningType() {
        return warningType;
    }

    @Nonnull
    public String getErrorMessage() {
        // Uses the enum constant names, not the wire names. The two parts are joined with no
        // separator: with both set the result is "Error: ErrorNotFoundWarning: ErrorNoRoute", and
        // with neither set it is an empty string.
        final String errorString = errorType != null ? String.format("Error: %s", errorType.name()) : "";
        final String warningString = warningType != null ? String.format("Warning: %s", warningType.name()) : "";
        return errorString + warningString;
    }

    @Nullable
    public String getErrorData() {
        return errorData;
    }

}

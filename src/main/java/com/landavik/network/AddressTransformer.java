/*
 * Unwraps ApiResponse values for address and favorite-address calls. Each public method hands its
 * response to one generic helper. On success the helper returns the result, and on failure it
 * throws SearchError, so callers get either a value or an exception and never a failure flag.
 */
package com.landavik.network;

import com.landavik.api.entity.Address;
import com.landavik.util.Preconditions;

import java.util.List;

import javax.annotation.Nonnull;

public class AddressTransformer {

    @Nonnull
    public static List<Address> intoAddressList(final ApiResponse<List<Address>> response) {
        return from(response);
    }

    @Nonnull
    public static List<FavoriteAddressJsonModel> unpackListResponse(final ApiResponse<List<FavoriteAddressJsonModel>> response) {
        return from(response);
    }

    @Nonnull
    public static FavoriteAddressJsonModel unpackResponse(final ApiResponse<FavoriteAddressJsonModel> response) {
        return from(response);
    }

    @Nonnull
    public static Address intoAddress(final ApiResponse<Address> response) {
        return from(response);
    }

    /**
     * Passes a failure's error type, and a success's result, through Preconditions.checkNotNull
     * rather than returning them directly. SearchError also receives the error data and warning
     * type, either of which may be null.
     */
    private static <T> T from(final ApiResponse<T> response) {
        if (!response.isSuccessful()) {
            final ApiError.ErrorType errorType = Preconditions.checkNotNull(response.getErrorType());
            throw new SearchError(errorType, response.getErrorData(), response.getWarningType());
        }

        return Preconditions.checkNotNull(response.getResult());
    }
}

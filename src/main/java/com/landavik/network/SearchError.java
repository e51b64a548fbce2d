/*
 * Unchecked exception for a failed search; its message joins the error type, optional data and
 * optional warning, printing "null" for missing ones.
 */
package com.landavik.network;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SearchError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public SearchError(@Nonnull ApiError.ErrorType type, @Nullable String data, @Nullable ApiError.WarningType warningType) {
        super("Search failed with type " + type + ", " +
                "and data: " + data
                + ", plus warning: " + warningType
        );
    }
}

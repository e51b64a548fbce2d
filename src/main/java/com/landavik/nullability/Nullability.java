package com.landavik.nullability;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Static helpers for reading values that may be null without explicit checks; a
 * NullPointerException anywhere inside a call chain counts as a null result.
 */
public final class Nullability {

    private Nullability() {}

    /**
     * Returns null if the function returns null or a NPE is thrown
     */
    @Nullable
    public static <T> T safe(@Nonnull final CallChain<? extends T> callChain) {
        try {
            // Only NullPointerException is caught; any other exception from the chain reaches the
            // caller.
            return callChain.get();
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Returns the default value if the function returns null or a NPE is thrown
     */
    @Nonnull
    public static <T> T valueOrDefault(@Nonnull final CallChain<? extends T> callChain,
                                       @Nonnull final T defaultValue) {
        try {
            // Delegates to the value overload, so a null result and a thrown NullPointerException
            // both yield defaultValue.
            return valueOrDefault(callChain.get(), defaultValue);
        } catch (NullPointerException e) {
            return defaultValue;
        }
    }

    /**
     * Returns the default value if the function returns null or a NPE is thrown
     */
    public static <T> T valueOrDefault(@Nonnull final CallChain<? extends T> callChain,
                                       @Nonnull final DefaultProvider<? extends T> defaultProvider) {
        // The provider runs only when needed, so a costly default is never built when the chain
        // yields a value.
        try {
            final T value = callChain.get();
            return (value == null) ? defaultProvider.get() : value;
        } catch (NullPointerException e) {
            // An exception thrown by the provider itself is not caught here.
            return defaultProvider.get();
        }
    }

    /**
     * Returns true if the value is null or empty
     */
    public static <T extends CharSequence> boolean isEmpty(@Nullable final T value) {
        // A null value is treated as "", so both null and a zero-length sequence return true.
        return valueOrDefault(value, "").length() == 0;
    }

    /**
     * Returns true if the function returns null, an empty value or a NPE is thrown
     */
    public static <T extends CharSequence> boolean isProviderEmpty(@Nonnull final CallChain<T>
                                                                           callChain) {
        // A null result, a thrown NullPointerException and an empty sequence all return true.
        return valueOrDefault(callChain, "").length() == 0;
    }

    @Nonnull
    public static <T> T valueOrDefault(@Nullable final T value,
                                       @Nonnull final T defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * Interface, used to implement call chains.
     * If any of the methods in the chain returns null or throws a NPE, {@code null} is returned.
     *
     * @param <T> type of the value returned by each method of the call chain
     */
    public interface CallChain<T> {
        /**
         * Declaring the exception documents that callers may dereference freely inside get().
         */
        @Nullable
        T get() throws NullPointerException;
    }

    /**
     * Interface used to define default values in a lazy manner.
     *
     * @param <T> default value type.
     */
    public interface DefaultProvider<T> {
        /**
         * Must not return null, since the valueOrDefault overload that uses it promises a non-null
         * result.
         */
        @Nonnull
        T get();
    }

}

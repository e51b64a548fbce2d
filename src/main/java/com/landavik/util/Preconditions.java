package com.landavik.util;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * An enum with no constants cannot be instantiated, so every member is static.
 */
public enum Preconditions {
  ;

  /**
   * Frames whose class name equals this name are removed from thrown exceptions.
   */
  private static final String CANONICAL_NAME = Preconditions.class.getCanonicalName();

  private static final StackTraceElement[] TS = new StackTraceElement[0];

  /**
   * Checks if the passed parameter is {@code null}.
   *
   * @param <T>       The type of the object to check
   * @param reference The object to check
   * @return The passed object
   * @throws NullPointerException If the passed object is null
   */
  public static @Nonnull <T> T checkNotNull(@Nullable T reference) throws NullPointerException {
    return checkNotNull(reference, "Parameter failed non-null precondition");
  }

  /**
   * Checks if the passed parameter is {@code null}.
   *
   * @param <T>          The type of the object to check
   * @param reference    The object to check
   * @param errorMessage The error message of the {@link NullPointerException} if it is thrown
   * @param varargs      Formatting arguments for the error message
   * @return The passed object
   * @throws NullPointerException If the passed object is null
   */
  public static @Nonnull <T> T checkNotNull(@Nullable T reference,
      @Nonnull String errorMessage,
      Object... varargs) throws NullPointerException {
    if (reference == null) {
      // The message always goes through String.format, even without varargs, so a literal percent
      // sign must be written as %%. Locale.US keeps formatted numbers independent of the device
      // language.
      NullPointerException exception = new NullPointerException(String.format(Locale.US, errorMessage, varargs));
      throw filterStackTrace(exception);
    }

    return reference;
  }

  /**
   * Checks if the passed expression evaluates to {@code true}.
   *
   * @param expression The expression to check
   * @throws IllegalArgumentException If the passed expression evaluates to {@code false}
   */
  public static void checkArgument(boolean expression) throws IllegalArgumentException {
    checkArgument(expression, "Argument failed argument precondition check");
  }

  /**
   * Checks if the passed expression evaluates to {@code true}.
   *
   * @param expression   The expression to check
   * @param errorMessage The error message of the {@link IllegalArgumentException} if it is thrown
   * @param varargs      Formatting arguments for the error message
   * @throws IllegalArgumentException If the passed expression evaluates to {@code false}
   */
  public static void checkArgument(boolean expression,
      @Nonnull String errorMessage,
      Object... varargs) throws IllegalArgumentException {
    if (!expression) {
      // Same formatting rule as checkNotNull. A bad format string throws its own formatting
      // exception instead.
      IllegalArgumentException exception = new IllegalArgumentException(
          String.format(Locale.US, errorMessage, varargs));
      throw filterStackTrace(exception);
    }
  }

  /**
   * Checks if the passed expression evaluates to {@code true}.
   *
   * @param expression The expression to check
   * @throws IllegalStateException If the passed expression evaluates to {@code false}
   */
  public static void checkState(boolean expression) throws IllegalStateException {
    checkState(expression, "Internal state of class failed precondition check");
  }

  /**
   * Checks if the passed expression evaluates to {@code true}.
   *
   * @param expression   The expression to check
   * @param errorMessage The error message of the {@link IllegalStateException} if it is thrown
   * @param varargs      Formatting arguments for the error message
   * @throws IllegalStateException If the passed expression evaluates to {@code false}
   */
  public static void checkState(boolean expression,
      @Nonnull String errorMessage,
      Object... varargs) throws IllegalStateException {
    if (!expression) {
      IllegalStateException exception = new IllegalStateException(
          String.format(Locale.US, errorMessage, varargs));
      throw filterStackTrace(exception);
    }
  }

  private static <T extends Throwable> T filterStackTrace(T throwable) {
    // Runs synchronously on the calling thread, since no scheduler is involved. The order of the
    // remaining frames is kept.
    final StackTraceElement[] st = throwable.getStackTrace();
    final List<StackTraceElement> lst =
        Observable.fromArray(st)
            .filter(element -> !CANONICAL_NAME.equals(element.getClassName()))
            .toList()
            .blockingGet();
    // [checkNotNull, checkNotNull, Caller.run, ...] becomes [Caller.run, ...], so the top frame is
    // the caller that broke the precondition.
    throwable.setStackTrace(lst.toArray(new StackTraceElement[lst.size()]));
    return throwable;
  }
}

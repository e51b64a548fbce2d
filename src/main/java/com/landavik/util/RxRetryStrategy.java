package com.landavik.util;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * A strategy to make it easy to configure RxJava2 retry/repeat functionality.
 *
 * Can be used similarly with {@link Flowable#retryWhen(Function)} and {@link Flowable#repeatWhen(Function)}:
 * <pre>
 * Flowable.just("test")
 *      .retryWhen(RxRetryStrategy.retry()
 *          .exponential()
 *          .retries(3)
 *          .delay(1)
 *          .build())
 *      .subscribe(...);
 *
 * // or simply
 * Flowable.just("test")
 *      .retryWhen(RxRetryStrategy
 *                      .retry()
 *                      .exponential()
 *                      .build())
 *      .subscribe(...);
 * </pre>
 */
public enum RxRetryStrategy {;

  /**
   * Create a new {@link StrategyBuilder strategy} with a {@link Throwable} argument class.
   * Use this when configuring a retry.
   *
   * @return a new strategy builder
   */
  public static StrategyBuilder<Throwable> retry() {
    // retry() only exposes the backoff choices. A backoff function and a max-retries handler are
    // therefore always set before build(). Defaults are 3 retries and 5 seconds.
    return new RetryBuilder();
  }

  /**
   * Create a new {@link StrategyBuilder strategy} with a {@link Void} argument class.
   * Use this when configuring a repeat.
   *
   * @return a new strategy builder
   */
  public static StrategyBuilder<Void> repeat() {
    return new RepeatBuilder();
  }

  private static Strategy<Throwable> retryWithBackoff(int maxRetries, long retryDelayInSeconds,
      BackoffFunc retryDelayFunc, FailFunc<Throwable> onFailFunc) {

    // Created once per build() and captured by the returned strategy. Reusing one built strategy
    // for another chain continues the same count, so build a fresh one per chain.
    RetryCount retryCount = new RetryCount();

    return errors -> errors
        .flatMap(throwable -> {
          // If we have reached the max amount of retries, call given onFail
          if (retryCount.retryCount == maxRetries) {
            return onFailFunc.apply(throwable);

          } else {
            // Else retry with timer each time
            long offset = retryDelayFunc.apply(retryDelayInSeconds, retryCount.retryCount + 1);
            return Flowable.timer(offset, TimeUnit.SECONDS);
          }
        })

        // Only used for holding current retry count
        .scan(retryCount, (rc, tp) -> rc.addOne())
        .skip(1);
  }

  private static Strategy<Void> repeatWithBackoff(int maxRepeats, long repeatDelayInSeconds,
      BackoffFunc repeatDelayFunc, FailFunc<Void> onMaxRepeatFunc) {

    RetryCount retryCount = new RetryCount();

    return errors -> errors
        .flatMap(o -> {
          // If we have reached the max amount of retries, call given onFail
          if (retryCount.retryCount == maxRepeats) {
            return onMaxRepeatFunc.apply(o);

          } else {
            // Else retry with timer
            long offset = repeatDelayFunc.apply(repeatDelayInSeconds, retryCount.retryCount + 1);
            return Flowable.timer(offset, TimeUnit.SECONDS);
          }
        })

        // Only used for holding current retry count
        .scan(retryCount, (rc, tp) -> rc.addOne())
        .skip(1);
  }

  // Build

  public interface StrategyBuilder<A> {
    /**
     * Use an exponential backoff function for retry.
     * The following formula is used:
     * <pre>
     *     BACKOFF = RETRY_DELAY_IN_SECONDS ^ CURRENT_RETRY_COUNT
     * </pre>
     *
     * @return the current strategy builder
     */
    Customize<A> exponential();

    /**
     * Use a linear backoff function for retry.
     * The following formula is used:
     * <pre>
     *     BACKOFF = RETRY_DELAY_IN_SECONDS * CURRENT_RETRY_COUNT
     * </pre>
     *
     * @return the current strategy builder
     */
    Customize<A> linear();

    /**
     * Use a constant backoff function for retry.
     * The following formula is used:
     * <pre>
     *     BACKOFF = RETRY_DELAY_IN_SECONDS
     * </pre>
     *
     * @return the current strategy builder
     */
    Customize<A> constant();
  }

  public interface Customize<A> {
    /**
     * Set that the retry should just terminate the retry sequence
     * when the max amount of retries is reached.
     *
     * @return the current strategy builder
     */
    Customize<A> completeOnMaxRetries();

    /**
     * Set that the retry should re-throw the original throwable
     * when the max amount of retries is reached.
     *
     * @return the current strategy builder
     */
    Customize<A> throwOnMaxRetries();

    /**
     * Set a custom function that is called when the max amount of retries is reached.
     * The function receives the latest emitted item and returns the flowable to continue with.
     *
     * @return the current strategy builder
     */
    Customize<A> setOnMaxRetries(FailFunc<A> fail);

    /**
     * Set the amount of retries to do before completing/throwing the retry sequence.
     *
     * @param maxRetries the amount of retries
     * @return the current strategy builder
     */
    Customize<A> retries(int maxRetries);

    /**
     * Set the amount of delay in seconds to wait between retries.
     *
     * @param seconds the amount of delay in seconds
     * @return the current strategy builder
     */
    Customize<A> delay(long seconds);

    /**
     * Build the retry strategy with the given configurations.
     *
     * @return a new strategy based on settings from {@link RxRetryStrategy#retry()}
     */
    Strategy<A> build();
  }

  // Strategies

  public interface Strategy<A> extends Function<Flowable<? extends A>, Flowable<?>> {}

  /**
   * Takes the base delay in seconds and the 1-based attempt number, and returns the wait in
   * seconds.
   */
  public interface BackoffFunc extends BiFunction<Long, Integer, Long> {}

  /**
   * Receives the last error or repeat signal, and returns the flowable to continue with.
   */
  public interface FailFunc<A> extends Function<A, Flowable<?>> {}

  // Builders

  public abstract static class Builder<A> implements
      Customize<A>, StrategyBuilder<A> {

    /**
     * Used when retries() or delay() are not called.
     */
    int maxRetries = 3;
    long delayInSeconds = 5;

    BackoffFunc retryDelayFunc;
    FailFunc<A> onMaxRetriesFunc;

    @Override public Customize<A> exponential() {
      // Every backoff choice resets the max handler. Call completeOnMaxRetries or setOnMaxRetries
      // after choosing the backoff, not before.
      throwOnMaxRetries();
      // delay(1) always waits 1 second and delay(0) never waits. The double result is truncated
      // toward zero and saturates at Long.MAX_VALUE.
      retryDelayFunc = (delayInSeconds, currentRetryCount) -> ((Double)Math
          .pow(delayInSeconds, currentRetryCount))
          .longValue();

      return this;
    }

    @Override public Customize<A> linear() {
      throwOnMaxRetries();
      retryDelayFunc = (delayInSeconds, currentRetryCount) -> delayInSeconds * currentRetryCount;
      return this;
    }

    @Override public Customize<A> constant() {
      throwOnMaxRetries();
      retryDelayFunc = (delayInSeconds, currentRetryCount) -> delayInSeconds;
      return this;
    }

    @Override public Customize<A> retries(int maxRetries) {
      this.maxRetries = maxRetries;
      return this;
    }

    @Override public Customize<A> delay(long seconds) {
      delayInSeconds = seconds;
      return this;
    }

    @Override public Customize<A> setOnMaxRetries(FailFunc<A> fail) {
      onMaxRetriesFunc = fail;
      return this;
    }

    @Override public abstract Customize<A> completeOnMaxRetries();

    @Override public abstract Customize<A> throwOnMaxRetries();

    @Override public abstract Strategy<A> build();
  }

  public static class RetryBuilder extends Builder<Throwable> {

    /**
     * Terminates the {@link Flowable#retryWhen(Function)} sequence
     * when the retry count has resolved to the max amount of retries defined.
     */
    @Override public Customize<Throwable> completeOnMaxRetries() {
      // The final error is dropped instead of reaching the subscriber.
      setOnMaxRetries(throwable -> Flowable.empty());
      return this;
    }

    /**
     * Re-throw the original throwable when the
     * retry count has resolved to the max amount of retries defined.
     */
    @Override public Customize<Throwable> throwOnMaxRetries() {
      // Re-emits the last error so it is passed downstream as the failure.
      setOnMaxRetries(Flowable::error);
      return this;
    }

    @Override public Strategy<Throwable> build() {
      return retryWithBackoff(maxRetries, delayInSeconds, retryDelayFunc, onMaxRetriesFunc);
    }
  }

  public static class RepeatBuilder extends Builder<Void> {

    @Override public Customize<Void> exponential() {
      // super's throwOnMaxRetries call already dispatches to the completing version below.
      // Completion is also set explicitly here.
      super.exponential();
      completeOnMaxRetries();
      return this;
    }

    @Override public Customize<Void> linear() {
      super.linear();
      completeOnMaxRetries();
      return this;
    }

    @Override public Customize<Void> constant() {
      super.constant();
      completeOnMaxRetries();
      return this;
    }

    /**
     * For repeat calls we always want to terminate the sequence, it does not make sense
     * to terminate with an error when repeating.
     * <p>
     * Terminates the {@link Flowable#repeatWhen(Function)} sequence
     * when the retry count has resolved to the max amount of retries defined.
     */
    @Override public Customize<Void> completeOnMaxRetries() {
      setOnMaxRetries(o -> Flowable.empty());
      return this;
    }

    /**
     * Aliased so a repeat never ends in an error, even when called directly.
     */
    @Override public Customize<Void> throwOnMaxRetries() {
      return completeOnMaxRetries();
    }

    @Override public Strategy<Void> build() {
      return repeatWithBackoff(maxRetries, delayInSeconds, retryDelayFunc, onMaxRetriesFunc);
    }
  }

  /**
   * A mutable holder shared by the check in flatMap and the increment in scan. It holds the
   * attempts made so far.
   */
  static class RetryCount {

    /**
     * Amount of times retry is triggered during retry sequence.
     */
    int retryCount = 0;

    RetryCount addOne() {
      retryCount++;
      return this;
    }
  }
}

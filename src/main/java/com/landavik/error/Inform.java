/*
 * Routes error reports through one process-wide Informer kept in a static field. Until
 * setGlobalInformer installs one, the EmptyInformer drops every report. shouldNeverHappen and noOp
 * do nothing, whatever informer is installed.
 */
package com.landavik.error;

import javax.annotation.Nonnull;

public class Inform {

    public interface Informer {
        void assertNeverError(Throwable e);
        void assertNeverCompletes();
        void ignoreError(Throwable e);
    }

    private static Informer informer = new EmptyInformer();

    public static synchronized void setGlobalInformer(Informer informer) {
        // Passing null installs a fresh EmptyInformer, so the static report methods never call
        // through a null field.
        Inform.informer = informer != null ? informer : new EmptyInformer();
    }

    public static void ignoreError(@Nonnull Throwable throwable) {
        informer.ignoreError(throwable);
    }

    public static void assertNeverError(@Nonnull Throwable throwable) {
        informer.assertNeverError(throwable);
    }

    public static void assertNeverCompletes() {
        informer.assertNeverCompletes();
    }

    /**
     * Each method has an empty body; it is the default and the null fallback.
     */
    private static class EmptyInformer implements Informer {
        @Override
        public void assertNeverError(Throwable e) {
        }

        @Override
        public void assertNeverCompletes() {
        }

        @Override
        public void ignoreError(Throwable e) {
        }
    }

    public static void shouldNeverHappen() {
        // Passes an empty description on; neither overload forwards anything to the informer.
        shouldNeverHappen("");
    }

    public static void shouldNeverHappen(@Nonnull String description) {
        // noop
    }

    public static <T> void noOp() {
        // noop
    }

    public static <T> void noOp(T uno) {
        // noop
    }
}

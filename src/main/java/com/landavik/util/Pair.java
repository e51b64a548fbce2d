package com.landavik.util;

/**
 * Two values held together; equality and hash come from both values.
 */
public class Pair<F, S> extends androidx.core.util.Pair<F, S> {

    /**
     * Equality and hash come from the androidx Pair, where either value may be null.
     */
    public Pair(F first, S second) {
        super(first, second);
    }
}

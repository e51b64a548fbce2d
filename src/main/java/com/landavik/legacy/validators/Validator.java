/*
 * Single-method check reporting whether a given piece of text is acceptable.
 */
package com.landavik.legacy.validators;

public interface Validator {
    boolean textIsValid(String text);
}

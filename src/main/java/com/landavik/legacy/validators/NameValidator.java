/*
 * Accepts any non-null text with at least one character, including whitespace only.
 */
package com.landavik.legacy.validators;

public class NameValidator implements Validator {
    @Override
    public boolean textIsValid(String text) {
        return text != null && text.length() > 0;
    }
}

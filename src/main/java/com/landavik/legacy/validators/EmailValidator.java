/*
 * Accepts only non-empty text that, trimmed of surrounding whitespace, matches Android's email
 * address pattern.
 */
package com.landavik.legacy.validators;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailValidator implements Validator {
    @Override
    public boolean textIsValid(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }
}

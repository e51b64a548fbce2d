/*
 * An input field for phone numbers that changes what the inner field shows as its hint with focus:
 * the stored hint while focused, and the label text while not, so an empty unfocused field reads
 * like a labelled prompt. A focus listener and a text watcher, both registered in init, keep the
 * label visible whenever the field is focused or holds text. setCountryCode adds live phone-number
 * formatting for one country at a time.
 */
package com.landavik.customviews;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.landavik.util.TextWatcherAdapter;

public class LandaVikPhoneInputField extends LandavikInputField {

    /**
     * These fields have no initializers, so values stored by the overridden setHint and setLabel
     * while the base constructor reads XML attributes are still there after it returns.
     */
    private String hint;
    private String label;
    private TextWatcher phoneNumberFormattingTextWatcher;

    public LandaVikPhoneInputField(Context context) {
        this(context, null);
    }

    public LandaVikPhoneInputField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandaVikPhoneInputField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setShowLabelOnEmptyText(true);
        setOnFocusChangeListener((view, hasFocus) -> {
            updateLabelVisibility(hasFocus);
            // Inside the lambda, super refers to the base class, so this sets the inner field's
            // hint directly without overwriting the stored hint.
            super.setHint(getHint(hasFocus));
        });
        addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateLabelVisibility(hasFocus());
            }
        });
    }

    @Override
    public void setHint(String hint) {
        this.hint = hint;
        super.setHint(getHint(hasFocus()));
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        super.setLabel(label);
    }

    private String getHint(boolean hasFocus) {
        return getStringOrDefault(hasFocus ? hint : label, "");
    }

    private void updateLabelVisibility(boolean hasFocus) {
        showLabel(hasFocus || !getInputText().isEmpty());
    }

    public void setCountryCode(String countryIsoCode) {
        // The previous formatter is removed first, so switching country never leaves two
        // formatters rewriting the same text.
        if (phoneNumberFormattingTextWatcher != null) {
            removeTextChangedListener(phoneNumberFormattingTextWatcher);
        }
        phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher(countryIsoCode);
        addTextChangedListener(phoneNumberFormattingTextWatcher);
    }

    private String getStringOrDefault(String value, String defaultValue) {
        return value == null
                ? defaultValue
                : value;
    }
}

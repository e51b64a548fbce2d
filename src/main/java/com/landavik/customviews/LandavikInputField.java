/*
 * A labelled text input built from an inflated layout holding a label, an EditText and an
 * underline, with most setters forwarding straight to the EditText. Focus and error flags decide
 * the underline drawable: focus changes and clearError recompute it, while showError sets the
 * error line directly and puts the message in the label. Any non-empty edit clears the error and
 * shows the label; an empty field shows it only if showLabelOnEmptyText is set, and the showLabel
 * flag can hide it entirely. Child view state is saved inside the field's own SavedState rather
 * than the window's shared container.
 */
package com.landavik.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landavik.R;
import com.landavik.util.TextWatcherAdapter;

import javax.annotation.Nonnull;

/**
 *
 * text field component
 */

public class LandavikInputField extends RelativeLayout {

    /**
     * Lets a listener tell which field fired when one watcher is shared by several fields; each
     * method mirrors the matching TextWatcher callback with the field passed first.
     */
    public interface InputFieldTextWatcher {
        public void beforeInputFieldChanged(LandavikInputField field, CharSequence s, int start, int count, int after);

        public void onInputFieldChanged(LandavikInputField field, CharSequence s, int start, int before, int count);

        public void afterInputFieldChanged(LandavikInputField field, Editable s);
    }

    public static final int FLAG_INPUT_TYPE_PASSWORD = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    public static final int FLAG_INPUT_TYPE_PASSWORD_VISIBLE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;

    private TextView label;
    private EditText input;
    private View underline;

    private String hintText;
    private String labelText;
    /**
     * Key listener held while text input is disallowed, so that allowTextInput(true) can put it
     * back.
     */
    private KeyListener keyListener;
    /**
     * Caller's focus listener; it is notified from focusChangedListener after the field has
     * updated its own focus state and underline.
     */
    private View.OnFocusChangeListener onFocusChangeListener;

    private boolean showLabel = true;
    private boolean showLabelOnEmptyText = false;
    /**
     * Last input type applied, seeded from the inflated EditText, and reapplied when text input is
     * allowed again.
     */
    private int inputType;
    /**
     * Mirrors the inner EditText's focus and is updated only through focusChangedListener.
     */
    private boolean hasFocus;
    private boolean hasError;

    public LandavikInputField(Context context) {
        this(context, null);
    }

    public LandavikInputField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandavikInputField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_landavik_input_field, this, true);

        label = view.findViewById(R.id.inputLabel);
        input = view.findViewById(R.id.inputField);
        underline = view.findViewById(R.id.inputUnderline);
        inputType = input.getInputType();

        // Both listeners are field initializers, which run after the super constructor and before
        // init, so they are already set here, before any XML attribute is applied.
        input.addTextChangedListener(clearErrorTextListener);
        input.setOnFocusChangeListener(focusChangedListener);

        // Clicks on the container are passed on as a click on the EditText.
        setOnClickListener(view1 -> input.performClick());

        if (attrs != null) {

            TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.LandavikInputField);
            try {

                // indices into R.styleable.LandavikInputField
                String hint = attrArray.getString(3);
                // One attribute supplies both hint and label, so subclasses overriding setHint or
                // setLabel receive both calls during construction.
                if (hint != null) {
                    setHint(hint);
                    setLabel(hint);
                }

                // -1 marks an absent attribute, which leaves the layout's own IME options and
                // input type in place.
                int imeOptions = attrArray.getInt(1, -1);
                if (imeOptions != -1) {
                    setImeOptions(imeOptions);
                }

                int inputType = attrArray.getInt(2, -1);
                if (inputType != -1) {
                    setInputType(inputType);
                }

                setSelectAllOnFocus(attrArray.getBoolean(4, false));

                boolean enabled = attrArray.getBoolean(0, true);
                setEnabled(enabled);

                // Stays true when attrs is null, since the field default is true; when false,
                // showLabel() always hides the label.
                showLabel = attrArray.getBoolean(5, true);

            } finally {
                attrArray.recycle();
            }
        }
    }

    /**
     * Setups Enabling and Disabling mechanism
     * @param enabled base mechanisim for enabling or disabling the input field
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner EditText is changed; the container keeps its own enabled state and its
        // click forwarding. Dropping focusability stops a disabled field from taking focus by
        // touch or keyboard.
        input.setEnabled(enabled);
        input.setFocusable(enabled);
        input.setFocusableInTouchMode(enabled);
    }

    /**
     * Allows to disable the functionality for user to enter text
     * if is set to false then text cannot be entered into the field
     * if is set to true then text cab be entered into the field
     * @param allow base mechanisim for allowing or disabling entering text
     */
    public void allowTextInput(boolean allow) {
        // The current listener is stored only when non-null, so calling allowTextInput(false)
        // twice does not lose it; allowing text without an earlier disallow does nothing.
        if (!allow) {
            if (input.getKeyListener() != null) {
                keyListener = input.getKeyListener();
            }
            input.setKeyListener(null);
        } else if (keyListener != null) {
            input.setKeyListener(keyListener);
            // setKeyListener also resets the EditText's input type from the listener, so the
            // stored type is applied again afterwards to keep, for example, password masking.
            setInputType(inputType);
        }
    }

    /**
     * The wrapper is returned so the caller can later pass it to removeTextChangedListener.
     */
    public TextWatcher addTextChangedListener(final InputFieldTextWatcher inputFieldTextWatcher) {
        final TextWatcher landavikInputFieldTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                inputFieldTextWatcher.beforeInputFieldChanged(LandavikInputField.this, s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputFieldTextWatcher.onInputFieldChanged(LandavikInputField.this, s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputFieldTextWatcher.afterInputFieldChanged(LandavikInputField.this, s);
            }
        };
        addTextChangedListener(landavikInputFieldTextWatcher);
        return landavikInputFieldTextWatcher;
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        input.addTextChangedListener(textWatcher);
    }

    public void removeTextChangedListener(TextWatcher textWatcher) {
        input.removeTextChangedListener(textWatcher);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener actionListener) {
        input.setOnEditorActionListener(actionListener);
    }

    public void setText(String text) {
        input.setText(text);
    }

    public void setHint(String hint) {
        hintText = hint;
        input.setHint(hintText);
    }

    public void setLabel(String label) {
        // labelText keeps the normal label so that clearError can restore it after an error
        // message has replaced the text.
        labelText = label;
        this.label.setText(label);
    }

    public void showError(String errorTxt) {
        hasError = true;
        // Only the visible label text changes; labelText is left as it was. The label appears only
        // if the showLabel flag allows it, and the error underline stays until the next focus
        // change or clearError redraws it.
        this.label.setText(errorTxt);
        this.label.setTextColor(ContextCompat.getColor(getContext(), R.color.cab_text_error));
        showLabel(true);

        Drawable lineDrawable = ContextCompat.getDrawable(getContext(), R.drawable.input_field_background_error);
        this.underline.setBackground(lineDrawable);
    }

    public void showLabel(boolean show) {
        if (showLabel) {
            label.setVisibility(show
                    ? VISIBLE
                    : GONE
            );
        } else {
            label.setVisibility(GONE);
        }
    }

    public void requestTextFocus() {
        input.requestFocus();
        // Puts the cursor after the last character instead of wherever focus would leave it.
        input.setSelection(input.length());
    }

    public void setImeOptions(int imeOptions) {
        input.setImeOptions(imeOptions);
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        input.setInputType(this.inputType);

        // Exact equality: a type that combines either value with extra flags, such as
        // TYPE_TEXT_FLAG_NO_SUGGESTIONS, does not match and keeps its typeface.
        if (this.inputType == FLAG_INPUT_TYPE_PASSWORD || this.inputType == FLAG_INPUT_TYPE_PASSWORD_VISIBLE) {
            handlePasswordInput();
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Overrides the container's listener slot: the callback is stored rather than attached to
        // the container, and it fires on focus changes of the inner EditText.
        this.onFocusChangeListener = onFocusChangeListener;
    }

    /**
     * true if the label should be show even is input text is empty.
     * false by default.
     */
    public void setShowLabelOnEmptyText(boolean showLabelOnEmptyText) {
        this.showLabelOnEmptyText = showLabelOnEmptyText;
    }

    public void setSelectAllOnFocus(boolean selectAllOnFocus) {
        input.setSelectAllOnFocus(selectAllOnFocus);
    }

    public void clearError() {
        hasError = false;
        // Also runs on every non-empty text change via clearErrorTextListener, so the label text
        // and colour are reset on each keystroke even when there was no error.
        label.setText(labelText);
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.cab_text_faded));
        updateLineDrawable();
    }

    @Nonnull
    public String getInputText() {
        return input.getText().toString();
    }

    public void clearText() {
        input.getText().clear();
    }

    public String getLabel() {
        return label.getText().toString();
    }

    private void handlePasswordInput() {
        // Password input types switch the EditText to a monospace typeface; this puts the default
        // one back.
        input.setTypeface(Typeface.DEFAULT);
    }

    private void updateLineDrawable() {
        int drawable;
        // Focus is checked first, so a focused field with an error still shows the focused line,
        // and the error line returns once focus leaves.
        if (hasFocus) {
            drawable = R.drawable.input_field_background_focused;
        } else if (hasError) {
            drawable = R.drawable.input_field_background_error;
        } else {
            drawable = R.drawable.input_field_background;
        }
        underline.setBackground(ContextCompat.getDrawable(getContext(), drawable));
    }

    private OnFocusChangeListener focusChangedListener = (view, hasFocus) -> {
        this.hasFocus = hasFocus;
        updateLineDrawable();
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(view, hasFocus);
        }
    };

    /**
     * Any change that leaves text, including a programmatic setText, clears the error; deleting
     * the last character hides the label unless showLabelOnEmptyText is set.
     */
    private TextWatcher clearErrorTextListener = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            if (s.length() > 0) {
                showLabel(true);
                clearError();
            } else {
                showLabel(showLabelOnEmptyText);
            }
        }
    };

    static class SavedState extends BaseSavedState {
        /**
         * Each child's saved state keyed by its view id, kept per field instance.
         */
        SparseArray childrenStates;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in, ClassLoader loader) {
            super(in);
            // noinspection unchecked
            childrenStates = in.readSparseArray(loader);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSparseArray(childrenStates);
        }

        public static final ClassLoaderCreator<SavedState> CREATOR =
                new ClassLoaderCreator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                        return new SavedState(in, loader);
                    }

                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return createFromParcel(in, null);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.childrenStates = new SparseArray<>();
        // Children save into this private array, so two fields on one screen whose children share
        // the same ids cannot overwrite each other's text.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).saveHierarchyState(savedState.childrenStates);
        }
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by onSaveInstanceState above.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).restoreHierarchyState(savedState.childrenStates);
        }
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Freezes only this view itself, so the default pass does not also save the children into
        // the shared container; they are handled in onSaveInstanceState instead.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }
}

/*
 * Asks for the street number of an address that has none and returns the Address read back from
 * the arguments with that number set. The text is checked after every change, and the primary Next
 * button is enabled only while the text without spaces is non-empty and alphanumeric. The Next
 * button, or the keyboard's done action on valid text, stores the space-free text, notifies the
 * Delegate and dismisses. A toggle switches the keyboard between number and text input, and
 * cancelling notifies the Delegate instead.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.landavik.R;
import com.landavik.api.entity.Address;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.resource.StringKey;
import com.landavik.util.Preconditions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;

public class StreetNumberDialog extends StandardDialogFragment {
    public static final String ARGUMENT_ADDRESS = "ARGUMENT_ADDRESS";
    public static final String DIALOG_TAG = StreetNumberDialog.class.getName();
    @BindView(R.id.street_number) EditText streetNumberEditText;
    @BindView(R.id.booking_select_streetnumber_input_type_button) ImageView inputMethodButton;
    Address address;
    Delegate delegate;
    /**
     * Starts as DIGITS; each toggle click flips it together with the input type and the button
     * icon.
     */
    private InputMethod inputMethod = InputMethod.DIGITS;

    enum InputMethod {
        LETTERS,
        DIGITS
    }

    public static StreetNumberDialog newInstance(@Nonnull Address address) {

        String streetNumberLetter = address.getStreetNumberAndLetter();
        // The check passes only when the address has no street number yet, meaning it is null or
        // empty.
        Preconditions.checkState(streetNumberLetter == null || streetNumberLetter.isEmpty());
        String h2;
        // Builds the sub-header. For example, street "Storgata" and city "Oslo" give "Storgata,
        // Oslo". A missing city gives the street alone, and a missing street gives the city alone.
        // If both are missing the sub-header is null.
        if (address.getStreetName() != null && address.getCity() != null) {
            h2 = String.format("%s, %s", address.getStreetName(), address.getCity());
        } else if (address.getCity() == null) {
            h2 = address.getStreetName();
        } else {
            h2 = address.getCity();
        }

        Bundle bundle = new BundleBuilder()
                .addHeader(R.string.booking_streetnumber_dialog_title)
                .addSubHeader(StringKey.fromValue(h2))
                .addPrimaryButton(R.string.dialog_next)
                .build();
        StreetNumberDialog dialog = new StreetNumberDialog();
        // The address travels as a Serializable argument, so onViewCreated works on the copy read
        // back from the bundle.
        bundle.putSerializable(ARGUMENT_ADDRESS, address);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    protected View onCreateCustomView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                                      @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_streetnumber, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        address = (Address) getArguments().getSerializable(ARGUMENT_ADDRESS);
        // Next starts disabled and is enabled only by streetNumberTextDidChange once the text
        // passes validation.
        setPrimaryButtonEnabled(false);
    }

    @OnClick(R.id.booking_select_streetnumber_input_type_button)
    void didClickChangeInputType() {
        switch (inputMethod) {
            case DIGITS:
                inputMethod = InputMethod.LETTERS;
                // Switching to letters also turns off suggestions, so the keyboard does not offer
                // words for a house number.
                streetNumberEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                inputMethodButton.setImageResource(R.drawable.keyboard_123);
                break;
            case LETTERS:
                inputMethod = InputMethod.DIGITS;
                streetNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputMethodButton.setImageResource(R.drawable.keyboard_abc);
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.street_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void streetNumberTextDidChange(Editable s) {
        String text = s.toString();
        // Runs after every edit, so the button state always matches the current text.
        setPrimaryButtonEnabled(validateStreetNumber(text));
    }

    @OnEditorAction(R.id.street_number)
    boolean onStreetNumberEditorAction(TextView textView, int action, KeyEvent event) {
        switch (action) {
            // DONE is always consumed. Valid text completes the dialog, while invalid text leaves
            // it open with the keyboard action handled.
            case EditorInfo.IME_ACTION_DONE:
                if (validateStreetNumber(textView.getText().toString())) {
                    setStreetNumberAndDismiss();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Spaces are ignored before checking. For example, "12 B" becomes "12B" and passes, "12-B"
     * fails on the dash, and " " becomes "" and fails.
     */
    private boolean validateStreetNumber(String str) {
        if (str == null) {
            return false;
        }
        str = str.replace(" ", "");
        return !str.isEmpty() && StringUtils.isAlphanumeric(str);
    }

    @Override
    protected boolean attachCallback(final Object callback) {
        if (callback instanceof Delegate) {
            delegate = (Delegate) callback;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void onButtonClicked(@Nonnull final View button, final int buttonIndex) {
        setStreetNumberAndDismiss();
    }

    /**
     * Strips spaces the same way validation does, so "12 B" is stored as "12B". The changed
     * Address is handed to the Delegate before dismissing.
     */
    private void setStreetNumberAndDismiss() {
        String text = streetNumberEditText.getText().toString();
        text = text.replace(" ", "");
        address.setStreetNumberAndLetter(text);
        delegate.didAddStreetNumberOn(address);
        dismiss();
    }

    @Override
    protected void onCancel() {
        delegate.didCancelStreetNumberDialog();
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    public interface Delegate {
        void didAddStreetNumberOn(Address address);

        void didCancelStreetNumberDialog();
    }
}

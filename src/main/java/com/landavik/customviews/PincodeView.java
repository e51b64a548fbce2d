/*
 * Collects a four-digit code in four child TextViews. The view declares itself a text editor so
 * the soft keyboard attaches, receives keystrokes in onKeyDown and writes each one into the box at
 * currentIndex. When the fourth box fills, the joined code goes to the delegate, and the owner
 * then calls invalidPincode or setNeedsReset so the next keystroke starts a fresh code. The layout
 * must contain the four digit ids bound in onFinishInflate.
 */
package com.landavik.customviews;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.landavik.R;
import com.landavik.content.booking.base.BookingAnimateShake;

public class PincodeView extends RelativeLayout {
    public interface ValidateCodeDelegate {
        void validateCodeForPincodeView(String pin);
    }

    private boolean needsReset;

    private TextView[] textViewDigits;
    private ValidateCodeDelegate delegate;

    /**
     * Kept in 0..3, and wraps back to 0 once the fourth digit is written.
     */
    private int currentIndex;

    public PincodeView(Context context) {
        super(context);
    }

    public PincodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PincodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        currentIndex = 0;
        // Children exist only after inflation, so the boxes are bound here.
        bindViews();

        setFocusable(true);
        // Touch-mode focus lets requestFocus succeed after a tap.
        setFocusableInTouchMode(true);

        setOnClickListener(v -> showKeyboardAndGetFocus());
    }

    private void bindViews() {
        textViewDigits = new TextView[4];

        textViewDigits[0] = findViewById(R.id.textViewDigitOne);
        textViewDigits[1] = findViewById(R.id.textViewDigitTwo);
        textViewDigits[2] = findViewById(R.id.textViewDigitThree);
        textViewDigits[3] = findViewById(R.id.textViewDigitFour);

        resetInput();
        updateBoxes();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_PHONE;
        // A connection that is not a full editor makes soft keyboard input arrive as key events
        // for onKeyDown.
        return new BaseInputConnection(this, false);
    }
    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // return the super's method so any default key event will work
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // check for processed key
        if (super.onKeyDown(keyCode, event))
            return true;
        if (keyboardDisabled)
            return false;
        // Any printing key is accepted, not only digits.
        if (event.isPrintingKey()) {
            numberEntered((char) event.getUnicodeChar());
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            backspacePressed();
            return true;
        }
        return false;
    }

    private String getCurrentCode() {
        return String.format("%s%s%s%s", textViewDigits[0].getText(), textViewDigits[1].getText(), textViewDigits[2].getText(), textViewDigits[3].getText());
    }

    private void resetInput() {
        // Leaves currentIndex and the box backgrounds unchanged; callers repaint them.
        for (TextView textViewDigit : textViewDigits) {
            textViewDigit.setText("");
        }

        needsReset = false;
    }

    public void setVisibilityHack(boolean show) {
        // Requires layout params from a parent. A width of zero hides the view without changing
        // its visibility.
        ViewGroup.LayoutParams layoutParams= getLayoutParams();
        layoutParams.width = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        setLayoutParams(layoutParams);
    }

    private boolean keyboardDisabled = false;

    public void showKeyboardAndGetFocus() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setKeyboardEnabled(boolean keyboardEnabled) {
        keyboardDisabled = !keyboardEnabled;
    }

    public void numberEntered(char numberCharacter) {
        if (needsReset) {
            resetInput();
        }

        // For example, at index 3 entering 7 fills the last box and (3 + 1) % 4 gives 0, which
        // sends the code to the delegate, so a delegate must be set by then. Boxes are not
        // repainted on that path.
        textViewDigits[currentIndex].setText(Character.toString(numberCharacter));
        currentIndex = (currentIndex + 1) % textViewDigits.length;

        if (currentIndex == 0) {
            delegate.validateCodeForPincodeView(getCurrentCode());
        } else {
            updateBoxes();
        }
    }

    public void setNumber(String pin) {
        if (pin.length() != textViewDigits.length) {
            return;
        }

        // Restarting at box 0 makes the four calls overwrite every box, and the fourth call
        // reports the code. A pin of any other length is ignored.
        currentIndex = 0;
        for (int i = 0; i < textViewDigits.length; i++) {
            numberEntered(pin.charAt(i));
        }
    }

    public void backspacePressed() {
        // Index 0 means either nothing is typed or a code was just reported, so all boxes clear.
        // Otherwise index 2, say, clears box 1 and moves to 1.
        if (currentIndex == 0) {
            resetInput();
        } else {
            textViewDigits[currentIndex - 1].setText("");
            currentIndex--;
        }

        updateBoxes();
    }

    public void setDelegate(ValidateCodeDelegate validateCodeDelegate) {
        delegate = validateCodeDelegate;
    }

    public void invalidPincode() {
        // Passing the error drawable twice styles every box as an error, and needsReset makes the
        // next digit start over.
        setBackgroundDrawableForBoxes(R.drawable.booking_digit_error, R.drawable.booking_digit_error);
        BookingAnimateShake.shake(this).start();

        needsReset = true;
    }

    public void setNeedsReset() {
        needsReset = true;
    }

    private void updateBoxes() {
        setBackgroundDrawableForBoxes(R.drawable.booking_digit_selected, R.drawable.booking_digit_normal);
    }

    private void setBackgroundDrawableForBoxes(@DrawableRes int selected, @DrawableRes int other) {
        final Context context = getContext();
        for (int i = 0; i < textViewDigits.length; i++) {
            textViewDigits[i].setBackground(ContextCompat.getDrawable(context, i == currentIndex ? selected : other));
        }
    }
}

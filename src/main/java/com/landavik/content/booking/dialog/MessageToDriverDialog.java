/*
 * Lets the user edit a short message for the driver, capped at 140 characters, with a live
 * counter. The initial message arrives in the arguments and fills the field on a fresh creation. A
 * TextWatcher updates the counter label on every edit. Pressing a dialog button reports the text
 * to the Delegate only if it differs from the initial message, then dismisses; cancelling only
 * records analytics.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.dialog.StandardDialogFragment;

import javax.annotation.Nonnull;

public class MessageToDriverDialog extends StandardDialogFragment {
    /**
     * Used both by the input length filter and by the counter's limit and error colour.
     */
    private static final int MAXIMUM_CHARACTERS_LIMIT = 140;
    private static final String BUNDLE_KEY_INITIAL_MESSAGE = "com.landavik.content.booking.dialog.INITIAL_MESSAGE";

    public static final String DIALOG_TAG = MessageToDriverDialog.class.getName();

    /**
     * Required: onButtonClicked throws IllegalStateException while it is still null.
     */
    private Delegate delegate;

    @BindView(R.id.streetnumber_edittext) EditText messageToDriverEditText;
    @BindView(R.id.labelCharacterLimit) TextView labelCharacterLimit;

    /**
     * Text the current entry is compared against on save. After recreation it stays empty, so any
     * non-empty text then counts as a change.
     */
    @Nonnull
    private String initialMessage = "";

    @Nonnull
    public static MessageToDriverDialog newInstance(@Nonnull String initialMessage) {
        Bundle arguments = new BundleBuilder()
                .addPrimaryButton(R.string.dialog_save)
                .build();
        // The message is stored next to the button setup; no header is added.
        arguments.putString(BUNDLE_KEY_INITIAL_MESSAGE, initialMessage);

        MessageToDriverDialog dialog = new MessageToDriverDialog();
        dialog.setArguments(arguments);
        return dialog;
    }


    @Override
    protected boolean attachCallback(Object callback) {
        if (callback instanceof Delegate) {
            this.delegate = (Delegate) callback;
            return true;
        }
        return false;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_message_to_driver, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.DRIVER_MESSAGE_OPEN);

        // Added before any text is set, so the counter reflects the initial message, or the text
        // the field restores after recreation, straight away.
        messageToDriverEditText.addTextChangedListener(onTextChangedListener);
        // Only on a fresh creation is the initial text set; after recreation the field restores
        // what was typed.
        if (savedInstanceState == null) {
            initialMessage = getArguments().getString(BUNDLE_KEY_INITIAL_MESSAGE, "");
            messageToDriverEditText.setText(initialMessage);
            messageToDriverEditText.setSelection(messageToDriverEditText.getText().length());
        }
        // Limits the field to at most 140 characters of input.
        messageToDriverEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAXIMUM_CHARACTERS_LIMIT)});
    }

    @Override
    protected void onButtonClicked(@Nonnull View target, int button) {
        // Applies to every button, with no check of which one was pressed.
        if (delegate == null) {
            throw new IllegalStateException("MessageToDriverDialog have to have a listener assigned.");
        }

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.DRIVER_MESSAGE_CONFIRM);

        final String driverMessageText = messageToDriverEditText.getText().toString();
        // The counter stops following edits from here on.
        messageToDriverEditText.removeTextChangedListener(onTextChangedListener);
        // Example: an initial "Gate 3" saved unchanged only dismisses, while "Gate 4" first
        // becomes the new initialMessage and is sent to the Delegate.
        if (!initialMessage.equals(driverMessageText)) {
            initialMessage = driverMessageText;
            delegate.onMessageToDriverMessageChanged(driverMessageText);
            dismiss();
        } else {
            dismiss();
        }
    }

    private TextWatcher onTextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: 12 characters show the counter in the faded colour, 140 in the error
            // colour, and an empty field hides the label.
            final int textLength = s.length();

            if (textLength > 0) {
                // The counter text comes from driver_message_counter_format, filled with the
                // current length and the limit.
                labelCharacterLimit.setText(String.format(
                        MessageToDriverDialog.this.getString(R.string.driver_message_counter_format),
                        String.valueOf(textLength),
                        String.valueOf(MAXIMUM_CHARACTERS_LIMIT)
                ));
                labelCharacterLimit.setTextColor(ContextCompat.getColor(getContext(),
                        textLength >= MAXIMUM_CHARACTERS_LIMIT ? R.color.cab_text_error : R.color.cab_text_faded
                ));
                labelCharacterLimit.setVisibility(View.VISIBLE);
            } else {
                labelCharacterLimit.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCancel() {
        // Cancelling leaves the Delegate unaware; only the analytics event is recorded.
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.DRIVER_MESSAGE_CANCEL);
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press by cancelling.
        cancel();
        return true;
    }

    @Override
    protected void onDismiss() {

    }

    /**
     * Only changed messages are reported; there is no cancel callback.
     */
    public interface Delegate {
        /**
         * Called when {@link MessageToDriverDialog} has finished successfully and has a new message to the driver.
         *
         * @param newMessageToDriver The updated message to be sent to the driver.
         */
        void onMessageToDriverMessageChanged(String newMessageToDriver);
    }
}

package com.landavik.content.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.landavik.R;
import com.landavik.resource.StringKey;

import javax.annotation.Nonnull;

import timber.log.Timber;

/**
 * Base dialog functionality.
 */
abstract public class BaseDialogFragment extends AppCompatDialogFragment {

	/**
	 * The three button indices reuse the platform DialogInterface constants, so results can be
	 * compared against BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL directly.
	 */
	public static final int PRIMARY_BUTTON_INDEX = DialogInterface.BUTTON_POSITIVE;
	public static final int SECONDARY_BUTTON_INDEX = DialogInterface.BUTTON_NEGATIVE;
	public static final int TERTIARY_BUTTON_INDEX = DialogInterface.BUTTON_NEUTRAL;

	/**
	 * Shared standard strings for use in dialog buttons.
	 */
	public static final StringKey DIALOG_OK = StringKey.fromId(R.string.dialog_ok);
	public static final StringKey DIALOG_YES = StringKey.fromId(R.string.dialog_yes);
	public static final StringKey DIALOG_NO = StringKey.fromId(R.string.dialog_no);
	public static final StringKey DIALOG_CANCEL = StringKey.fromId(R.string.dialog_cancel);
	public static final StringKey DIALOG_CLOSE = StringKey.fromId(R.string.close);
	public static final StringKey DIALOG_CONTINUE = StringKey.fromId(R.string.dialog_continue);
	public static final StringKey DIALOG_NEXT = StringKey.fromId(R.string.dialog_next);
	public static final StringKey DIALOG_SAVE = StringKey.fromId(R.string.dialog_save);

	/**
	 * Holds the wrapper built in setGenericDialogCallback, never the object that was passed in.
	 */
	protected GenericDialogCallback genericDialogCallback;
	/**
	 * Set once the callback has been used; later callbacks are then no longer attached.
	 */
	private boolean genericDialogCallbackInteractedWith = false;
	private String internalTag = null;

	/**
	 * Callbacks are only attached if the fragment is an instance of {@link BaseDialogFragment}.
	 * 
	 * @param fragment
	 * @param callbacks
	 */
	public static void attachCallbacks(@Nonnull Fragment fragment, @Nonnull Object... callbacks) {
		// Any other fragment type is ignored silently, so passing a plain Fragment is a no-op
		// rather than an error.
		if (!(fragment instanceof BaseDialogFragment)) {
			return;
		}
		BaseDialogFragment baseFragment = ((BaseDialogFragment) fragment);
		for (Object callback : callbacks) {
			baseFragment.attachCallback(callback);
		}
	}

	/**
	 * Attempt to attach callback, and return true if successful.
	 *
	 * Example: <br><br>
	 * <code>
	 * 		if (!attachCallback(context)) <br>
	 * 			if (!attachCallback(parentFragment)) <br>
	 * 				throw ClassCastException("Callback not found");
	 * </code>
	 * 
	 * @param candidateCallback
	 * @return True if a callback was found, false otherwise.
	 */
	abstract protected boolean attachCallback(Object candidateCallback);

	@Override
	public void show(FragmentManager manager, String tag) {
		// A state-loss IllegalStateException from showing is logged and swallowed; the caller gets
		// no signal that the dialog did not appear.
		try {
			super.show(manager, tag);
		} catch (IllegalStateException e) {
			Timber.w(e, "Could not show dialog");
		}
		// The tag is stored even when showing failed, so getInternalTag reflects the last
		// requested tag.
		this.internalTag = tag;
	}

	@Override
	public void dismiss() {
		// Do NOT dismiss the dialog if the activity is finishing.
		FragmentActivity activity = getActivity();
		// Skips dismissal while the activity is finishing; the dialog is then torn down with the
		// activity instead.
		if ((activity != null && activity.isFinishing())) {
			return;
		}
		super.dismiss();
	}

	@Override
	public void onAttach(Context context) {
		// Runs on every attach, including after recreation, so the hosting activity is offered as
		// callback each time.
		super.onAttach(context);
		// Try attach the context as a callback.
		attachCallback(context);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The framework handling runs first, then the subclass hook without arguments.
		super.onDismiss(dialog);
		onDismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		onCancel();
	}

	/**
	 * Called when the dialog is dismissed.
	 */
	protected abstract void onDismiss();

	/**
	 * Called when the dialog is cancelled.
	 */
	protected abstract void onCancel();

	protected String getInternalTag() {
		return internalTag;
	}

	/**
	 * Sets the callback that receives the dialog's generic events.
	 * 
	 * @param genericDialogCallback
	 */
	public void setGenericDialogCallback(GenericDialogCallback genericDialogCallback) {
		// Once any event has passed through the wrapper, later calls keep the existing callback,
		// so a re-attach cannot replace a callback that already saw a result.
		if (this.genericDialogCallbackInteractedWith) {
			return;
		}

		// The wrapper records interaction before forwarding; the captured parameter, not the
		// field, is the target, so forwarding never loops back into the wrapper.
		this.genericDialogCallback = new GenericDialogCallback() {

			@Override
			public void onGenericDialogButtonClicked(@Nonnull String tag, @Nonnull View view, int buttonResult) {
				genericDialogCallbackInteractedWith = true;
				genericDialogCallback.onGenericDialogButtonClicked(tag, view, buttonResult);
			}

			@Override
			public void onGenericDialogCancelled(@Nonnull String tag) {
				genericDialogCallbackInteractedWith = true;
				genericDialogCallback.onGenericDialogCancelled(tag);
			}

			@Override
			public void onGenericDialogDismissed(@Nonnull String tag) {
				genericDialogCallbackInteractedWith = true;
				genericDialogCallback.onGenericDialogDismissed(tag);
			}
		};
	}

	/**
	 * @return The tag string associated with this dialog.
	 */
	public abstract String getDialogTag();

	/**
	 * Subclasses return null when they have no custom content.
	 */
	protected abstract View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	protected abstract void onButtonClicked(@Nonnull View view, int result);

	/**
	 * The interface that should be implemented by the parent to handle the different actions which take place in dialogs.
	 *
	 */
	public interface GenericDialogCallback {
		/**
		 * Called when a button is clicked.
		 * 
		 * @param tag
		 * @param view
		 * @param buttonResult
		 */
		void onGenericDialogButtonClicked(@Nonnull String tag, @Nonnull View view, int buttonResult);
		void onGenericDialogCancelled(@Nonnull String tag);
		void onGenericDialogDismissed(@Nonnull String tag);
	}

}

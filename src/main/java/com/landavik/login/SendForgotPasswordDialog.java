/*
 * Shows a confirmation dialog that offers to send a new password to a given email, and calls
 * LoginUseCase.resetPassword for that address when its button is pressed. The email travels in the
 * fragment arguments, which newInstance sets once. It is read again both for the request and for
 * the success message. A single Disposable tracks the request: it starts as an already disposed
 * instance, meaning idle, and onStop disposes it so no result reaches a stopped dialog. Success
 * and failure each end with dismiss.
 */
package com.landavik.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.resource.StringKey;
import com.landavik.user.login.LoginUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class SendForgotPasswordDialog extends StandardDialogFragment implements InjectableFragment {

    /**
     * Returned by getDialogTag; the class name keeps it distinct from the tags of other dialogs.
     */
    public static final String DIALOG_TAG = SendForgotPasswordDialog.class.getName();
    private static final String ARGUMENT_EMAIL = "ARGUMENT_EMAIL";
    @Inject
    LoginUseCase loginUseCase;

    /**
     * Disposed means no request is in flight, and onButtonClicked only subscribes while it reports
     * disposed.
     */
    private Disposable resetPasswordDisposable = Disposables.disposed();

    public static SendForgotPasswordDialog newInstance(String email) {
        // StringUtils.isEmpty is true for both null and an empty string, so both are rejected.
        if (StringUtils.isEmpty(email)) {
            throw new IllegalArgumentException("Email address cannot be null!");
        }
        final Bundle bundle = new BundleBuilder()
                .addHeader(R.string.login_forgotten_password)
                .addSubHeader(StringKey.fromId(R.string.login_request_new_password_message_format, StringKey.fromValue(email)))
                .addPositiveButton(R.string.send)
                .build();
        bundle.putString(ARGUMENT_EMAIL, email);
        SendForgotPasswordDialog dialog = new SendForgotPasswordDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels a pending request so neither result handler runs after stop, then stores a
        // disposed instance so a later click can start a fresh request.
        resetPasswordDisposable.dispose();
        resetPasswordDisposable = Disposables.disposed();
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    protected void onButtonClicked(@Nonnull View widgetView, int buttonIndex) {
        // Every button index takes this path; a repeat tap while the request is pending is ignored
        // because the disposable is still live.
        if (resetPasswordDisposable.isDisposed()) {
            SendForgotPasswordDialog dialog = this;
            resetPasswordDisposable = loginUseCase.resetPassword(getArguments().getString(ARGUMENT_EMAIL))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> dialog.onRequestComplete(), e -> dialog.onRequestError(e));
        }
    }

    private void onRequestComplete() {
        if (getContext() != null) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_FORGOT_SEND);
            Toast.makeText(getContext(),
                    getString(R.string.forgot_password_mail_sent_to_x, getArguments().getString(ARGUMENT_EMAIL)),
                    Toast.LENGTH_SHORT).show();
        }
        // Dismisses even when detached, skipping only the analytics event and the toast.
        dismiss();
    }

    private void onRequestError(Throwable e) {
        if (getContext() != null) {
            Toast.makeText(getContext(), getString(R.string.error_api_other), Toast.LENGTH_SHORT).show();
        }
        dismiss();
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected boolean attachCallback(Object callback) {
        return false;
    }

    @Override
    protected void onDismiss() {
        // Nothing...
    }

    @Override
    protected void onCancel() {
        // Nothing...
    }
}

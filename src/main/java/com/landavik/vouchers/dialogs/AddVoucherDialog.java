/*
 * Shows a dialog with one code input and an add button, and hands the trimmed code to the injected
 * AddVoucherPresenter, which answers through onAddCodeSuccess or onInvalidCode. A successful add
 * is forwarded to the attached Delegate and closes the dialog, while an invalid code keeps the
 * dialog open with an error under the field. Injection through accept must happen before onCreate,
 * which calls presenter.init, and onStop calls presenter.stop.
 */
package com.landavik.vouchers.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.customviews.LandavikInputField;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.util.Translate;
import com.landavik.vouchers.AddVoucherPresenter;
import com.landavik.vouchers.Voucher;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class AddVoucherDialog extends StandardDialogFragment implements InjectableFragment, AddVoucherPresenter.View {
    @BindView(R.id.voucher_code_input)
    LandavikInputField inputField;

    @Inject
    Translate translator;
    @Inject
    AddVoucherPresenter presenter;

    private Delegate delegate;

    public interface Delegate {
        void onAddCodeSuccess(Voucher voucher);
    }

    /**
     * Builds the arguments with a header and a single add button; clicks on that button arrive in
     * onButtonClicked.
     */
    public static AddVoucherDialog newInstance() {
        Bundle arguments = new BundleBuilder()
                .addHeader(R.string.voucher_add_code_dialog_title)
                .addButton(R.string.add_button, R.color.azure)
                .build();
        AddVoucherDialog fragment = new AddVoucherDialog();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ADD_VOUCHER_CODE_OPEN);
        // Registers this dialog as the presenter's view, so the presenter must already be injected
        // at this point.
        presenter.init(this);
    }

    @Override
    protected boolean attachCallback(Object delegate) {
        // Accepts only objects implementing Delegate; any other object leaves delegate unchanged
        // and returns false.
        if (delegate instanceof Delegate) {
            this.delegate = (Delegate) delegate;
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.dialog_add_voucher, container, false);
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected void onButtonClicked(@Nonnull View dialog, int which) {
        // Whitespace is trimmed first, so an input of only spaces counts as empty and shows the
        // required error instead of reaching the presenter.
        final String voucherCode = inputField.getInputText().trim();

        if(voucherCode.isEmpty()) {
            inputField.showError(translator.fromId(R.string.required));
        } else {
            // The field stays disabled while the presenter works; onInvalidCode re-enables it, and
            // on success the dialog is dismissed instead.
            inputField.setEnabled(false);
            presenter.addVoucherCode(voucherCode);
        }
    }

    @Override
    public boolean onBackPressed() {
        dismiss();
        return super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onAddCodeSuccess(Voucher voucher) {
        // Without a delegate there is no analytics, toast or forwarding, but the dialog still
        // closes.
        if(delegate != null) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ADD_VOUCHER_CODE_SUCCESS);
            Toast.makeText(getContext(), R.string.voucher_add_code_success, Toast.LENGTH_SHORT).show();
            delegate.onAddCodeSuccess(voucher);
        }
        dismiss();
    }

    @Override
    public void onInvalidCode() {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ADD_VOUCHER_CODE_FAIL);
        // Re-enables the field disabled in onButtonClicked so the user can correct the code.
        inputField.setEnabled(true);
        inputField.showError(translator.fromId(R.string.error_code_invalid));
    }

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        injector.inject(this);
    }

    @Override
    public String getDialogTag() {
        return null;
    }
}

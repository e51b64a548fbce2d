/*
 * Shows the supported countries supplied by the injected presenter as rows with flag, name and
 * calling code, and passes a tapped country's code to the Delegate. The presenter receives a fresh
 * PresenterView in onViewCreated and is stopped in onDestroyView. A row tap goes to
 * presenter.onCountrySelected, and notifyCountryCodeSelected then forwards the code and dismisses.
 * The delegate comes from newInstance or from attachCallback. accept must inject the presenter
 * before onViewCreated uses it.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Lists the supported countries with flag, name and calling code. A tap hands the calling code to
 * the Delegate and closes the dialog.
 */
public class SelectCountryCodeDialog extends StandardDialogFragment implements InjectableFragment {

    /**
     * The fully qualified class name, returned by getDialogTag.
     */
    public static final String DIALOG_TAG = SelectCountryCodeDialog.class.getName();

    /**
     * Filled by injector.inject in accept and null until then.
     */
    @Inject
    SelectCountryCodePresenter presenter;

    @BindView(R.id.listCountryCodes)
    ViewGroup listCountryCodes;

    /**
     * May stay null, in which case a selection only dismisses the dialog.
     */
    private Delegate delegate;

    /**
     * Receives the bare number shown after the plus sign, e.g. 46 for a row labelled "+46".
     */
    public interface Delegate {
        void onCountryCodeSelected(int countryCode);
    }

    /**
     * Hosts that show the dialog with a plain constructor attach the Delegate through
     * attachCallbacks; the header is set here so both ways look the same.
     */
    public SelectCountryCodeDialog() {
        setArguments(new BundleBuilder()
                .addHeader(R.string.select_country_code_title)
                .build());
    }

    /**
     * Sets the delegate at once; a dialog recreated by the system gets it again only through
     * attachCallbacks, so the host shows it in its child fragment manager.
     */
    public static SelectCountryCodeDialog newInstance(Delegate delegate) {
        SelectCountryCodeDialog dialog = new SelectCountryCodeDialog();
        dialog.delegate = delegate;
        return dialog;
    }

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        injector.inject(this);
    }

    @Override
    protected boolean attachCallback(Object callback) {
        // Any other callback is refused and the current delegate is left as it was.
        if (!(callback instanceof Delegate)) {
            return false;
        }
        delegate = (Delegate) callback;
        return true;
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters.
        return inflater.inflate(R.layout.dialog_select_country_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter per view creation keeps the presenter writing into the current view's
        // list.
        presenter.setView(new PresenterView());
    }

    @Override
    public void onDestroyView() {
        presenter.stop();
        super.onDestroyView();
    }

    /**
     * Does nothing; the result leaves only through notifyCountryCodeSelected.
     */
    @Override
    protected void onButtonClicked(@Nonnull View view, int result) {
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    private class PresenterView implements SelectCountryCodePresenter.View {

        @Override
        public void showCountries(List<SupportedCountry> countries) {
            // Clearing first makes a repeated call replace the rows instead of appending
            // duplicates.
            listCountryCodes.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (SupportedCountry country : countries) {
                View row = inflater.inflate(R.layout.list_item_country_code, listCountryCodes, false);
                // The item binds and fills the row in its constructor, so the object need not be
                // kept.
                new CountryListItem(row, country);
                // The lambda captures this iteration's country, so each row reports its own.
                row.setOnClickListener(v -> presenter.onCountrySelected(country));
                listCountryCodes.addView(row);
            }
        }

        @Override
        public void notifyCountryCodeSelected(int countryCode) {
            if (delegate != null) {
                delegate.onCountryCodeSelected(countryCode);
            }
            // Dismisses whether or not a delegate was there to receive the code.
            dismiss();
        }
    }

    static class CountryListItem {
        @BindView(R.id.imageCountryFlag)
        ImageView imageCountryFlag;
        @BindView(R.id.labelCountryName)
        TextView labelCountryName;
        @BindView(R.id.labelCountryCode)
        TextView labelCountryCode;

        CountryListItem(View rootView, SupportedCountry country) {
            // Binding must come before the fields are used below.
            ButterKnife.bind(this, rootView);
            imageCountryFlag.setImageResource(country.getFlagResKey());
            labelCountryName.setText(country.getName());
            // Locale.US keeps the digits ASCII, so code 46 becomes "+46".
            labelCountryCode.setText(String.format(Locale.US, "+%d", country.getCountryCode()));
        }
    }
}

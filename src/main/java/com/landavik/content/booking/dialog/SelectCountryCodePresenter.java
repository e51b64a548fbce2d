package com.landavik.content.booking.dialog;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Presenter for the country code list: shows the supported countries and passes the calling code
 * of the tapped one back to the view.
 */
public class SelectCountryCodePresenter {

    @Nonnull
    private final SupportedCountriesUseCase supportedCountriesUseCase;

    @Nullable
    private View view;

    public SelectCountryCodePresenter(@Nonnull SupportedCountriesUseCase supportedCountriesUseCase) {
        this.supportedCountriesUseCase = supportedCountriesUseCase;
    }

    /**
     * The countries are shown during this call, so the view must already be able to inflate rows.
     */
    public void setView(@Nonnull View view) {
        this.view = view;
        view.showCountries(supportedCountriesUseCase.getSupportedCountries());
    }

    /**
     * After this, taps are ignored until setView is called again.
     */
    public void stop() {
        view = null;
    }

    /**
     * Does nothing once stopped, so a late tap after the view is gone is dropped.
     */
    public void onCountrySelected(@Nonnull SupportedCountry country) {
        if (view != null) {
            view.notifyCountryCodeSelected(country.getCountryCode());
        }
    }

    public interface View {
        void showCountries(List<SupportedCountry> countries);

        void notifyCountryCodeSelected(int countryCode);
    }
}

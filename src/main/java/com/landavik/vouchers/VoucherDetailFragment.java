/*
 * Shows one voucher's price, expiry text and an FAQ link. newInstance flattens the Voucher into
 * arguments: currency, amount truncated to int, and validity already formatted as text. Injection
 * must happen through accept before the view is created, since onViewCreated reads translate and
 * clientConfigUseCase, and ButterKnife binds the views in onCreateView. The hosting activity must
 * be a PaymentActivity, because the title is set through a cast.
 */
package com.landavik.vouchers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.navigation.Navigator;
import com.landavik.payment.PaymentActivity;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.StringUtil;
import com.landavik.util.Translate;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class VoucherDetailFragment extends Fragment implements InjectableFragment {

    private static final String DIALOG_TAG = VoucherDetailFragment.class.getName();
    private static final String ARG_CURRENCY = "ARG_CURRENCY";
    private static final String ARG_AMOUNT = "ARG_AMOUNT";
    private static final String ARG_VALIDITY = "ARG_VALIDITY";

    private String currency;
    private int amount;
    private String validity;

    private FragmentInjector fragmentInjector;

    @BindView(R.id.voucher_price) TextView price;

    @BindView(R.id.voucher_expiry_date) TextView expiry;

    @BindView(R.id.voucher_detail_layout) ViewGroup layout;

    @BindView(R.id.voucher_info_faq) TextView faq;

    @Inject Navigator navigator;
    @Inject ClientConfigUseCase clientConfigUseCase;
    @Inject Translate translate;

    public static VoucherDetailFragment newInstance(Voucher voucher) {
        Bundle args = new Bundle();

        // Validity is formatted with the default locale here, at creation, and stored as text, so
        // the displayed date keeps that format.
        String validity = JodaDateTimeFormatter.formatDateDefaultLocale(LandavikDateTimeFormatter.Formatter.FullDateWithoutTime, voucher.getValidity());

        args.putString(ARG_CURRENCY, voucher.getCurrency());
        // The cast drops the fraction toward zero: 99.9 is stored as 99.
        args.putInt(ARG_AMOUNT, (int) voucher.getAmount());
        args.putString(ARG_VALIDITY, validity);

        VoucherDetailFragment fragment = new VoucherDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voucher_detail, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tracked each time the view is created, so recreating the view tracks the page again.
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.VOUCHER_PAGE_OPEN);
        ((PaymentActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.menu_voucher_header));

        // setOnClickListener marks the view clickable even with a null listener, so taps on the
        // layout are consumed instead of reaching views below it.
        layout.setOnClickListener(null);

        // Without arguments, amount stays 0 and currency and validity stay null, and those values
        // are still formatted below.
        if (getArguments() != null) {
            amount = getArguments().getInt(ARG_AMOUNT, 0);
            currency = getArguments().getString(ARG_CURRENCY);
            validity = getArguments().getString(ARG_VALIDITY);
        }


        //Price
        String formattedPrice = BookingPriceFormatter.formatPrice(amount,currency,"",false);
        price.setText(formattedPrice);

        //Expiry
        String expiryDate = translate.fromId(R.string.menu_voucher_detail_expiry_text, validity);
        // The validity text was passed as the single format argument to the expiry string
        // resource.
        expiry.setText(expiryDate);

        //Faq
        final String FAQ_URL = clientConfigUseCase.getClientConfig().getFaqUrl();

        // FAQ_URL is read once when the view is created; a tap with a null or empty URL does
        // nothing, otherwise the URL goes to navigateToGenericWebview with the translated FAQ
        // title.
        faq.setOnClickListener(view1 -> {
            if (!StringUtil.isEmpty(FAQ_URL)) {
            navigator.navigateToGenericWebview(FAQ_URL, translate.fromId(R.string.about_faq));
            }
        });
    }

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        this.fragmentInjector = fragmentInjector;
        fragmentInjector.inject(this);
    }
}

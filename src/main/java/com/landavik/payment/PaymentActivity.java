/*
 * The activity hosts the payment screen by placing PaymentFragment in the content area, and has
 * its inherited dependencies injected through onInject. Back presses first pop any voucher detail
 * or information screen pushed over the payments list, and only otherwise leave the activity.
 */
package com.landavik.payment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.landavik.application.MenuActivity;
import com.landavik.di.components.ActivityInjector;
import com.landavik.vouchers.VoucherDetailFragment;
import com.landavik.vouchers.VoucherInformationFragment;

public class PaymentActivity extends MenuActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation, which avoids a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = new PaymentFragment();

            getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, PaymentFragment.class.getName())
                .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onInject(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    public void onBackPressed() {
        boolean shouldGoBack = false;

        // Both voucher screens are pushed by PaymentFragment with a back-stack entry, so popping
        // once removes the top one. The loop stops at the first match, so at most one entry is
        // popped per press.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VoucherDetailFragment || fragment instanceof VoucherInformationFragment) {
                getSupportFragmentManager().popBackStack();
                shouldGoBack = true;
                break;
            }
        }

        if(!shouldGoBack) {
            super.onBackPressed();
        }
    }
}

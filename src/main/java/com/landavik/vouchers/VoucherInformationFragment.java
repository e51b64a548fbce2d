/*
 * Static information screen: inflates a fixed layout and sets the action bar title, which requires
 * the host to be a PaymentActivity.
 */
package com.landavik.vouchers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.landavik.R;
import com.landavik.payment.PaymentActivity;

public class VoucherInformationFragment extends Fragment {

    /**
     * Android recreates fragments through a public no-arg constructor, so this constructor has to
     * stay.
     */
    public VoucherInformationFragment() {
        //Do nothing
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_voucher_information, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((PaymentActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.menu_voucher_info_header));

    }
}

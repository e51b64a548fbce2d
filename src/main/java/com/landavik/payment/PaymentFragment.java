/*
 * The fragment shows the payment methods list and the vouchers list, both driven by two presenters
 * through the View interfaces it implements. The injector is handed in through accept, views are
 * bound in onCreateView, presenters are started in onResume and stopped in onPause. The
 * addVoucherClicked flag records which add button the user pressed, so a login prompt shows the
 * matching message and a successful login continues the flow the user started. Voucher detail and
 * information screens are pushed on the back stack under DIALOG_TAG, which the hosting activity
 * pops on back press.
 */
package com.landavik.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavik.R;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.loader.LoaderViewManager;
import com.landavik.login.LoginDialogFragment;
import com.landavik.payment.braintree.AddBraintreePaymentActivity;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.util.Translate;
import com.landavik.vouchers.Voucher;
import com.landavik.vouchers.VoucherDetailFragment;
import com.landavik.vouchers.VoucherInformationFragment;
import com.landavik.vouchers.VoucherListAdapter;
import com.landavik.vouchers.VoucherPresenter;
import com.landavik.vouchers.dialogs.AddVoucherDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class PaymentFragment extends Fragment implements InjectableFragment, PaymentPresenter.View, VoucherPresenter.View {

    /**
     * This is the back-stack name used for both voucher screens pushed from this fragment.
     */
    public static final String DIALOG_TAG = PaymentFragment.class.getName();

    @BindView(R.id.payment_listView)
    RecyclerView paymentListView;
    @BindView(R.id.add_payment_method)
    View addPaymentMethod;
    @BindView(R.id.vouchers_listView)
    RecyclerView vouchersListView;
    @BindView(R.id.add_voucher_code)
    TextView addVoucherCode;
    @BindView(R.id.voucher_info)
    TextView voucherInfo;
    @Inject
    PaymentPresenter paymentPresenter;
    @Inject
    VoucherPresenter voucherPresenter;
    /**
     * Set by the two add buttons and read by showLoginDialog and onLoginSuccess; it is
     * package-visible so it is shared state without accessors.
     */
    boolean addVoucherClicked;
    @Inject
    Translate translate;
    /**
     * Kept so that child fragments attached later, such as the login and add-voucher dialogs, are
     * injected with the same injector.
     */
    private FragmentInjector fragmentInjector;
    @Nonnull
    private PaymentListAdapter paymentListAdapter;
    private VoucherListAdapter voucherListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.payment_fragment, container, false);
        // Binding must come before the setup calls, because they use the bound views; any of those
        // views is null before this line.
        ButterKnife.bind(this, view);

        setupPaymentListView(inflater);
        setUpVoucherListView(inflater);
        setUpVoucherInfo();
        return view;
    }

    private void setUpVoucherInfo() {
        // Replace swaps the whole content area for the information screen, and the back-stack
        // entry lets a back press bring the payments screen back.
        voucherInfo.setOnClickListener(v -> {
            getFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, new VoucherInformationFragment())
                .addToBackStack(DIALOG_TAG)
                .commit();
        });
    }

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        // The injector is stored before injecting, so onAttachFragment can use it; accept must run
        // before onResume, which uses the injected presenters.
        this.fragmentInjector = injector;
        injector.inject(this);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // The child is injected before super and before the callbacks are wired. Each attached
        // child is then offered to the login and add-voucher dialogs' callback hooks with
        // voucherPresenter, so those dialogs report back to it.
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);
        super.onAttachFragment(childFragment);

        LoginDialogFragment.attachCallbacks(childFragment, voucherPresenter);
        AddVoucherDialog.attachCallbacks(childFragment, voucherPresenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenters talk to this view only between resume and pause; each init here must be
        // matched by the stop in onPause.
        paymentPresenter.init(this);
        voucherPresenter.init(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        paymentPresenter.stop();
        voucherPresenter.stop();
    }

    private void setupPaymentListView(LayoutInflater inflater) {
        // The title setup below casts the host to PaymentActivity, so this fragment fails with a
        // ClassCastException under any other activity.
        paymentListAdapter = new PaymentListAdapter(inflater);

        ((PaymentActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.payment));

        paymentListAdapter.setOnPaymentItemClicked(model -> paymentPresenter.didClickItem(model));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Dividers use the layout manager's orientation and the line_divider drawable, tinted by
        // the current theme.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(paymentListView.getContext(),
            linearLayoutManager.getOrientation());
        mDividerItemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.line_divider, getContext().getTheme()));
        paymentListView.addItemDecoration(mDividerItemDecoration);

        paymentListView.setAdapter(paymentListAdapter);
        paymentListView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setUpVoucherListView(LayoutInflater inflater) {
        voucherListAdapter = new VoucherListAdapter(inflater, translate,
            false, "");
        voucherListAdapter.setVoucherItemClickListener(voucher -> voucherPresenter.didSelectVoucher(voucher));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(vouchersListView.getContext(),
            linearLayoutManager.getOrientation());
        mDividerItemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.line_divider, getContext().getTheme()));
        vouchersListView.addItemDecoration(mDividerItemDecoration);
        vouchersListView.setAdapter(voucherListAdapter);
        vouchersListView.setLayoutManager(linearLayoutManager);
    }

    @OnClick(R.id.add_payment_method)
    void addPaymentClicked() {
        // Cleared so that a login prompt triggered by adding a payment shows the payment message
        // and afterwards opens the add-payment screen.
        this.addVoucherClicked = false;
        paymentPresenter.onClickAddPayment();
    }

    @OnClick(R.id.add_voucher_code)
    void addVoucherCode() {
        // Set so that a login prompt shows the voucher message and a successful login opens the
        // add-voucher dialog.
        this.addVoucherClicked = true;
        voucherPresenter.onClickAddVoucher();
    }


    @Override
    public void setPayments(List<PaymentDisplayModel> items, int defaultPayment) {
        paymentListAdapter.update(items, defaultPayment);
    }

    @Override
    public void presentEditPaymentDialog(final PaymentDisplayModel payment, boolean showMakeDefault) {
        // The dialog receives the presenter directly, so its actions go to paymentPresenter. It is
        // shown on the parent's fragment manager, not the child one, so onAttachFragment never
        // sees it.
        EditPaymentDialog dialog = EditPaymentDialog.newInstance(payment, showMakeDefault, paymentPresenter);
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public void setAddPaymentButtonHidden(boolean hidden) {
        // GONE removes the button from layout entirely, unlike INVISIBLE.
        addPaymentMethod.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setAddPaymentButtonEnabled(boolean enabled) {
        addPaymentMethod.setEnabled(enabled);
    }

    @Override
    public void presentError(int resourceId) {
        // getView is non-null only while the view exists, so this works between onCreateView and
        // onDestroyView.
        Snackbar.make(getView(), resourceId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void presentAddPaymentView() {
        // The add-payment screen runs as its own activity. No result is awaited, so the list
        // refreshes through the presenter when this fragment resumes.
        Intent intent = new Intent(getActivity(), AddBraintreePaymentActivity.class);
        startActivity(intent);
    }

    @Override
    public void showLoader() {
        LoaderViewManager.show(getView());
    }

    @Override
    public void hideLoader() {
        LoaderViewManager.hide();
    }

    @Override
    public void showLoginDialog() {
        // The flag picks the voucher or the payment sign-in message, whichever add button last set
        // it.
        String message = this.addVoucherClicked ? getString(R.string.voucher_add_sign_in_message) : getString(R.string.payment_add_sign_in_message);

        LoginDialogFragment loginDialogFragment = LoginDialogFragment.newInstance(message);
        // The child fragment manager is used so onAttachFragment wires the login callbacks to
        // voucherPresenter.
        loginDialogFragment.show(getChildFragmentManager(), LoginDialogFragment.DIALOG_TAG);
    }

    @Override
    public void onLoginSuccess() {
        // Vouchers are refreshed for the newly signed-in user, then the interrupted action
        // resumes: the flag set to true opens the add-voucher dialog, and otherwise the
        // add-payment screen opens.
        voucherPresenter.updateVouchers();

        if (this.addVoucherClicked) {
            showAddVoucherDialog();
        } else {
            presentAddPaymentView();
        }
    }

    @Override
    public void showAddVoucherDialog() {
        AddVoucherDialog dialog = AddVoucherDialog.newInstance();
        // The child fragment manager is used so onAttachFragment injects the dialog and attaches
        // its callbacks.
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void showVouchers(List<Voucher> vouchers) {
        // An empty list only hides the recycler and leaves the adapter's previous items in place;
        // they become visible again when a non-empty list arrives.
        if (vouchers.size() == 0) {
            vouchersListView.setVisibility(View.GONE);

        } else {
            vouchersListView.setVisibility(View.VISIBLE);
            voucherListAdapter.update(vouchers);

        }
    }

    @Override
    public void onVoucherClicked(Voucher voucher) {
        // Add, unlike replace in setUpVoucherInfo, leaves the payments screen underneath the
        // detail screen, and the back-stack entry lets a back press remove it.
        getFragmentManager().beginTransaction()
            .add(android.R.id.content, VoucherDetailFragment.newInstance(voucher))
            .addToBackStack(DIALOG_TAG)
            .commit();
    }

    @Override
    public void onAddVoucherSuccess(Voucher voucher) {
    }
}

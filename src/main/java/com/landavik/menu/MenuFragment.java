/*
 * Shows the app menu as a full-screen dialog whose rows and buttons forward clicks to
 * MenuListPresenter, which calls back through the MenuListView methods to toggle buttons, open
 * activities or show child dialogs. Child fragments get injected with the stored injector and
 * hooked to the presenter. Panel movement works as a small queue: a caller sets a target
 * AnimationState, onStart plays it through doAnimation, and a ConstraintSet transition slides the
 * top and bottom panels between two positions, then dismisses the dialog or finishes the activity
 * depending on the state. The running flag is static, so every instance shares it.
 */
package com.landavik.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavik.R;
import com.landavik.api.entity.Discount;
import com.landavik.customviews.ConnectivityIssuesLabel;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.discount.ActiveDiscountDialog;
import com.landavik.discount.AddCampaignCodeDialog;
import com.landavik.loader.LoaderViewManager;
import com.landavik.login.LoginDialogFragment;
import com.landavik.menu.about.AboutAppActivity;
import com.landavik.menu.favorite.FavoritesActivity;
import com.landavik.menu.history.HistoryActivity;
import com.landavik.menu.profile.UpdateUserInfoDialog;
import com.landavik.menu.profile.UserActionsDialog;
import com.landavik.payment.PaymentActivity;
import com.landavik.pushnotifications.PushUtil;
import com.landavik.user.UserEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class MenuFragment extends DialogFragment implements InjectableFragment, MenuListView {

    public static final String FRAGMENT_TAG = MenuFragment.class.getName();
    /**
     * Evaluates to the class name with KEY_COMES_FROM_MENU appended, e.g.
     * com.landavik.menu.MenuFragmentKEY_COMES_FROM_MENU.
     */
    public static final String KEY_COMES_FROM_MENU = FRAGMENT_TAG + "KEY_COMES_FROM_MENU";

    @Inject MenuListPresenter presenter;

    /**
     * Starts as an already disposed instance, so onStop can dispose it without a null check.
     */
    private Disposable viewModelDisposable = Disposables.disposed();
    /**
     * Added to every Intent started through startActivity, so the opened activity can tell it was
     * reached from the menu.
     */
    private Bundle navigationBundle;

    @BindView(R.id.button_login_register)
    TextView buttonLoginRegister;
    @BindView(R.id.button_profile)
    TextView buttonProfile;
    @BindView (R.id.menu_logo)
    ImageView logoView;
    @BindView (R.id.menu_list)
    LinearLayout listView;
    @BindView (R.id.menu_faq)
    TextView menuFaq;

    @BindView (R.id.label_connectivity_issues)
    ConnectivityIssuesLabel labelPoorNetwork;

    ConstraintLayout view;

    /**
     * The queued panel animation; NONE means nothing is queued, and runConstraintAnimation resets
     * it to NONE when its transition ends.
     */
    private AnimationState targetAnimationState = AnimationState.NONE;

    /**
     * Static, so it is shared by all MenuFragment instances: while one instance's transition is
     * running, doAnimation starts no transition in any instance.
     */
    static boolean runningAnimation = false;

    private FragmentInjector fragmentInjector;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built on attach, so it already exists when any menu row starts an activity.
        navigationBundle = new Bundle();
        navigationBundle.putBoolean(KEY_COMES_FROM_MENU, true);
    }

    @Override
    public void accept(@Nonnull final FragmentInjector injector) {
        // Kept so onAttachFragment can inject child dialogs; cleared again in onDestroy.
        fragmentInjector = injector;
        injector.inject(this);
    }

    @Override
    public void onAttachFragment(final Fragment childFragment) {
        // Each child is injected before super.onAttachFragment runs and before the presenter
        // callbacks are attached to it.
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);
        super.onAttachFragment(childFragment);
        ActiveDiscountDialog.attachCallbacks(childFragment, presenter);
        AddCampaignCodeDialog.attachCallbacks(childFragment, presenter);
        UserActionsDialog.attachCallbacks(childFragment, presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Not cancelable, so back presses and outside touches don't dismiss the dialog by
        // themselves; back is routed through the dialog built in onCreateDialog.
        setCancelable(false);
        view = (ConstraintLayout) inflater.inflate(R.layout.menu_fragment, container, false);
        ButterKnife.bind(this, view);
        presenter.setView(this);
        return view;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.Theme_Transparent) {
            @Override
            public void onBackPressed() {
                // Back is handed to the activity instead of cancelling the dialog, so the activity
                // decides what leaving the menu does.
                MenuFragment.this.getActivity().onBackPressed();
            }
        };
    }

    public enum AnimationState {
        /**
         * OPEN and OPEN_FINISH move the panels from the on-screen constraints to the out-of-screen
         * ones, and CLOSE and CLOSE_FINISH the other way; the _FINISH states then finish the
         * activity, OPEN dismisses the dialog and CLOSE does nothing more.
         */
        NONE, OPEN, CLOSE, OPEN_FINISH, CLOSE_FINISH
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
        // Runs after presenter.onStart, so a target set before the fragment started plays as soon
        // as it is shown.
        doAnimation();
    }

    public void setTargetAnimationState(AnimationState targetState) {
        // While a transition is running with a target queued, a new request is dropped rather than
        // queued behind it.
        if(targetAnimationState == AnimationState.NONE || !runningAnimation) {
            targetAnimationState = targetState;
        }
    }

    public static boolean isRunningAnimation() {
        return runningAnimation;
    }

    public boolean hasQueuedAnimation() {
        return targetAnimationState != AnimationState.NONE;
    }

    public void doAnimation() {
        if(hasQueuedAnimation() && !isRunningAnimation()) {
            // The shared flag is raised before the first layout change so no second transition
            // starts; both the flag and the target are cleared only in the transition's end
            // listener.
            runningAnimation = true;
            switch (targetAnimationState) {
                case OPEN:
                    // dismissAllowingStateLoss lets the dismiss go through even after the fragment
                    // state has been saved.
                    doOpenAnimation(this::dismissAllowingStateLoss);
                    break;
                case CLOSE:
                    doCloseAnimation(null);
                    break;
                case OPEN_FINISH:
                    doOpenAnimation(this::finishActivity);
                    break;
                case CLOSE_FINISH:
                    doCloseAnimation(this::finishActivity);
                    break;
            }
        }
    }

    private void doOpenAnimation(Runnable completion) {
        setOnScreenConstraints(false, null);
        // The snap is applied first and the animated change is posted, so the transition starts
        // from the laid-out on-screen position instead of whatever layout came before.
        view.post(()-> setOutOfScreenConstraints(true, completion));
    }

    private void doCloseAnimation(Runnable completion) {
        setOutOfScreenConstraints(false, null);
        // Same order as doOpenAnimation, mirrored: snap to the out-of-screen constraints, then
        // animate onto the on-screen ones on a later pass.
        view.post(()-> setOnScreenConstraints(true, completion));
    }

    @Override
    public void startActivity(Intent intent) {
        // Every activity started through this fragment carries KEY_COMES_FROM_MENU set to true.
        intent.putExtras(navigationBundle);
        super.startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModelDisposable.dispose();
        // Replaced with a disposed instance, so the next onStop can dispose it again without
        // effect.
        viewModelDisposable = Disposables.disposed();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragmentInjector = null;
    }

    @OnClick(R.id.menu_button_close)
    void closeButtonPressed() {
        presenter.onCloseButtonClicked();
    }

    @OnClick(R.id.menu_history)
    void onClickHistory() {
        presenter.onHistoryClicked();
    }

    @OnClick(R.id.menu_payments)
    void onClickPayments() {
        presenter.onPaymentsClicked();
    }

    @OnClick(R.id.menu_favorites)
    void onClickFavorites() {
        presenter.onFavoritesClicked();
    }

    @OnClick(R.id.menu_faq)
    void onClickFaq() {
        presenter.onFaqClicked();
    }

    @OnClick(R.id.menu_about)
    void onClickAbout() {
        presenter.onAboutClicked();
    }

    @OnClick(R.id.button_login_register)
    void onClickButtonLoginRegister() {
        presenter.onLoginRegisterButtonClicked();
    }

    @OnClick(R.id.button_profile)
    void onClickButtonProfile() {
        presenter.onProfileButtonClicked();
    }

    @Override
    public void setShowLoginButton(boolean show) {
        buttonLoginRegister.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowProfileButton(boolean show, String label) {
        buttonProfile.setVisibility(show ? View.VISIBLE : View.GONE);
        // The label is set even when the button is hidden.
        buttonProfile.setText(label);
    }

    @Override
    public void setLoginButtonEnabled(boolean enabled) {
        buttonLoginRegister.setEnabled(enabled);
    }

    @Override
    public void setShowConnectivityIssuesLabel(boolean show) {
        if (show) {
            labelPoorNetwork.show(null);
        } else {
            labelPoorNetwork.hide(null);
        }
    }

    @Override
    public void navigateBack() {
        // Goes through the activity's back handling, the same path as the dialog's back key.
        getActivity().onBackPressed();
    }

    @Override
    public void startHistoryListActivity() {
        startActivity(new Intent(getActivity(), HistoryActivity.class));
    }

    @Override
    public void startPaymentsListActivity() {
        startActivity(new Intent(getActivity(), PaymentActivity.class));
    }

    @Override
    public void startFavoritesListActivity() {
        startActivity(new Intent(getActivity(), FavoritesActivity.class));
    }

    @Override
    public void startAboutAppActivity() {
        startActivity(new Intent(getActivity(), AboutAppActivity.class));
    }

    @Override
    public void showSignInOrSignupFlow() {
        LoginDialogFragment.newInstance()
                .show(getChildFragmentManager(), LoginDialogFragment.DIALOG_TAG);
    }

    @Override
    public void showProfileInfoDialog(
            UserEntity user, boolean accountIsEditable, boolean passwordIsEditable) {
        UserActionsDialog.newInstance(user, accountIsEditable, passwordIsEditable)
                .show(getChildFragmentManager(), UserActionsDialog.DIALOG_TAG);
    }

    @Override
    public void navigateToEditProfile() {
        UpdateUserInfoDialog.newInstance()
                .show(getChildFragmentManager(), UpdateUserInfoDialog.DIALOG_TAG);
    }

    @Override
    public void showDiscountDialog(Discount discount, boolean fulfilled) {
        ActiveDiscountDialog.newInstance(discount, fulfilled, false)
                .show(getChildFragmentManager(), ActiveDiscountDialog.DIALOG_TAG);
    }

    @Override
    public void showAddCampaignCodeDialog() {
        AddCampaignCodeDialog.newInstance()
                .show(getChildFragmentManager(), AddCampaignCodeDialog.DIALOG_TAG);
    }

    @Override
    public void showGenericNetworkError() {
        Toast.makeText(getContext(), getString(R.string.error_api_other), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoader() {
        LoaderViewManager.show(view);
    }

    @Override
    public void hideLoader() {
        LoaderViewManager.hide();
    }

    @Override
    public void onLogout() {
        PushUtil.cancelNotifications(getContext());
    }

    @Override
    public void hideFaq() {
        menuFaq.setVisibility(View.GONE);
    }

    /**
     * Clears both panels' vertical links, then ties the bottom of menu_top to the top of
     * menu_screen_space and the top of menu_bottom to its bottom, so the panels sit just above and
     * just below that view.
     */
    private void setOutOfScreenConstraints(boolean animate, Runnable completion) {
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(view);

        // The old top and bottom links are cleared first so they cannot conflict with the new
        // ones.
        constraintSet.clear(R.id.menu_top, ConstraintSet.TOP);
        constraintSet.clear(R.id.menu_top, ConstraintSet.BOTTOM);
        constraintSet.clear(R.id.menu_bottom, ConstraintSet.TOP);
        constraintSet.clear(R.id.menu_bottom, ConstraintSet.BOTTOM);

        constraintSet.connect(R.id.menu_top, ConstraintSet.BOTTOM, R.id.menu_screen_space, ConstraintSet.TOP);
        constraintSet.connect(R.id.menu_bottom, ConstraintSet.TOP, R.id.menu_screen_space, ConstraintSet.BOTTOM);

        applyConstraintSet(animate, constraintSet, completion);
    }

    /**
     * Anchors menu_top to the parent's top and hangs menu_bottom from menu_top's bottom down to
     * the parent's bottom.
     */
    private void setOnScreenConstraints(boolean animate, Runnable completion) {
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(view);

        constraintSet.clear(R.id.menu_top, ConstraintSet.TOP);
        constraintSet.clear(R.id.menu_top, ConstraintSet.BOTTOM);
        constraintSet.clear(R.id.menu_bottom, ConstraintSet.TOP);
        constraintSet.clear(R.id.menu_bottom, ConstraintSet.BOTTOM);

        constraintSet.connect(R.id.menu_top, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.menu_bottom, ConstraintSet.TOP, R.id.menu_top, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.menu_bottom, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        applyConstraintSet(animate, constraintSet, completion);
    }

    /**
     * Without animation the constraints apply at once and completion runs straight away; the
     * shared flag and queued target stay set, so they remain in place until the animated step that
     * follows ends.
     */
    private void applyConstraintSet(boolean animate, ConstraintSet constraintSet, Runnable completion) {
        if(animate) {
            runConstraintAnimation(constraintSet, completion);
        } else {
            constraintSet.applyTo(view);
            if(completion != null) {
                completion.run();
            }
        }
    }

    /**
     * beginDelayedTransition has to come before applyTo so the 300 ms AutoTransition can record
     * the layout before and after the change.
     */
    private void runConstraintAnimation(ConstraintSet constraintSet, Runnable completion) {
        AutoTransition transition = new AutoTransition();
        transition.setDuration(300);
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                super.onTransitionEnd(transition);
                // The flag and the queued target are cleared before completion runs, so completion
                // or a later onStart can queue and play a new animation.
                runningAnimation = false;
                targetAnimationState = AnimationState.NONE;
                if(completion != null) {
                    completion.run();
                }
            }
        });
        TransitionManager.beginDelayedTransition(view, transition);
        constraintSet.applyTo(view);
    }

    private void finishActivity() {
        Activity activity = getActivity();
        if(activity != null) {
            activity.finish();
        }
    }
}

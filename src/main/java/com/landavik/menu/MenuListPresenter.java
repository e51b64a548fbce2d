/*
 * Drives the menu screen through the MenuListView passed to setView. onStart subscribes to the
 * active-user stream to switch between the profile and login buttons, subscribes to connectivity
 * changes to enable network-dependent controls, and hides the FAQ entry when no FAQ URL is set.
 * Most tap handlers check MenuFragment.runningAnimation, track an analytics event and ask the view
 * to open a screen; the profile and discount taps load data first and open dialogs whose callbacks
 * return through the Delegate interfaces. Subscriptions live in Disposable fields that onStop
 * disposes, and setView must come before onStart.
 */
package com.landavik.menu;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.analytics.MenuActivityAnalyticsHelper;
import com.landavik.api.entity.Discount;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.booking.SearchUseCase;
import com.landavik.discount.ActiveDiscountDialog;
import com.landavik.discount.AddCampaignCodeDialog;
import com.landavik.discount.usecase.DiscountUseCase;
import com.landavik.error.Inform;
import com.landavik.menu.profile.UserActionsDialog;
import com.landavik.navigation.Navigator;
import com.landavik.user.ClientConfigEntity;
import com.landavik.user.UserEntity;
import com.landavik.user.UserUseCase;
import com.landavik.user.login.LoginUseCase;
import com.landavik.util.ConnectivityHelper;
import com.landavik.util.StringUtil;
import com.landavik.util.Translate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class MenuListPresenter
    implements UserActionsDialog.Delegate, ActiveDiscountDialog.Delegate, AddCampaignCodeDialog.Delegate {
    /**
     * Screen this presenter writes to; null until setView, and onStop does not clear it.
     */
    private MenuListView view;

    /**
     * Each starts as an already disposed Disposable, so isDisposed() is true before any
     * subscription and the guards below subscribe on first use.
     */
    private Disposable activeDiscountDisposable = Disposables.disposed();
    private Disposable showUserActionsDialogDisposable = Disposables.disposed();
    private Disposable connectivityChangedDisposable = Disposables.disposed();
    private Disposable viewModelDisposable = Disposables.disposed();

    @Nonnull
    private final DiscountUseCase discountUseCase;
    @Nonnull
    private final LoginUseCase loginUseCase;
    @Nonnull
    private final ClientConfigEntity clientConfig;
    @Nonnull
    private final UserUseCase userUseCase;
    @Nonnull
    private final Navigator intentNavigator;
    @Nonnull
    private final SearchUseCase searchUseCase;
    @Nonnull
    private final Translate translate;

    /**
     * Last known connectivity state, true until a LOST status arrives; it decides whether login is
     * enabled, whether the connectivity label shows, and what the profile dialog is told about the
     * network.
     */
    private boolean enableNetworkReliableButtons;

    @Inject
    MenuListPresenter(@Nonnull DiscountUseCase discountUseCase,
                      @Nonnull LoginUseCase loginUseCase,
                      @Nonnull ClientConfigUseCase ccuc,
                      @Nonnull UserUseCase userUseCase,
                      @Nonnull Navigator intentNavigator,
                      @Nonnull SearchUseCase searchUseCase,
                      @Nonnull Translate translate) {
        this.discountUseCase = discountUseCase;
        this.loginUseCase = loginUseCase;
        // The client config is read once here, and every later feature check uses this same
        // entity.
        this.clientConfig = ccuc.getClientConfig();
        this.userUseCase = userUseCase;
        this.intentNavigator = intentNavigator;
        this.searchUseCase = searchUseCase;
        this.translate = translate;

        enableNetworkReliableButtons = true;
    }

    public void setView(MenuListView view) {
        this.view = view;
    }

    public void onStart() {
        getViewModelStream();
        registerConnectivityChangesStream();
        setUpFaq();
    }

    /**
     * The discount and profile-dialog disposables are replaced with disposed ones so their
     * isDisposed guards allow a new tap; the other two just stay disposed, which is enough for
     * onStart to subscribe again.
     */
    void onStop() {
        activeDiscountDisposable.dispose();
        activeDiscountDisposable = Disposables.disposed();
        showUserActionsDialogDisposable.dispose();
        showUserActionsDialogDisposable = Disposables.disposed();
        connectivityChangedDisposable.dispose();
        viewModelDisposable.dispose();
    }

    /**
     * Results move to the main thread before touching the view; any error goes to
     * Inform.assertNeverError.
     */
    private void getViewModelStream() {
        viewModelDisposable = userUseCase.getActiveUserStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onActiveUserReceived, Inform::assertNeverError);
    }

    private void registerConnectivityChangesStream() {
        // The guard keeps a second onStart from adding another connectivity subscription while one
        // is still active.
        if (connectivityChangedDisposable.isDisposed()) {
            connectivityChangedDisposable =
                ConnectivityHelper.getInstance()
                    .getConnectivityStatusStream()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onConnectivityStatusChange, Inform::ignoreError);
        }
    }

    private void onActiveUserReceived(UserEntity user) {
        // Login state comes from userUseCase, not from the received entity, which supplies only
        // the name; when logged in, the profile button shows with the full name and the login
        // button is hidden.
        boolean loggedIn = userUseCase.isLoggedIn();

        view.setShowProfileButton(loggedIn, user.getFullName());
        view.setShowLoginButton(!loggedIn);
    }

    private void onConnectivityStatusChange(ConnectivityHelper.ConnectivityStatus status) {
        // Statuses other than AVAILABLE and LOST leave the flag as it was, but the view is
        // refreshed either way.
        if (status == ConnectivityHelper.ConnectivityStatus.AVAILABLE) {
            enableNetworkReliableButtons = true;
        } else if (status == ConnectivityHelper.ConnectivityStatus.LOST) {
            enableNetworkReliableButtons = false;
        }

        validateEnableNetworkReliableButtons();
    }

    /**
     * The label and the login button follow the same flag: when it is false the label shows and
     * login is disabled.
     */
    private void validateEnableNetworkReliableButtons() {
        view.setShowConnectivityIssuesLabel(!enableNetworkReliableButtons);
        view.setLoginButtonEnabled(enableNetworkReliableButtons);
    }

    @Override
    public void onClickEditProfile() {
        view.navigateToEditProfile();
    }

    @Override
    public void onClickDiscount() {
        // A tap is ignored while the previous discount subscription is not disposed, so repeated
        // taps do not start overlapping requests.
        if (activeDiscountDisposable.isDisposed()) {
            view.showLoader();
            // doFinally hides the loader after success, error or disposal; an error is handled
            // exactly like having no active discount.
            activeDiscountDisposable = discountUseCase.getActiveDiscount()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoader)
                .subscribe(this::onDiscountReceived, e -> onDiscountReceived(null));
        }
    }

    /**
     * With a discount, its dialog opens and is told whether campaigns are enabled; with none, the
     * add-code dialog opens only when campaigns are enabled, and otherwise nothing is shown.
     */
    private void onDiscountReceived(Discount discount) {
        if (discount != null) {
            view.showDiscountDialog(discount, clientConfig.isCampaignsEnabled());
        } else if (clientConfig.isCampaignsEnabled()) {
            view.showAddCampaignCodeDialog();
        }
    }

    @Override
    public void onClickSignOut() {
        // Logs out and tells the view first. Without anonymous accounts, the menu is marked closed
        // and the register flow opens; otherwise favorites are fetched again, with the result and
        // any error ignored.
        loginUseCase.logoutUser();
        view.onLogout();
        if (!clientConfig.isAnonymousAccountsEnabled()) {
            MenuActivityAnalyticsHelper.setMenuActivityIsClosed();
            intentNavigator.navigateToRegisterFlow(null);
        } else {
            // fetch the list of favorites again
            searchUseCase.fetchFavorites().subscribe(Inform::noOp, Inform::ignoreError);
        }
    }

    @Override
    public void onAddCampaignCodeClicked() {
        view.showAddCampaignCodeDialog();
    }

    @Override
    public void onDiscountActivated(@Nonnull Discount discount) {
        view.showDiscountDialog(discount, clientConfig.isCampaignsEnabled());
    }

    private void onDiscountUserReceived(UserEntity userEntity) {
        // && binds tighter than ||, so campaigns enabled alone shows the item; otherwise it needs
        // taxi cards enabled and a discount level above 0, e.g. level 0 gives false and level 2
        // gives true.
        boolean shouldShowDiscountItem =
            clientConfig.isCampaignsEnabled() || clientConfig.isTaxiCardsEnabled() && userEntity.getDiscountLevel() > 0;

        view.showProfileInfoDialog(userEntity, shouldShowDiscountItem, enableNetworkReliableButtons);
    }

    public void onCloseButtonClicked() {
        // Menu taps are ignored while MenuFragment.runningAnimation is true.
        if (!MenuFragment.runningAnimation) {
            view.navigateBack();
        }
    }

    public void onHistoryClicked() {
        if (!MenuFragment.runningAnimation) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.TRIPS_TAP);
            view.startHistoryListActivity();
        }
    }

    public void onPaymentsClicked() {
        if (!MenuFragment.runningAnimation) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PAYMENTS_TAP);
            view.startPaymentsListActivity();
        }
    }

    public void onFaqClicked() {
        // Unlike most menu taps this one has no runningAnimation check; with an empty FAQ URL the
        // event is still tracked but nothing opens.
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.FAQ_TAP);
        String faqUrl = clientConfig.getFaqUrl();
        if (!StringUtil.isEmpty(faqUrl)) {
            intentNavigator.navigateToGenericWebview(faqUrl, translate.fromId(R.string.about_faq));
        }
    }

    private void setUpFaq() {
        // Only an empty URL changes the view; a non-empty one leaves the FAQ entry as it is.
        if (StringUtil.isEmpty(clientConfig.getFaqUrl())) {
            view.hideFaq();
        }
    }

    public void onFavoritesClicked() {
        if (!MenuFragment.runningAnimation) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.FAVORITES_TAP);
            view.startFavoritesListActivity();
        }
    }

    public void onAboutClicked() {
        if (!MenuFragment.runningAnimation) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ABOUT_TAP);
            view.startAboutAppActivity();
        }
    }

    public void onLoginRegisterButtonClicked() {
        if (!MenuFragment.runningAnimation) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOGIN_TAP);
            view.showSignInOrSignupFlow();
        }
    }

    public void onProfileButtonClicked() {
        // The tap is tracked before the animation check, so it is recorded even when it is then
        // ignored.
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PROFILE_TAP);

        if (!MenuFragment.runningAnimation) {
            // take(1) reads only the current user rather than later updates; the isDisposed guard
            // keeps a second tap from starting another read while one is active, and an error
            // shows the generic network error.
            if (showUserActionsDialogDisposable.isDisposed()) {
                showUserActionsDialogDisposable =
                    userUseCase.getActiveUserStream()
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDiscountUserReceived, e -> view.showGenericNetworkError());
            }
        }
    }
}

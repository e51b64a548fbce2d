/*
 * Operations the menu presenter calls on its screen: showing or hiding the profile, login, FAQ and
 * connectivity elements, showing the loader and dialogs, and starting other screens.
 */
package com.landavik.menu;

import com.landavik.api.entity.Discount;
import com.landavik.user.UserEntity;

interface MenuListView {
    void setShowProfileButton(boolean show, String userName);

    void setShowLoginButton(boolean show);

    void setShowConnectivityIssuesLabel(boolean show);

    void setLoginButtonEnabled(boolean enabled);

    /**
     * showAddCampaignButton receives the client config's campaigns-enabled flag.
     */
    void showDiscountDialog(Discount discount, boolean showAddCampaignButton);

    void showAddCampaignCodeDialog();

    void showLoader();

    void hideLoader();

    void navigateToEditProfile();

    void navigateBack();

    void onLogout();

    void startHistoryListActivity();

    void startPaymentsListActivity();

    void startFavoritesListActivity();

    void startAboutAppActivity();

    void showGenericNetworkError();

    void hideFaq();

    /**
     * networkIsReliable receives the presenter's last known connectivity flag.
     */
    void showProfileInfoDialog(UserEntity userEntity, boolean showDiscountItem, boolean networkIsReliable);

    void showSignInOrSignupFlow();
}

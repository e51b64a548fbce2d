package com.landavik.application;

import android.os.Bundle;

import com.landavik.menu.MenuFragment;
import com.landavik.navigation.Navigator;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import javax.inject.Inject;

/**
 * Screen shown with the menu over it. A screen opened from the menu starts under the open menu,
 * which then slides away and dismisses itself.
 */
public abstract class MenuActivity extends BaseSupportActivity {
  @Inject VoucherUseCase voucherUseCase;
  @Inject UserUseCase userUseCase;
  @Inject Navigator navigator;

  protected MenuFragment menuFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After recreation the fragment manager already holds the menu. Looking it up avoids showing a
    // second one.
    if (savedInstanceState != null) {
      menuFragment = (MenuFragment) getSupportFragmentManager()
          .findFragmentByTag(MenuFragment.FRAGMENT_TAG);
    }
    if (menuFragment == null) {
      menuFragment = new MenuFragment();
      // Coming from the menu, the new screen starts under the open menu, which then slides away.
      if (getIntent().getBooleanExtra(MenuFragment.KEY_COMES_FROM_MENU, false)) {
        menuFragment.setTargetAnimationState(MenuFragment.AnimationState.OPEN);
      }
      // The tag must match the lookup above, or a restored menu is missed and duplicated.
      menuFragment.show(getSupportFragmentManager(), MenuFragment.FRAGMENT_TAG);
    }
  }
}

/*
 * Passes the injector to fragments implementing InjectableFragment; other fragments are skipped
 * silently.
 */
package com.landavik.di;

import androidx.fragment.app.Fragment;

import javax.annotation.Nonnull;

public enum FragmentInjectionHelper {
  /**
   * With no constants, the enum is only a holder for the static method.
   */
  ;

  public static void inject(@Nonnull Fragment fragment, @Nonnull FragmentInjector injector) {
    if (fragment instanceof InjectableFragment) {
      ((InjectableFragment) fragment).accept(injector);
    }
  }
}

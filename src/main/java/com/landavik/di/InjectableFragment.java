package com.landavik.di;

import javax.annotation.Nonnull;

/**
 * Implement this interface to enable dependency injection into the fragment.
 */
public interface InjectableFragment {
  /**
   * Implementations call back the matching inject overload for their own type.
   */
  void accept(@Nonnull FragmentInjector injector);
}

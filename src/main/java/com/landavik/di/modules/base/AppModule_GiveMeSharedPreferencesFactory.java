/*
 * Dagger factory with no provider dependencies: get() calls AppModule.giveMeSharedPreferences on
 * the held module and throws NullPointerException if it returns null. It keeps no instance, so
 * each call goes back to the module method.
 */
package com.landavik.di.modules.base;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GiveMeSharedPreferencesFactory implements Factory<SharedPreferences> {
  /**
   * Only state: the module whose method is called.
   */
  private final AppModule module;
  
  public AppModule_GiveMeSharedPreferencesFactory(AppModule module) {
    this.module = module;
  }
  
  public SharedPreferences get() {
    return provideInstance(module);
  }
  
  public static SharedPreferences provideInstance(AppModule module) {
    return proxyGiveMeSharedPreferences(module);
  }
  
  public static AppModule_GiveMeSharedPreferencesFactory create(AppModule module) {
    return new AppModule_GiveMeSharedPreferencesFactory(module);
  }
  
  public static SharedPreferences proxyGiveMeSharedPreferences(AppModule instance) {
    return Preconditions.checkNotNull(instance.giveMeSharedPreferences(),
                     "Cannot return null from a non-@Nullable @Provides method");
  }
}

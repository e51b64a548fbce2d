/*
 * Dagger factory that produces a SerializedUserMigrationHandler by resolving a Context from its
 * provider and passing it to AppModule.providesSerializedUserMigrationHandler. get() delegates to
 * the static provideInstance, which calls the static proxy, and the proxy rejects a null result
 * with a NullPointerException. The factory caches nothing, so each get() asks the context provider
 * again and runs the module method again.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import com.landavik.realm.migration.SerializedUserMigrationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSerializedUserMigrationHandlerFactory
    implements Factory<SerializedUserMigrationHandler> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesSerializedUserMigrationHandlerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SerializedUserMigrationHandler get() {
    return provideInstance(module, contextProvider);
  }

  /**
   * The Context is resolved here on every call, not when the factory is constructed.
   */
  public static SerializedUserMigrationHandler provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    return proxyProvidesSerializedUserMigrationHandler(module, contextProvider.get());
  }

  public static AppModule_ProvidesSerializedUserMigrationHandlerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesSerializedUserMigrationHandlerFactory(module, contextProvider);
  }

  public static SerializedUserMigrationHandler proxyProvidesSerializedUserMigrationHandler(
      AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providesSerializedUserMigrationHandler(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

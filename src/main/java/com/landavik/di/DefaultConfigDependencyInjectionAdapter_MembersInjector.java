/*
 * Dagger MembersInjector that fills the adapter's activityComponentBuilderProvider field. create
 * wraps a provider in an injector, and injectMembers assigns that provider to the given instance
 * through the static helper.
 */
package com.landavik.di;

import com.landavik.di.components.ActivityComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultConfigDependencyInjectionAdapter_MembersInjector
    implements MembersInjector<DefaultConfigDependencyInjectionAdapter> {
  private final Provider<ActivityComponent.Builder> activityComponentBuilderProvider;

  public DefaultConfigDependencyInjectionAdapter_MembersInjector(
      Provider<ActivityComponent.Builder> activityComponentBuilderProvider) {
    this.activityComponentBuilderProvider = activityComponentBuilderProvider;
  }

  public static MembersInjector<DefaultConfigDependencyInjectionAdapter> create(
      Provider<ActivityComponent.Builder> activityComponentBuilderProvider) {
    return new DefaultConfigDependencyInjectionAdapter_MembersInjector(
        activityComponentBuilderProvider);
  }

  @Override
  public void injectMembers(DefaultConfigDependencyInjectionAdapter instance) {
    injectActivityComponentBuilderProvider(instance, activityComponentBuilderProvider);
  }

  public static void injectActivityComponentBuilderProvider(
      DefaultConfigDependencyInjectionAdapter instance,
      Provider<ActivityComponent.Builder> activityComponentBuilderProvider) {
    // Direct assignment works because the field is package-private and both classes share a
    // package. The provider itself is stored, not a value taken from it.
    instance.activityComponentBuilderProvider = activityComponentBuilderProvider;
  }
}

/*
 * Dagger factory for DeviceDataCollector that needs nothing but the module. get() calls
 * provideInstance, which calls the proxy, which asks
 * BaseActivityModule.providesDeviceDataCollector for a collector built around the module's
 * activity and rejects a null result with NullPointerException. This class stores only the module,
 * so each get() runs the module method again and creates a new collector.
 */
package com.landavik.di.modules.base;

import com.landavik.payment.DeviceDataCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvidesDeviceDataCollectorFactory
    implements Factory<DeviceDataCollector> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvidesDeviceDataCollectorFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public DeviceDataCollector get() {
    return provideInstance(module);
  }

  public static DeviceDataCollector provideInstance(BaseActivityModule module) {
    return proxyProvidesDeviceDataCollector(module);
  }

  public static BaseActivityModule_ProvidesDeviceDataCollectorFactory create(
      BaseActivityModule module) {
    return new BaseActivityModule_ProvidesDeviceDataCollectorFactory(module);
  }

  public static DeviceDataCollector proxyProvidesDeviceDataCollector(BaseActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providesDeviceDataCollector(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

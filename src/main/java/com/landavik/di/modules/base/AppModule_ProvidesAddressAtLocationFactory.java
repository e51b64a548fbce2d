/*
 * Dagger factory for the AddressRepository binding, calling AppModule.providesAddressAtLocation
 * with no other inputs. Every get() runs the module method anew, which builds a new
 * InMemoryAddressRepository, and the result is null-checked before it is returned.
 */
package com.landavik.di.modules.base;

import com.landavik.repositories.AddressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAddressAtLocationFactory implements Factory<AddressRepository> {
  private final AppModule module;
  
  public AppModule_ProvidesAddressAtLocationFactory(AppModule module) {
    this.module = module;
  }
  
  public AddressRepository get() {
    return provideInstance(module);
  }
  
  public static AddressRepository provideInstance(AppModule module) {
    return proxyProvidesAddressAtLocation(module);
  }
  
  public static AppModule_ProvidesAddressAtLocationFactory create(AppModule module) {
    return new AppModule_ProvidesAddressAtLocationFactory(module);
  }
  
  /**
   * A null result raises NullPointerException with a fixed message.
   */
  public static AddressRepository proxyProvidesAddressAtLocation(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesAddressAtLocation(),
                     "Cannot return null from a non-@Nullable @Provides method");
  }
}

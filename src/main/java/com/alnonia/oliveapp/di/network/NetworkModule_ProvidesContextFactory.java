/*
 * Supplies a Context for Dagger. It takes the Application from appProvider, passes it to
 * NetworkModule.providesContext, and throws a NullPointerException if the result is null. Nothing
 * is cached, so each get() repeats both calls.
 */
package com.alnonia.oliveapp.di.network;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesContextFactory implements Factory<Context> {
  private final NetworkModule module;

  private final Provider<Application> appProvider;

  public NetworkModule_ProvidesContextFactory(
      NetworkModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideInstance(module, appProvider);
  }

  public static Context provideInstance(
      NetworkModule module, Provider<Application> appProvider) {
    return proxyProvidesContext(module, appProvider.get());
  }

  public static NetworkModule_ProvidesContextFactory create(
      NetworkModule module, Provider<Application> appProvider) {
    return new NetworkModule_ProvidesContextFactory(module, appProvider);
  }

  /**
   * This method is static, so a caller that already holds the Application can use the same null
   * check without going through a provider.
   */
  public static Context proxyProvidesContext(NetworkModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.providesContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}

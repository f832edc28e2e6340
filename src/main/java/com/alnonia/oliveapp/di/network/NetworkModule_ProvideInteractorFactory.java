/*
 * Supplies Interactor instances for Dagger. get() takes a NetworkService from the given provider,
 * passes it to NetworkModule.provideInteractor, and throws a NullPointerException if the result is
 * null. The factory caches nothing, so each get() asks the provider again and calls the module
 * again. Whether instances are shared depends on how the provider is wrapped.
 */
package com.alnonia.oliveapp.di.network;

import com.alnonia.oliveapp.data.interactor.Interactor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideInteractorFactory
    implements Factory<Interactor> {
  private final NetworkModule module;

  private final Provider<NetworkService> networkServiceProvider;

  public NetworkModule_ProvideInteractorFactory(
      NetworkModule module, Provider<NetworkService> networkServiceProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public Interactor get() {
    return provideInstance(module, networkServiceProvider);
  }

  public static Interactor provideInstance(
      NetworkModule module, Provider<NetworkService> networkServiceProvider) {
    // The service is fetched here rather than in the constructor, so it is only built when an
    // Interactor is actually requested.
    return proxyProvideInteractor(module, networkServiceProvider.get());
  }

  public static NetworkModule_ProvideInteractorFactory create(
      NetworkModule module, Provider<NetworkService> networkServiceProvider) {
    return new NetworkModule_ProvideInteractorFactory(module, networkServiceProvider);
  }

  /**
   * This method is static, so a caller that already holds a NetworkService can use the same null
   * check without a provider.
   */
  public static Interactor proxyProvideInteractor(
      NetworkModule instance, NetworkService networkService) {
    return Preconditions.checkNotNull(
        instance.provideInteractor(networkService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

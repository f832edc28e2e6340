/*
 * Supplies NetworkService for Dagger. Each get() takes a Retrofit from its provider and hands it
 * to NetworkModule.provideNetworkService, and a null result throws a NullPointerException. The
 * factory keeps no cache; in DaggerDeps it is wrapped in DoubleCheck, which makes the service one
 * shared instance.
 */
package com.alnonia.oliveapp.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideNetworkServiceFactory
    implements Factory<NetworkService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideNetworkServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static NetworkService provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // In DaggerDeps the Retrofit provider is wrapped in DoubleCheck, so repeated calls here reuse
    // one Retrofit instead of building a new one.
    return proxyProvideNetworkService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideNetworkServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideNetworkServiceFactory(module, retrofitProvider);
  }

  public static NetworkService proxyProvideNetworkService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideNetworkService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Lets Dagger build Retrofit: get() and provideInstance both end in proxyProvideRetrofit, which
 * calls the module's provideRetrofit each time it is reached and refuses a null result.
 */
package com.alnonia.oliveapp.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Builds Retrofit through NetworkModule.provideRetrofit; DaggerDeps wraps this in DoubleCheck so it
 * runs once.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module);
  }

  public static Retrofit provideInstance(NetworkModule module) {
    return proxyProvideRetrofit(module);
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module) {
    return new NetworkModule_ProvideRetrofitFactory(module);
  }

  public static Retrofit proxyProvideRetrofit(NetworkModule instance) {
    // checkNotNull throws a NullPointerException carrying this message when provideRetrofit
    // returns null, so null never reaches an injection point.
    return Preconditions.checkNotNull(
        instance.provideRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

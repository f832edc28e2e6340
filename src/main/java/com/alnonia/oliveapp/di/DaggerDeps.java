/*
 * Builds the network dependency graph and injects it into activities. The Builder takes a
 * NetworkModule, or creates a default one, and initialize wraps the module's Retrofit and
 * NetworkService factories in DoubleCheck providers. As a result, each object is built once per
 * DaggerDeps and then shared. inject gives that cached NetworkService to a BaseActivity.
 */
package com.alnonia.oliveapp.di;

import com.alnonia.oliveapp.di.network.NetworkModule;
import com.alnonia.oliveapp.di.network.NetworkModule_ProvideNetworkServiceFactory;
import com.alnonia.oliveapp.di.network.NetworkModule_ProvideRetrofitFactory;
import com.alnonia.oliveapp.di.network.NetworkService;
import com.alnonia.oliveapp.ui.base.BaseActivity;
import com.alnonia.oliveapp.ui.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerDeps implements Deps {
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<NetworkService> provideNetworkServiceProvider;

  private DaggerDeps(Builder builder) {

    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static Deps create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {

    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule));

    // This line must come after the Retrofit line because it captures provideRetrofitProvider,
    // which would still be null if this line ran first.
    this.provideNetworkServiceProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkServiceFactory.create(builder.networkModule, provideRetrofitProvider));

  }


  public static final class Builder {

    private NetworkModule networkModule;

    private Builder() {

    }

    public Builder networkModule(NetworkModule networkModule) {
      // A null module throws a NullPointerException here, instead of being quietly replaced with a
      // default in build().
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Deps build() {
      // If no module was set, a default NetworkModule is used, so create() works with no setup.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerDeps(this);
    }
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
    // The DoubleCheck provider returns the same NetworkService to every activity injected by this
    // component.
    BaseActivity_MembersInjector.injectNetworkService(instance, provideNetworkServiceProvider.get());

    return instance;
  }
}

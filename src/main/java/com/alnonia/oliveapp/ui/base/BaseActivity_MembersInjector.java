/*
 * Fills BaseActivity's networkService: injectMembers takes one instance from the provider per call
 * and passes it to the static injectNetworkService, which assigns the field.
 */
package com.alnonia.oliveapp.ui.base;

import com.alnonia.oliveapp.di.network.NetworkService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BaseActivity's @Inject field networkService from its provider.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<NetworkService> networkServiceProvider;

  public BaseActivity_MembersInjector(Provider<NetworkService> networkServiceProvider) {
    this.networkServiceProvider = networkServiceProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<NetworkService> networkServiceProvider) {
    return new BaseActivity_MembersInjector(networkServiceProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectNetworkService(instance, networkServiceProvider.get());
  }

  public static void injectNetworkService(BaseActivity instance, NetworkService networkService) {
    // A plain field write, so the field cannot be private, and code reading it before
    // injectMembers runs finds it unset.
    instance.networkService = networkService;
  }
}

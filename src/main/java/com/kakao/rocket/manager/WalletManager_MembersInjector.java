/*
 * Sets the api field of a WalletManager to a RocketApi, either through injectMembers, which pulls
 * the value from the provider held since create, or through the static injectApi when the caller
 * already has an instance.
 */
package com.kakao.rocket.manager;

import com.kakao.rocket.api.RocketApi;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class WalletManager_MembersInjector implements MembersInjector<WalletManager> {
  private final Provider<RocketApi> apiProvider;

  private WalletManager_MembersInjector(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<WalletManager> create(Provider<RocketApi> apiProvider) {
    return new WalletManager_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(WalletManager instance) {
    // Calls get() once per injection, so each injected WalletManager receives whatever the
    // provider returns at that moment.
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(WalletManager instance, RocketApi api) {
    instance.api = api;
  }
}

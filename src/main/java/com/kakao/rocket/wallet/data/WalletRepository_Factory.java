/*
 * Builds WalletRepository objects for Dagger: create() stores a RocketApi provider, each get()
 * asks that provider for an api and passes it to a new repository, and newInstance() takes the api
 * directly with no provider.
 */
package com.kakao.rocket.wallet.data;

import com.kakao.rocket.api.RocketApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WalletRepository_Factory implements Factory<WalletRepository> {
  private final Provider<RocketApi> apiProvider;

  private WalletRepository_Factory(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WalletRepository get() {
    return new WalletRepository(apiProvider.get());
  }

  public static WalletRepository_Factory create(Provider<RocketApi> apiProvider) {
    return new WalletRepository_Factory(apiProvider);
  }

  public static WalletRepository newInstance(RocketApi api) {
    return new WalletRepository(api);
  }
}

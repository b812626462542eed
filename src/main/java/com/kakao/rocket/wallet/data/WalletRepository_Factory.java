package com.kakao.rocket.wallet.data;

import com.kakao.rocket.api.RocketApi;

import di.Factory2;
import di.Provider2;

/**
 * Each get() builds a new WalletRepository, asking the provider for the RocketApi again rather
 * than keeping one.
 */
public final class WalletRepository_Factory implements Factory2<WalletRepository> {
  private final Provider2<RocketApi> apiProvider;

  private WalletRepository_Factory(Provider2<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WalletRepository get() {
    return new WalletRepository(apiProvider.get());
  }

  public static WalletRepository_Factory create(Provider2<RocketApi> apiProvider) {
    return new WalletRepository_Factory(apiProvider);
  }

  /**
   * Builds a repository from an api the caller already holds, with no provider involved.
   */
  public static WalletRepository newInstance(RocketApi api) {
    return new WalletRepository(api);
  }
}

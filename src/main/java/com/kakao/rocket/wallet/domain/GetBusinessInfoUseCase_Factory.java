/*
 * Dagger factory for GetBusinessInfoUseCase; unlike the BizSpace use cases it depends on
 * WalletRepository, whose provider it stores and reads on every get().
 */
package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.wallet.data.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetBusinessInfoUseCase_Factory implements Factory<GetBusinessInfoUseCase> {
  private final Provider<WalletRepository> repositoryProvider;

  private GetBusinessInfoUseCase_Factory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBusinessInfoUseCase get() {
    // A new use case per call, built on whatever WalletRepository the provider hands back at that
    // moment.
    return new GetBusinessInfoUseCase(repositoryProvider.get());
  }

  public static GetBusinessInfoUseCase_Factory create(
      Provider<WalletRepository> repositoryProvider) {
    return new GetBusinessInfoUseCase_Factory(repositoryProvider);
  }

  public static GetBusinessInfoUseCase newInstance(WalletRepository repository) {
    // Direct construction from an existing WalletRepository, skipping the provider.
    return new GetBusinessInfoUseCase(repository);
  }
}

/*
 * Builds GetProfileWalletUseCase objects for Dagger on top of a WalletRepository, which is read
 * from the stored provider whenever get() runs.
 */
package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.wallet.data.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetProfileWalletUseCase_Factory implements Factory<GetProfileWalletUseCase> {
  private final Provider<WalletRepository> repositoryProvider;

  private GetProfileWalletUseCase_Factory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetProfileWalletUseCase get() {
    // Nothing is cached here, so each call yields a separate use case; whether the repository is
    // shared is decided by its provider.
    return new GetProfileWalletUseCase(repositoryProvider.get());
  }

  public static GetProfileWalletUseCase_Factory create(
      Provider<WalletRepository> repositoryProvider) {
    return new GetProfileWalletUseCase_Factory(repositoryProvider);
  }

  public static GetProfileWalletUseCase newInstance(WalletRepository repository) {
    // For callers that already hold a WalletRepository and need no provider.
    return new GetProfileWalletUseCase(repository);
  }
}

/*
 * Creates GetProfileWalletSummaryUseCase objects for Dagger from one WalletRepository provider.
 * create stores the provider, and each get call reads it once and passes the value through
 * newInstance to the constructor.
 */
package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.wallet.data.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetProfileWalletSummaryUseCase_Factory implements Factory<GetProfileWalletSummaryUseCase> {
  private final Provider<WalletRepository> repositoryProvider;

  @Override
  public GetProfileWalletSummaryUseCase get() {
    // A new use case is built on every call. Whether the repository is shared follows from the
    // provider given to create.
    return newInstance(repositoryProvider.get());
  }

  private GetProfileWalletSummaryUseCase_Factory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static GetProfileWalletSummaryUseCase_Factory create(
      Provider<WalletRepository> repositoryProvider) {
    return new GetProfileWalletSummaryUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a repository, with no provider involved.
   */
  public static GetProfileWalletSummaryUseCase newInstance(WalletRepository repository) {
    return new GetProfileWalletSummaryUseCase(repository);
  }
}

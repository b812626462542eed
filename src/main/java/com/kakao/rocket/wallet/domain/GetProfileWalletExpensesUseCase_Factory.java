/*
 * Creates GetProfileWalletExpensesUseCase objects for Dagger from one WalletRepository provider.
 * create stores the provider, and each get call reads it once and hands the result to the
 * constructor through newInstance.
 */
package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.wallet.data.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetProfileWalletExpensesUseCase_Factory implements Factory<GetProfileWalletExpensesUseCase> {
  private final Provider<WalletRepository> repositoryProvider;

  @Override
  public GetProfileWalletExpensesUseCase get() {
    // Nothing is cached here, so every call yields a new use case. Whether the repository is
    // shared depends on the provider passed to create.
    return newInstance(repositoryProvider.get());
  }

  private GetProfileWalletExpensesUseCase_Factory(Provider<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static GetProfileWalletExpensesUseCase_Factory create(
      Provider<WalletRepository> repositoryProvider) {
    return new GetProfileWalletExpensesUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case without a provider.
   */
  public static GetProfileWalletExpensesUseCase newInstance(WalletRepository repository) {
    return new GetProfileWalletExpensesUseCase(repository);
  }
}

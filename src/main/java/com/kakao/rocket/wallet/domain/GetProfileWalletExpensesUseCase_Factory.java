package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.wallet.data.WalletRepository;

import hf.b_2;
import hf.f_2;

/**
 * Each get call constructs a new GetProfileWalletExpensesUseCase around whatever
 * repositoryProvider.get() returns at that moment.
 */
public final class GetProfileWalletExpensesUseCase_Factory implements b_2<GetProfileWalletExpensesUseCase> {
  private final f_2<WalletRepository> repositoryProvider;

  @Override
  public GetProfileWalletExpensesUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  private GetProfileWalletExpensesUseCase_Factory(f_2<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static GetProfileWalletExpensesUseCase_Factory create(
      f_2<WalletRepository> repositoryProvider) {
    return new GetProfileWalletExpensesUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets callers construct the use case without this factory by supplying the repository
   * themselves.
   */
  public static GetProfileWalletExpensesUseCase newInstance(WalletRepository repository) {
    return new GetProfileWalletExpensesUseCase(repository);
  }
}

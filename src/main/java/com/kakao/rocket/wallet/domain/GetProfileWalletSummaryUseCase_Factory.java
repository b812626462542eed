package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.wallet.data.WalletRepository;

import hf.b_2;
import hf.f_2;

/**
 * Each get call constructs a new GetProfileWalletSummaryUseCase around whatever
 * repositoryProvider.get() returns at that moment.
 */
public final class GetProfileWalletSummaryUseCase_Factory implements b_2<GetProfileWalletSummaryUseCase> {
  private final f_2<WalletRepository> repositoryProvider;

  @Override
  public GetProfileWalletSummaryUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  private GetProfileWalletSummaryUseCase_Factory(f_2<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static GetProfileWalletSummaryUseCase_Factory create(
      f_2<WalletRepository> repositoryProvider) {
    return new GetProfileWalletSummaryUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets callers construct the use case without this factory by supplying the repository
   * themselves.
   */
  public static GetProfileWalletSummaryUseCase newInstance(WalletRepository repository) {
    return new GetProfileWalletSummaryUseCase(repository);
  }
}

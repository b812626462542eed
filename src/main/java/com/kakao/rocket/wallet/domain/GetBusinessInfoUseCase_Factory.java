package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.wallet.data.WalletRepository;

import di.Factory2;
import di.Provider2;

/**
 * This factory depends on WalletRepository, not BizGatewayRepository, so it follows that
 * repository's provider.
 */
public final class GetBusinessInfoUseCase_Factory implements Factory2<GetBusinessInfoUseCase> {
  private final Provider2<WalletRepository> repositoryProvider;

  private GetBusinessInfoUseCase_Factory(Provider2<WalletRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBusinessInfoUseCase get() {
    return new GetBusinessInfoUseCase(repositoryProvider.get());
  }

  public static GetBusinessInfoUseCase_Factory create(
      Provider2<WalletRepository> repositoryProvider) {
    return new GetBusinessInfoUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds.
   */
  public static GetBusinessInfoUseCase newInstance(WalletRepository repository) {
    return new GetBusinessInfoUseCase(repository);
  }
}

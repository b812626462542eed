package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import di.Factory2;
import di.Provider2;

/**
 * Holds a provider rather than a repository, so the repository is looked up each time a use case
 * is built, not once.
 */
public final class GetBizSpaceWalletManagerRequestUseCase_Factory implements Factory2<GetBizSpaceWalletManagerRequestUseCase> {
  private final Provider2<BizGatewayRepository> repositoryProvider;

  private GetBizSpaceWalletManagerRequestUseCase_Factory(
      Provider2<BizGatewayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBizSpaceWalletManagerRequestUseCase get() {
    return new GetBizSpaceWalletManagerRequestUseCase(repositoryProvider.get());
  }

  public static GetBizSpaceWalletManagerRequestUseCase_Factory create(
      Provider2<BizGatewayRepository> repositoryProvider) {
    return new GetBizSpaceWalletManagerRequestUseCase_Factory(repositoryProvider);
  }

  /**
   * Constructs the use case directly from the given repository. Callers that don't need lazy
   * lookup can skip the factory.
   */
  public static GetBizSpaceWalletManagerRequestUseCase newInstance(
      BizGatewayRepository repository) {
    return new GetBizSpaceWalletManagerRequestUseCase(repository);
  }
}

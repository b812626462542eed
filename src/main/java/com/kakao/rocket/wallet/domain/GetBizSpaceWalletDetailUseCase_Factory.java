package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import di.Factory2;
import di.Provider2;

/**
 * The repository is requested when get() is called, not when the factory is created, so a provider
 * can be handed over before it can supply.
 */
public final class GetBizSpaceWalletDetailUseCase_Factory implements Factory2<GetBizSpaceWalletDetailUseCase> {
  private final Provider2<BizGatewayRepository> repositoryProvider;

  private GetBizSpaceWalletDetailUseCase_Factory(
      Provider2<BizGatewayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBizSpaceWalletDetailUseCase get() {
    return new GetBizSpaceWalletDetailUseCase(repositoryProvider.get());
  }

  public static GetBizSpaceWalletDetailUseCase_Factory create(
      Provider2<BizGatewayRepository> repositoryProvider) {
    return new GetBizSpaceWalletDetailUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case without a provider, using the given repository as is.
   */
  public static GetBizSpaceWalletDetailUseCase newInstance(BizGatewayRepository repository) {
    return new GetBizSpaceWalletDetailUseCase(repository);
  }
}

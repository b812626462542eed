package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import di.Factory2;
import di.Provider2;

/**
 * get() asks the provider for the repository on each call. The factory stores only that provider.
 */
public final class RequestBizSpaceWalletManagerUseCase_Factory implements Factory2<RequestBizSpaceWalletManagerUseCase> {
  private final Provider2<BizGatewayRepository> repositoryProvider;

  private RequestBizSpaceWalletManagerUseCase_Factory(
      Provider2<BizGatewayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestBizSpaceWalletManagerUseCase get() {
    return new RequestBizSpaceWalletManagerUseCase(repositoryProvider.get());
  }

  public static RequestBizSpaceWalletManagerUseCase_Factory create(
      Provider2<BizGatewayRepository> repositoryProvider) {
    return new RequestBizSpaceWalletManagerUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case from the given repository with no provider involved.
   */
  public static RequestBizSpaceWalletManagerUseCase newInstance(
      BizGatewayRepository repository) {
    return new RequestBizSpaceWalletManagerUseCase(repository);
  }
}

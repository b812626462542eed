package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import di.Factory2;
import di.Provider2;

/**
 * get() never reuses a use case. Each call builds a new one around whatever repository the
 * provider returns.
 */
public final class GetBizSpaceWalletsUseCase_Factory implements Factory2<GetBizSpaceWalletsUseCase> {
  private final Provider2<BizGatewayRepository> repositoryProvider;

  private GetBizSpaceWalletsUseCase_Factory(
      Provider2<BizGatewayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBizSpaceWalletsUseCase get() {
    return new GetBizSpaceWalletsUseCase(repositoryProvider.get());
  }

  public static GetBizSpaceWalletsUseCase_Factory create(
      Provider2<BizGatewayRepository> repositoryProvider) {
    return new GetBizSpaceWalletsUseCase_Factory(repositoryProvider);
  }

  /**
   * Direct construction path that needs no provider.
   */
  public static GetBizSpaceWalletsUseCase newInstance(BizGatewayRepository repository) {
    return new GetBizSpaceWalletsUseCase(repository);
  }
}

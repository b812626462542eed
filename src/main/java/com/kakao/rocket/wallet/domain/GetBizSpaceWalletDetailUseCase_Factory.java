/*
 * Produces GetBizSpaceWalletDetailUseCase instances around a BizGatewayRepository; create()
 * captures the provider once and get() builds from it on demand.
 */
package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetBizSpaceWalletDetailUseCase_Factory implements Factory<GetBizSpaceWalletDetailUseCase> {
  private final Provider<BizGatewayRepository> repositoryProvider;

  private GetBizSpaceWalletDetailUseCase_Factory(
      Provider<BizGatewayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBizSpaceWalletDetailUseCase get() {
    // A new use case per call; the repository is resolved lazily here rather than when the factory
    // was created, so its binding must be ready by then.
    return new GetBizSpaceWalletDetailUseCase(repositoryProvider.get());
  }

  public static GetBizSpaceWalletDetailUseCase_Factory create(
      Provider<BizGatewayRepository> repositoryProvider) {
    return new GetBizSpaceWalletDetailUseCase_Factory(repositoryProvider);
  }

  /**
   * Bypasses the provider when the repository is already in hand.
   */
  public static GetBizSpaceWalletDetailUseCase newInstance(BizGatewayRepository repository) {
    return new GetBizSpaceWalletDetailUseCase(repository);
  }
}

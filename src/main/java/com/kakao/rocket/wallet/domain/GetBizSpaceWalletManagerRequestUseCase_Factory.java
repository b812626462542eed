/*
 * Dagger factory that makes GetBizSpaceWalletManagerRequestUseCase objects, each built on a
 * BizGatewayRepository fetched from the one provider it holds.
 */
package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetBizSpaceWalletManagerRequestUseCase_Factory implements Factory<GetBizSpaceWalletManagerRequestUseCase> {
  private final Provider<BizGatewayRepository> repositoryProvider;

  private GetBizSpaceWalletManagerRequestUseCase_Factory(
      Provider<BizGatewayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBizSpaceWalletManagerRequestUseCase get() {
    // Asks the provider for the repository at call time and wraps it in a new use case, so two
    // calls give two separate use cases.
    return new GetBizSpaceWalletManagerRequestUseCase(repositoryProvider.get());
  }

  public static GetBizSpaceWalletManagerRequestUseCase_Factory create(
      Provider<BizGatewayRepository> repositoryProvider) {
    return new GetBizSpaceWalletManagerRequestUseCase_Factory(repositoryProvider);
  }

  /**
   * Skips the provider, for callers that already hold the repository object.
   */
  public static GetBizSpaceWalletManagerRequestUseCase newInstance(
      BizGatewayRepository repository) {
    return new GetBizSpaceWalletManagerRequestUseCase(repository);
  }
}

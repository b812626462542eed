/*
 * Makes GetBizSpaceWalletsUseCase objects for Dagger, reading a BizGatewayRepository from its
 * stored provider on each get().
 */
package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetBizSpaceWalletsUseCase_Factory implements Factory<GetBizSpaceWalletsUseCase> {
  private final Provider<BizGatewayRepository> repositoryProvider;

  private GetBizSpaceWalletsUseCase_Factory(
      Provider<BizGatewayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBizSpaceWalletsUseCase get() {
    // Resolves the repository lazily and returns a fresh use case every time; nothing is cached in
    // this factory.
    return new GetBizSpaceWalletsUseCase(repositoryProvider.get());
  }

  public static GetBizSpaceWalletsUseCase_Factory create(
      Provider<BizGatewayRepository> repositoryProvider) {
    return new GetBizSpaceWalletsUseCase_Factory(repositoryProvider);
  }

  public static GetBizSpaceWalletsUseCase newInstance(BizGatewayRepository repository) {
    // Constructs the use case from an existing repository with no provider involved.
    return new GetBizSpaceWalletsUseCase(repository);
  }
}

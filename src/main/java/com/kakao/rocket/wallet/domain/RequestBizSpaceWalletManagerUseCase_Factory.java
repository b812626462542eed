/*
 * Supplies RequestBizSpaceWalletManagerUseCase instances to Dagger, each constructed around a
 * BizGatewayRepository fetched from the single provider the factory keeps.
 */
package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequestBizSpaceWalletManagerUseCase_Factory implements Factory<RequestBizSpaceWalletManagerUseCase> {
  private final Provider<BizGatewayRepository> repositoryProvider;

  private RequestBizSpaceWalletManagerUseCase_Factory(
      Provider<BizGatewayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestBizSpaceWalletManagerUseCase get() {
    // The repository comes from the provider at this call, not when create() ran, so its binding
    // must be resolvable by the time the use case is requested.
    return new RequestBizSpaceWalletManagerUseCase(repositoryProvider.get());
  }

  public static RequestBizSpaceWalletManagerUseCase_Factory create(
      Provider<BizGatewayRepository> repositoryProvider) {
    return new RequestBizSpaceWalletManagerUseCase_Factory(repositoryProvider);
  }

  public static RequestBizSpaceWalletManagerUseCase newInstance(
      BizGatewayRepository repository) {
    // Builds the use case straight from a repository the caller already has, with no provider
    // lookup.
    return new RequestBizSpaceWalletManagerUseCase(repository);
  }
}

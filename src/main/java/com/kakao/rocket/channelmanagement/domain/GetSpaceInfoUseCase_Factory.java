/*
 * Builds GetSpaceInfoUseCase objects for Dagger from a BizGatewayRepository provider. create
 * stores the provider, and get draws one repository and hands it to newInstance, which calls the
 * constructor.
 */
package com.kakao.rocket.channelmanagement.domain;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetSpaceInfoUseCase_Factory implements Factory<GetSpaceInfoUseCase> {
  private final Provider<BizGatewayRepository> repositoryProvider;

  private GetSpaceInfoUseCase_Factory(Provider<BizGatewayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSpaceInfoUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetSpaceInfoUseCase_Factory create(
      Provider<BizGatewayRepository> repositoryProvider) {
    return new GetSpaceInfoUseCase_Factory(repositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build the use case without any
   * provider.
   */
  public static GetSpaceInfoUseCase newInstance(BizGatewayRepository repository) {
    return new GetSpaceInfoUseCase(repository);
  }
}

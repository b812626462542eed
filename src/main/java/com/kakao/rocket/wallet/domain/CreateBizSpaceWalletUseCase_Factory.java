/*
 * Supplies CreateBizSpaceWalletUseCase objects to Dagger, each wrapping a BizGatewayRepository;
 * the private constructor means instances come only from create().
 */
package com.kakao.rocket.wallet.domain;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateBizSpaceWalletUseCase_Factory implements Factory<CreateBizSpaceWalletUseCase> {
  private final Provider<BizGatewayRepository> repositoryProvider;

  private CreateBizSpaceWalletUseCase_Factory(Provider<BizGatewayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateBizSpaceWalletUseCase get() {
    // Each call constructs a new use case, but the repository is whatever the provider returns
    // now, so it is shared only if the provider's binding is scoped.
    return new CreateBizSpaceWalletUseCase(repositoryProvider.get());
  }

  public static CreateBizSpaceWalletUseCase_Factory create(
      Provider<BizGatewayRepository> repositoryProvider) {
    return new CreateBizSpaceWalletUseCase_Factory(repositoryProvider);
  }

  /**
   * For callers that already hold a repository and want to skip the provider.
   */
  public static CreateBizSpaceWalletUseCase newInstance(BizGatewayRepository repository) {
    return new CreateBizSpaceWalletUseCase(repository);
  }
}

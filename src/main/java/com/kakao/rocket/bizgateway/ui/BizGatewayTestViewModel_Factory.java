/*
 * Builds BizGatewayTestViewModel objects from a provider of BizGatewayTestRepository. get()
 * resolves the repository and passes it to newInstance, which calls the constructor.
 */
package com.kakao.rocket.bizgateway.ui;

import com.kakao.rocket.bizgateway.domain.BizGatewayTestRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BizGatewayTestViewModel_Factory implements Factory<BizGatewayTestViewModel> {
  private final Provider<BizGatewayTestRepository> bizRepositoryProvider;

  private BizGatewayTestViewModel_Factory(
      Provider<BizGatewayTestRepository> bizRepositoryProvider) {
    this.bizRepositoryProvider = bizRepositoryProvider;
  }

  /**
   * Each call resolves the repository again and returns a new view model, so this factory keeps no
   * view model between calls.
   */
  @Override
  public BizGatewayTestViewModel get() {
    return newInstance(bizRepositoryProvider.get());
  }

  public static BizGatewayTestViewModel_Factory create(
      Provider<BizGatewayTestRepository> bizRepositoryProvider) {
    return new BizGatewayTestViewModel_Factory(bizRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository.
   */
  public static BizGatewayTestViewModel newInstance(BizGatewayTestRepository bizRepository) {
    return new BizGatewayTestViewModel(bizRepository);
  }
}

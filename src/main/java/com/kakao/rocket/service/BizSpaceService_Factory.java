/*
 * Builds BizSpaceService instances for Dagger, handing each one a BizGatewayRepository taken from
 * the supplied provider. get creates a new service on every call. newInstance builds one directly
 * from a repository the caller already holds.
 */
package com.kakao.rocket.service;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BizSpaceService_Factory implements Factory<BizSpaceService> {
  private final Provider<BizGatewayRepository> bizGatewayRepositoryProvider;

  private BizSpaceService_Factory(Provider<BizGatewayRepository> bizGatewayRepositoryProvider) {
    this.bizGatewayRepositoryProvider = bizGatewayRepositoryProvider;
  }

  @Override
  public BizSpaceService get() {
    // The provider is asked on each call, so whether the repository is shared depends on the
    // provider, not on this factory.
    return newInstance(bizGatewayRepositoryProvider.get());
  }

  public static BizSpaceService_Factory create(
      Provider<BizGatewayRepository> bizGatewayRepositoryProvider) {
    return new BizSpaceService_Factory(bizGatewayRepositoryProvider);
  }

  public static BizSpaceService newInstance(BizGatewayRepository bizGatewayRepository) {
    return new BizSpaceService(bizGatewayRepository);
  }
}

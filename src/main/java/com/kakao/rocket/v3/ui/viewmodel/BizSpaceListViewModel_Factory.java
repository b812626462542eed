/*
 * Builds BizSpaceListViewModel instances for dependency injection. create stores a provider for
 * the service and a provider for the gateway repository. Each get call pulls a value from both
 * providers and passes them to the view model constructor through newInstance. The factory keeps
 * no other state, so one factory can serve any number of get calls.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.service.BizSpaceService;
import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BizSpaceListViewModel_Factory implements Factory<BizSpaceListViewModel> {
  private final Provider<BizSpaceService> bizSpaceServiceProvider;

  private final Provider<BizGatewayRepository> bizGatewayRepositoryProvider;

  private BizSpaceListViewModel_Factory(Provider<BizSpaceService> bizSpaceServiceProvider,
      Provider<BizGatewayRepository> bizGatewayRepositoryProvider) {
    this.bizSpaceServiceProvider = bizSpaceServiceProvider;
    this.bizGatewayRepositoryProvider = bizGatewayRepositoryProvider;
  }

  /**
   * The service provider is read before the repository provider, in the same order as the
   * constructor parameters.
   */
  @Override
  public BizSpaceListViewModel get() {
    return newInstance(bizSpaceServiceProvider.get(), bizGatewayRepositoryProvider.get());
  }

  public static BizSpaceListViewModel_Factory create(
      Provider<BizSpaceService> bizSpaceServiceProvider,
      Provider<BizGatewayRepository> bizGatewayRepositoryProvider) {
    return new BizSpaceListViewModel_Factory(bizSpaceServiceProvider, bizGatewayRepositoryProvider);
  }

  /**
   * Skips the providers, so callers that already hold both dependencies can build the view model
   * directly.
   */
  public static BizSpaceListViewModel newInstance(BizSpaceService bizSpaceService,
      BizGatewayRepository bizGatewayRepository) {
    return new BizSpaceListViewModel(bizSpaceService, bizGatewayRepository);
  }
}

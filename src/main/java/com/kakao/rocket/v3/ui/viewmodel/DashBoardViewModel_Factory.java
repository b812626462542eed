/*
 * Builds DashBoardViewModel through constructor injection alone. create keeps providers for
 * BizGatewayRepository and RocketRepository, and get takes one value from each and passes them to
 * newInstance.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DashBoardViewModel_Factory implements Factory<DashBoardViewModel> {
  private final Provider<BizGatewayRepository> bizGatewayRepositoryProvider;

  private final Provider<RocketRepository> repositoryProvider;

  @Override
  public DashBoardViewModel get() {
    // Arguments are pulled in constructor order, BizGatewayRepository first. With no member
    // injection, the instance is complete once the constructor returns.
    return newInstance(bizGatewayRepositoryProvider.get(), repositoryProvider.get());
  }

  private DashBoardViewModel_Factory(Provider<BizGatewayRepository> bizGatewayRepositoryProvider,
      Provider<RocketRepository> repositoryProvider) {
    this.bizGatewayRepositoryProvider = bizGatewayRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static DashBoardViewModel_Factory create(
      Provider<BizGatewayRepository> bizGatewayRepositoryProvider,
      Provider<RocketRepository> repositoryProvider) {
    return new DashBoardViewModel_Factory(bizGatewayRepositoryProvider, repositoryProvider);
  }

  /**
   * The parameter order must match DashBoardViewModel's constructor, which receives both
   * repositories directly.
   */
  public static DashBoardViewModel newInstance(BizGatewayRepository bizGatewayRepository,
      RocketRepository repository) {
    return new DashBoardViewModel(bizGatewayRepository, repository);
  }
}

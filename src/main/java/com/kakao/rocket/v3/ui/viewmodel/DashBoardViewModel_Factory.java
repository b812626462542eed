package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;
import com.kakao.rocket.v3.domain.repository.RocketRepository;

import di.Factory2;
import di.Provider2;

/**
 * Builds a DashBoardViewModel from two repository providers. Each get() returns a new instance.
 */
public final class DashBoardViewModel_Factory implements Factory2<DashBoardViewModel> {
  private final Provider2<BizGatewayRepository> bizGatewayRepositoryProvider;

  private final Provider2<RocketRepository> repositoryProvider;

  @Override
  public DashBoardViewModel get() {
    // Providers are queried per call, so repository sharing depends on how they are bound.
    return newInstance(bizGatewayRepositoryProvider.get(), repositoryProvider.get());
  }

  private DashBoardViewModel_Factory(Provider2<BizGatewayRepository> bizGatewayRepositoryProvider,
      Provider2<RocketRepository> repositoryProvider) {
    this.bizGatewayRepositoryProvider = bizGatewayRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static DashBoardViewModel_Factory create(
      Provider2<BizGatewayRepository> bizGatewayRepositoryProvider,
      Provider2<RocketRepository> repositoryProvider) {
    // The constructor is private, so this is the only way to obtain a factory.
    return new DashBoardViewModel_Factory(bizGatewayRepositoryProvider, repositoryProvider);
  }

  public static DashBoardViewModel newInstance(BizGatewayRepository bizGatewayRepository,
      RocketRepository repository) {
    return new DashBoardViewModel(bizGatewayRepository, repository);
  }
}

/*
 * Builds BizSpaceSearchViewModel instances for injection. create stores a single service provider.
 * Each get call reads that provider and passes the value to the constructor through newInstance.
 */
package com.kakao.rocket.v3.ui.viewmodel;

import com.kakao.rocket.service.BizSpaceService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BizSpaceSearchViewModel_Factory implements Factory<BizSpaceSearchViewModel> {
  private final Provider<BizSpaceService> bizSpaceServiceProvider;

  private BizSpaceSearchViewModel_Factory(Provider<BizSpaceService> bizSpaceServiceProvider) {
    this.bizSpaceServiceProvider = bizSpaceServiceProvider;
  }

  @Override
  public BizSpaceSearchViewModel get() {
    return newInstance(bizSpaceServiceProvider.get());
  }

  public static BizSpaceSearchViewModel_Factory create(
      Provider<BizSpaceService> bizSpaceServiceProvider) {
    return new BizSpaceSearchViewModel_Factory(bizSpaceServiceProvider);
  }

  /**
   * Bypasses the provider, so a caller holding a service can construct the view model directly.
   */
  public static BizSpaceSearchViewModel newInstance(BizSpaceService bizSpaceService) {
    return new BizSpaceSearchViewModel(bizSpaceService);
  }
}

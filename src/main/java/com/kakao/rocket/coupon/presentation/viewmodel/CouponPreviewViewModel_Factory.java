/*
 * Builds CouponPreviewViewModel instances for Dagger. create stores a provider of
 * GetCouponsUseCase, and each get call asks that provider for a use case and passes it to
 * newInstance, which calls the constructor.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

import com.kakao.rocket.coupon.domain.GetCouponsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CouponPreviewViewModel_Factory implements Factory<CouponPreviewViewModel> {
  private final Provider<GetCouponsUseCase> getCouponsUseCaseProvider;

  private CouponPreviewViewModel_Factory(Provider<GetCouponsUseCase> getCouponsUseCaseProvider) {
    this.getCouponsUseCaseProvider = getCouponsUseCaseProvider;
  }

  @Override
  public CouponPreviewViewModel get() {
    return newInstance(getCouponsUseCaseProvider.get());
  }

  public static CouponPreviewViewModel_Factory create(
      Provider<GetCouponsUseCase> getCouponsUseCaseProvider) {
    return new CouponPreviewViewModel_Factory(getCouponsUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds a use case can build the view model without any
   * provider.
   */
  public static CouponPreviewViewModel newInstance(GetCouponsUseCase getCouponsUseCase) {
    return new CouponPreviewViewModel(getCouponsUseCase);
  }
}

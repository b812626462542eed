package com.kakao.rocket.coupon.presentation.viewmodel;

import com.kakao.rocket.coupon.domain.GetCouponsUseCase;

import inject.Factory2;
import inject.Provider2;

/**
 * Creates a new CouponPreviewViewModel on each get() call, asking the provider for a
 * GetCouponsUseCase every time.
 */
public final class CouponPreviewViewModel_Factory implements Factory2<CouponPreviewViewModel> {
  private final Provider2<GetCouponsUseCase> getCouponsUseCaseProvider;

  private CouponPreviewViewModel_Factory(Provider2<GetCouponsUseCase> getCouponsUseCaseProvider) {
    this.getCouponsUseCaseProvider = getCouponsUseCaseProvider;
  }

  @Override
  public CouponPreviewViewModel get() {
    return newInstance(getCouponsUseCaseProvider.get());
  }

  public static CouponPreviewViewModel_Factory create(
      Provider2<GetCouponsUseCase> getCouponsUseCaseProvider) {
    return new CouponPreviewViewModel_Factory(getCouponsUseCaseProvider);
  }

  /**
   * Builds the view model from a use case the caller already holds, with no provider involved.
   */
  public static CouponPreviewViewModel newInstance(GetCouponsUseCase getCouponsUseCase) {
    return new CouponPreviewViewModel(getCouponsUseCase);
  }
}

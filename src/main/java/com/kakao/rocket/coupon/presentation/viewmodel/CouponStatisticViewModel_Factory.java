package com.kakao.rocket.coupon.presentation.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.coupon.domain.GetCouponStatisticUseCase;

import inject.Factory2;
import inject.Provider2;

/**
 * Creates a new CouponStatisticViewModel on each get() call. Both providers are asked again every
 * time, so nothing is cached here.
 */
public final class CouponStatisticViewModel_Factory implements Factory2<CouponStatisticViewModel> {
  private final Provider2<SavedStateHandle> savedStateHandleProvider;

  private final Provider2<GetCouponStatisticUseCase> getCouponStatisticUseCaseProvider;

  private CouponStatisticViewModel_Factory(Provider2<SavedStateHandle> savedStateHandleProvider,
      Provider2<GetCouponStatisticUseCase> getCouponStatisticUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getCouponStatisticUseCaseProvider = getCouponStatisticUseCaseProvider;
  }

  @Override
  public CouponStatisticViewModel get() {
    // Arguments are evaluated left to right in the constructor's order: saved state first, then
    // the statistic use case.
    return newInstance(savedStateHandleProvider.get(), getCouponStatisticUseCaseProvider.get());
  }

  public static CouponStatisticViewModel_Factory create(
      Provider2<SavedStateHandle> savedStateHandleProvider,
      Provider2<GetCouponStatisticUseCase> getCouponStatisticUseCaseProvider) {
    return new CouponStatisticViewModel_Factory(savedStateHandleProvider, getCouponStatisticUseCaseProvider);
  }

  /**
   * Parameter order mirrors the CouponStatisticViewModel constructor. Adding a dependency means
   * changing the fields, the constructor, create() and this method together.
   */
  public static CouponStatisticViewModel newInstance(SavedStateHandle savedStateHandle,
      GetCouponStatisticUseCase getCouponStatisticUseCase) {
    return new CouponStatisticViewModel(savedStateHandle, getCouponStatisticUseCase);
  }
}

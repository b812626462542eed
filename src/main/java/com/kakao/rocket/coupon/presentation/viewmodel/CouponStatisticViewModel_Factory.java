/*
 * Builds CouponStatisticViewModel for Dagger from a SavedStateHandle and a
 * GetCouponStatisticUseCase. create stores one provider for each, and each get call pulls one
 * value from each provider and hands both to newInstance, which calls the constructor.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.coupon.domain.GetCouponStatisticUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CouponStatisticViewModel_Factory implements Factory<CouponStatisticViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetCouponStatisticUseCase> getCouponStatisticUseCaseProvider;

  private CouponStatisticViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCouponStatisticUseCase> getCouponStatisticUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getCouponStatisticUseCaseProvider = getCouponStatisticUseCaseProvider;
  }

  @Override
  public CouponStatisticViewModel get() {
    // The providers are queried on every get, in constructor order. Each view model therefore gets
    // whatever each provider yields, a new or a shared instance depending on how that provider is
    // set up.
    return newInstance(savedStateHandleProvider.get(), getCouponStatisticUseCaseProvider.get());
  }

  public static CouponStatisticViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCouponStatisticUseCase> getCouponStatisticUseCaseProvider) {
    return new CouponStatisticViewModel_Factory(savedStateHandleProvider, getCouponStatisticUseCaseProvider);
  }

  /**
   * Static, so a caller holding both dependencies can build the view model without providers.
   */
  public static CouponStatisticViewModel newInstance(SavedStateHandle savedStateHandle,
      GetCouponStatisticUseCase getCouponStatisticUseCase) {
    return new CouponStatisticViewModel(savedStateHandle, getCouponStatisticUseCase);
  }
}

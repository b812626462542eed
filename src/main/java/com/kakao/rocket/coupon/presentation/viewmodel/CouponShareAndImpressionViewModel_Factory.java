/*
 * Builds CouponShareAndImpressionViewModel for Dagger from a SavedStateHandle. create stores the
 * handle's provider, and each get call asks that provider for a handle and passes it to
 * newInstance, which calls the constructor with it.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CouponShareAndImpressionViewModel_Factory implements Factory<CouponShareAndImpressionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private CouponShareAndImpressionViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CouponShareAndImpressionViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static CouponShareAndImpressionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CouponShareAndImpressionViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Static, so a caller that already holds a SavedStateHandle can build the view model directly,
   * without going through a provider.
   */
  public static CouponShareAndImpressionViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CouponShareAndImpressionViewModel(savedStateHandle);
  }
}

/*
 * Adapts CouponTemplateImagePickerViewModel_Factory to the view model's Factory interface. A
 * caller holding that interface passes type, usageScope, groupId and singleUseCaseKey to create
 * and gets back a view model built with the injected use cases. The static create and
 * createFactoryProvider each wrap a new adapter in an InstanceFactory, which returns that same
 * adapter on every get.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

import com.kakao.rocket.model.UsageScope;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CouponTemplateImagePickerViewModel_Factory_Impl implements CouponTemplateImagePickerViewModel.Factory {
  private final CouponTemplateImagePickerViewModel_Factory delegateFactory;

  /**
   * Package-private constructor; the static methods below are the public way to obtain an adapter.
   */
  CouponTemplateImagePickerViewModel_Factory_Impl(
      CouponTemplateImagePickerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CouponTemplateImagePickerViewModel create(long type, UsageScope usageScope, String groupId,
      String singleUseCaseKey) {
    // Forwards the caller's values unchanged; the delegate adds the two use cases.
    return delegateFactory.get(type, usageScope, groupId, singleUseCaseKey);
  }

  /**
   * Both static methods wrap a new instance the same way. They differ only in returning a
   * javax.inject Provider or a dagger.internal.Provider.
   */
  public static Provider<CouponTemplateImagePickerViewModel.Factory> create(
      CouponTemplateImagePickerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CouponTemplateImagePickerViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CouponTemplateImagePickerViewModel.Factory> createFactoryProvider(
      CouponTemplateImagePickerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CouponTemplateImagePickerViewModel_Factory_Impl(delegateFactory));
  }
}

/*
 * Exposes KeyModule's constant true as a Dagger Factory of Boolean. create returns one shared
 * instance from a nested holder class, which is initialized the first time it is accessed. get and
 * the static provide both defer to KeyModule.provide, so every call returns true.
 */
package com.kakao.rocket.coupon.presentation.viewmodel;

import dagger.internal.Factory;

public final class CouponTemplateImagePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CouponTemplateImagePickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CouponTemplateImagePickerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CouponTemplateImagePickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CouponTemplateImagePickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

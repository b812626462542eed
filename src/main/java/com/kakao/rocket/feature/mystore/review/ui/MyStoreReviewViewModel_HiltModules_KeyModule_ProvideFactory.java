/*
 * Exposes KeyModule.provide as a Factory<Boolean>. create always returns the single instance from
 * a nested holder, and get boxes the true result.
 */
package com.kakao.rocket.feature.mystore.review.ui;

import dagger.internal.Factory;

public final class MyStoreReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyStoreReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStoreReviewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder first loads, on the first create call, so one instance exists
     * without locking.
     */
    static final MyStoreReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStoreReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

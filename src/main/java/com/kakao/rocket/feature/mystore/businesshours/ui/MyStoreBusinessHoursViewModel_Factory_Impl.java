package com.kakao.rocket.feature.mystore.businesshours.ui;

import gg.c_2;
import gg.f_2;

import javax.inject.Provider;

/**
 * Implements the Factory interface by forwarding create(brandId) to delegateFactory.get.
 */
public final class MyStoreBusinessHoursViewModel_Factory_Impl implements MyStoreBusinessHoursViewModel.Factory {
  private final MyStoreBusinessHoursViewModel_Factory delegateFactory;

  MyStoreBusinessHoursViewModel_Factory_Impl(MyStoreBusinessHoursViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MyStoreBusinessHoursViewModel create(long brandId) {
    return delegateFactory.get(brandId);
  }

  /**
   * Both static methods wrap a fresh Impl around the same delegate. They differ only in their
   * declared return type.
   */
  public static Provider<MyStoreBusinessHoursViewModel.Factory> create(
      MyStoreBusinessHoursViewModel_Factory delegateFactory) {
    return c_2.create(new MyStoreBusinessHoursViewModel_Factory_Impl(delegateFactory));
  }

  public static f_2<MyStoreBusinessHoursViewModel.Factory> createFactoryProvider(
      MyStoreBusinessHoursViewModel_Factory delegateFactory) {
    return c_2.create(new MyStoreBusinessHoursViewModel_Factory_Impl(delegateFactory));
  }
}

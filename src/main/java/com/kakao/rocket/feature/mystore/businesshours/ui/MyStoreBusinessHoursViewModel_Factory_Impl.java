/*
 * Adapts MyStoreBusinessHoursViewModel_Factory to the MyStoreBusinessHoursViewModel.Factory
 * interface, so callers can ask for a ViewModel with a brandId alone. create(long) forwards to the
 * delegate's get, which fills in the injected dependencies.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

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
   * Wraps one new adapter in an InstanceFactory, so every get on the returned Provider yields that
   * same adapter.
   */
  public static Provider<MyStoreBusinessHoursViewModel.Factory> create(
      MyStoreBusinessHoursViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStoreBusinessHoursViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MyStoreBusinessHoursViewModel.Factory> createFactoryProvider(
      MyStoreBusinessHoursViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStoreBusinessHoursViewModel_Factory_Impl(delegateFactory));
  }
}

/*
 * Adapts MyStorePriceInfoViewModel_Factory to the MyStorePriceInfoViewModel.Factory interface,
 * forwarding each storeId to the wrapped factory.
 */
package com.kakao.rocket.feature.mystore.price.ui;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MyStorePriceInfoViewModel_Factory_Impl implements MyStorePriceInfoViewModel.Factory {
  private final MyStorePriceInfoViewModel_Factory delegateFactory;

  MyStorePriceInfoViewModel_Factory_Impl(MyStorePriceInfoViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MyStorePriceInfoViewModel create(long storeId) {
    return delegateFactory.get(storeId);
  }

  /**
   * Each call wraps a new adapter in a provider that returns that same adapter on every get. The
   * method below does the same, typed as Dagger's own Provider.
   */
  public static Provider<MyStorePriceInfoViewModel.Factory> create(
      MyStorePriceInfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStorePriceInfoViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MyStorePriceInfoViewModel.Factory> createFactoryProvider(
      MyStorePriceInfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStorePriceInfoViewModel_Factory_Impl(delegateFactory));
  }
}

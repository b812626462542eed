/*
 * Adapts MyStoreSpecificHolidayViewModel_Factory to the MyStoreSpecificHolidayViewModel.Factory
 * interface, so callers pass the index, OpenHour and PeriodHoliday at creation time. The delegate
 * is fixed at construction. Each create(int, ...) call forwards its arguments unchanged to the
 * delegate's get() and so builds a new view model. The two static methods each wrap one new
 * adapter in an InstanceFactory and differ only in the provider type they return.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import com.kakao.rocket.feature.mystore.core.model.OpenHour;
import com.kakao.rocket.feature.mystore.core.model.PeriodHoliday;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MyStoreSpecificHolidayViewModel_Factory_Impl implements MyStoreSpecificHolidayViewModel.Factory {
  private final MyStoreSpecificHolidayViewModel_Factory delegateFactory;

  MyStoreSpecificHolidayViewModel_Factory_Impl(
      MyStoreSpecificHolidayViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MyStoreSpecificHolidayViewModel create(int index, OpenHour openhour,
      PeriodHoliday periodHoliday) {
    return delegateFactory.get(index, openhour, periodHoliday);
  }

  /**
   * Each call makes a new adapter, and the returned provider hands back that same adapter on every
   * get().
   */
  public static Provider<MyStoreSpecificHolidayViewModel.Factory> create(
      MyStoreSpecificHolidayViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStoreSpecificHolidayViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MyStoreSpecificHolidayViewModel.Factory> createFactoryProvider(
      MyStoreSpecificHolidayViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStoreSpecificHolidayViewModel_Factory_Impl(delegateFactory));
  }
}

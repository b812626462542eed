/*
 * Adapts MyStorePublicHolidayOffDayViewModel_Factory to the
 * MyStorePublicHolidayOffDayViewModel.Factory interface, so callers request a ViewModel with only
 * the OpenHour. The repository is filled in inside the delegate's get, so this adapter holds no
 * dependency of its own. InstanceFactory wraps one adapter per static call and returns that same
 * adapter on every get.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import com.kakao.rocket.feature.mystore.core.model.OpenHour;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MyStorePublicHolidayOffDayViewModel_Factory_Impl implements MyStorePublicHolidayOffDayViewModel.Factory {
  private final MyStorePublicHolidayOffDayViewModel_Factory delegateFactory;

  MyStorePublicHolidayOffDayViewModel_Factory_Impl(
      MyStorePublicHolidayOffDayViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MyStorePublicHolidayOffDayViewModel create(OpenHour publicHoliday) {
    // The delegate resolves the repository Provider at this point, when the ViewModel is created
    // rather than when the adapter was built.
    return delegateFactory.get(publicHoliday);
  }

  /**
   * Both static methods wrap a fresh Impl around the same delegate. The only difference is the
   * declared return type, Provider versus dagger.internal.Provider.
   */
  public static Provider<MyStorePublicHolidayOffDayViewModel.Factory> create(
      MyStorePublicHolidayOffDayViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStorePublicHolidayOffDayViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MyStorePublicHolidayOffDayViewModel.Factory> createFactoryProvider(
      MyStorePublicHolidayOffDayViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStorePublicHolidayOffDayViewModel_Factory_Impl(delegateFactory));
  }
}

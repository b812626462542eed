/*
 * Implements MyStorePublicHolidayViewModel.Factory by forwarding create to the stateless
 * MyStorePublicHolidayViewModel_Factory. Callers supply all four values: the edit mode, the open
 * hour, the operating hours and the break times. Those values reach the constructor positionally,
 * so a change to the parameter list must be mirrored in this adapter, the delegate's get and
 * newInstance together.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditMode;
import com.kakao.rocket.feature.mystore.core.model.Breaktime;
import com.kakao.rocket.feature.mystore.core.model.OpenHour;
import com.kakao.rocket.feature.mystore.core.model.OperatingHours;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

public final class MyStorePublicHolidayViewModel_Factory_Impl implements MyStorePublicHolidayViewModel.Factory {
  private final MyStorePublicHolidayViewModel_Factory delegateFactory;

  MyStorePublicHolidayViewModel_Factory_Impl(
      MyStorePublicHolidayViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MyStorePublicHolidayViewModel create(MyStoreOpenHourEditMode openHourEditMode,
      OpenHour openHour, OperatingHours operatingHours, List<Breaktime> breaktimes) {
    // Argument order is the edit mode, the open hour, the operating hours, then the break times,
    // matching the delegate's get.
    return delegateFactory.get(openHourEditMode, openHour, operatingHours, breaktimes);
  }

  public static Provider<MyStorePublicHolidayViewModel.Factory> create(
      MyStorePublicHolidayViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStorePublicHolidayViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Produces the same adapter as create, typed as Dagger's internal Provider. Each call wraps a
   * separate adapter instance.
   */
  public static dagger.internal.Provider<MyStorePublicHolidayViewModel.Factory> createFactoryProvider(
      MyStorePublicHolidayViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStorePublicHolidayViewModel_Factory_Impl(delegateFactory));
  }
}

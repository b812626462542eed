/*
 * Implements MyStoreDailyViewModel.Factory by forwarding every create call to the stateless
 * MyStoreDailyViewModel_Factory. The seven values a screen passes in reach the ViewModel
 * constructor positionally: the id, the open hour, its period, other days' hours, store codes,
 * break times and open-hour ids. Any change to the parameter list must therefore be made in step
 * across this adapter, the delegate's get and newInstance.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import com.kakao.rocket.feature.mystore.core.model.Breaktime;
import com.kakao.rocket.feature.mystore.core.model.OpenHour;
import com.kakao.rocket.feature.mystore.core.model.OpenHourPeriod;
import com.kakao.rocket.feature.mystore.core.model.OperatingHours;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

public final class MyStoreDailyViewModel_Factory_Impl implements MyStoreDailyViewModel.Factory {
  private final MyStoreDailyViewModel_Factory delegateFactory;

  MyStoreDailyViewModel_Factory_Impl(MyStoreDailyViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MyStoreDailyViewModel create(int openHourId, OpenHour openHour,
      OpenHourPeriod openHourPeriod, OperatingHours otherDaysOperatingHours,
      List<String> existingStoreCodes, List<Breaktime> otherBreakTimes,
      List<String> operatingOpenHoursIds) {
    // Order matters here: openHourId goes first and operatingOpenHoursIds goes last, exactly
    // matching the delegate's get.
    return delegateFactory.get(openHourId, openHour, openHourPeriod, otherDaysOperatingHours, existingStoreCodes, otherBreakTimes, operatingOpenHoursIds);
  }

  public static Provider<MyStoreDailyViewModel.Factory> create(
      MyStoreDailyViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStoreDailyViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Builds the same kind of adapter as create, exposed through Dagger's internal Provider type.
   * Each call creates a separate adapter instance.
   */
  public static dagger.internal.Provider<MyStoreDailyViewModel.Factory> createFactoryProvider(
      MyStoreDailyViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyStoreDailyViewModel_Factory_Impl(delegateFactory));
  }
}

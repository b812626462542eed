/*
 * Creates MyStoreDailyViewModel instances whose seven constructor arguments all come from the
 * caller, because nothing here is injected. The factory keeps no state, so a single shared
 * instance from InstanceHolder serves every caller. get simply forwards to newInstance, which
 * calls the constructor with the arguments in the same order.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import com.kakao.rocket.feature.mystore.core.model.Breaktime;
import com.kakao.rocket.feature.mystore.core.model.OpenHour;
import com.kakao.rocket.feature.mystore.core.model.OpenHourPeriod;
import com.kakao.rocket.feature.mystore.core.model.OperatingHours;

import java.util.List;

public final class MyStoreDailyViewModel_Factory {
  public static MyStoreDailyViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MyStoreDailyViewModel newInstance(int openHourId, OpenHour openHour,
      OpenHourPeriod openHourPeriod, OperatingHours otherDaysOperatingHours,
      List<String> existingStoreCodes, List<Breaktime> otherBreakTimes,
      List<String> operatingOpenHoursIds) {
    return new MyStoreDailyViewModel(openHourId, openHour, openHourPeriod, otherDaysOperatingHours, existingStoreCodes, otherBreakTimes, operatingOpenHoursIds);
  }

  /**
   * Arguments pass through unchanged, with no null or emptiness checks at this layer. Lists reach
   * the ViewModel as the caller handed them.
   */
  public MyStoreDailyViewModel get(int openHourId, OpenHour openHour,
      OpenHourPeriod openHourPeriod, OperatingHours otherDaysOperatingHours,
      List<String> existingStoreCodes, List<Breaktime> otherBreakTimes,
      List<String> operatingOpenHoursIds) {
    return newInstance(openHourId, openHour, openHourPeriod, otherDaysOperatingHours, existingStoreCodes, otherBreakTimes, operatingOpenHoursIds);
  }

  /**
   * The holder class defers building the singleton until create is first called.
   */
  private static final class InstanceHolder {
    static final MyStoreDailyViewModel_Factory INSTANCE = new MyStoreDailyViewModel_Factory();
  }
}

/*
 * Builds MyStoreSpecificHolidayViewModel instances from an index, an OpenHour and a PeriodHoliday.
 * create() returns one shared factory, whose get() forwards to the static newInstance().
 * newInstance() calls the constructor, so either route yields a new view model on each call.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import com.kakao.rocket.feature.mystore.core.model.OpenHour;
import com.kakao.rocket.feature.mystore.core.model.PeriodHoliday;

public final class MyStoreSpecificHolidayViewModel_Factory {
  public static MyStoreSpecificHolidayViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MyStoreSpecificHolidayViewModel newInstance(int index, OpenHour openhour,
      PeriodHoliday periodHoliday) {
    return new MyStoreSpecificHolidayViewModel(index, openhour, periodHoliday);
  }

  public MyStoreSpecificHolidayViewModel get(int index, OpenHour openhour,
      PeriodHoliday periodHoliday) {
    return newInstance(index, openhour, periodHoliday);
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE once, on the first create() call, with no explicit
   * locking.
   */
  private static final class InstanceHolder {
    static final MyStoreSpecificHolidayViewModel_Factory INSTANCE = new MyStoreSpecificHolidayViewModel_Factory();
  }
}

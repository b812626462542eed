/*
 * Creates MyStorePublicHolidayViewModel from four caller-supplied values: an edit mode, an
 * OpenHour, operating hours and a list of break times. Nothing is injected, so the factory is
 * stateless and a single InstanceHolder instance is shared. get forwards straight to newInstance,
 * which calls the constructor in the same argument order.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditMode;
import com.kakao.rocket.feature.mystore.core.model.Breaktime;
import com.kakao.rocket.feature.mystore.core.model.OpenHour;
import com.kakao.rocket.feature.mystore.core.model.OperatingHours;

import java.util.List;

public final class MyStorePublicHolidayViewModel_Factory {
  public static MyStorePublicHolidayViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MyStorePublicHolidayViewModel newInstance(MyStoreOpenHourEditMode openHourEditMode,
      OpenHour openHour, OperatingHours operatingHours, List<Breaktime> breaktimes) {
    return new MyStorePublicHolidayViewModel(openHourEditMode, openHour, operatingHours, breaktimes);
  }

  public MyStorePublicHolidayViewModel get(MyStoreOpenHourEditMode openHourEditMode,
      OpenHour openHour, OperatingHours operatingHours, List<Breaktime> breaktimes) {
    // No validation happens here. A null edit mode or an empty break-time list reaches the
    // ViewModel unchanged.
    return newInstance(openHourEditMode, openHour, operatingHours, breaktimes);
  }

  /**
   * The holder initializes the shared instance lazily, on the first call to create.
   */
  private static final class InstanceHolder {
    static final MyStorePublicHolidayViewModel_Factory INSTANCE = new MyStorePublicHolidayViewModel_Factory();
  }
}

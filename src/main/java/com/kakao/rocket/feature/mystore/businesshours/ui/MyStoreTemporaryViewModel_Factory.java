/*
 * Builds MyStoreTemporaryViewModel instances from six inputs: an index, the temporary OpenHour,
 * the target OpenHourPeriod, the daily OperatingHours, a list of day strings and a list of
 * existing Breaktime entries. create() returns one shared factory. Its get() forwards the
 * arguments in the same order to the static newInstance(), which calls the constructor directly.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

import com.kakao.rocket.feature.mystore.core.model.Breaktime;
import com.kakao.rocket.feature.mystore.core.model.OpenHour;
import com.kakao.rocket.feature.mystore.core.model.OpenHourPeriod;
import com.kakao.rocket.feature.mystore.core.model.OperatingHours;

import java.util.List;

public final class MyStoreTemporaryViewModel_Factory {
  public static MyStoreTemporaryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The argument order must match the constructor's. Each call returns a new view model.
   */
  public static MyStoreTemporaryViewModel newInstance(int index, OpenHour temporaryOpenHour,
      OpenHourPeriod targetPeriod, OperatingHours dailyOperatingHours, List<String> daysList,
      List<Breaktime> existPeriodList) {
    return new MyStoreTemporaryViewModel(index, temporaryOpenHour, targetPeriod, dailyOperatingHours, daysList, existPeriodList);
  }

  public MyStoreTemporaryViewModel get(int index, OpenHour temporaryOpenHour,
      OpenHourPeriod targetPeriod, OperatingHours dailyOperatingHours, List<String> daysList,
      List<Breaktime> existPeriodList) {
    return newInstance(index, temporaryOpenHour, targetPeriod, dailyOperatingHours, daysList, existPeriodList);
  }

  /**
   * Created once, on the first create() call, through class initialization.
   */
  private static final class InstanceHolder {
    static final MyStoreTemporaryViewModel_Factory INSTANCE = new MyStoreTemporaryViewModel_Factory();
  }
}

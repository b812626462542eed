/*
 * Declares the member-injection call a Dagger component uses for
 * MyStorePublicHolidayOffDayActivity.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

public interface MyStorePublicHolidayOffDayActivity_GeneratedInjector {
  void injectMyStorePublicHolidayOffDayActivity(
      MyStorePublicHolidayOffDayActivity myStorePublicHolidayOffDayActivity);
}

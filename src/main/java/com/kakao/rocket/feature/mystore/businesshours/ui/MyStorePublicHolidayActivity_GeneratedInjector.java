/*
 * Declares how a Dagger component injects members into MyStorePublicHolidayActivity.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

public interface MyStorePublicHolidayActivity_GeneratedInjector {
  void injectMyStorePublicHolidayActivity(MyStorePublicHolidayActivity myStorePublicHolidayActivity);
}

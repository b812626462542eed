/*
 * Declares the entry point through which a Dagger component injects members into
 * MyStoreSpecificHolidayActivity.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

public interface MyStoreSpecificHolidayActivity_GeneratedInjector {
  void injectMyStoreSpecificHolidayActivity(
      MyStoreSpecificHolidayActivity myStoreSpecificHolidayActivity);
}

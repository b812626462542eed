package com.kakao.rocket.feature.mystore.businesshours.ui;

/**
 * Entry point that injects the fields of a MyStoreBusinessHoursActivity.
 */
public interface MyStoreBusinessHoursActivity_GeneratedInjector {
  void injectMyStoreBusinessHoursActivity(MyStoreBusinessHoursActivity myStoreBusinessHoursActivity);
}

/*
 * Declares the call through which a Dagger component injects members into a MyStoreDailyActivity.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

public interface MyStoreDailyActivity_GeneratedInjector {
  void injectMyStoreDailyActivity(
      MyStoreDailyActivity myStoreDailyActivity);
}

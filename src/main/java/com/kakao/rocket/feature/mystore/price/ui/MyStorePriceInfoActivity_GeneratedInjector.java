/*
 * Lets the activity's component inject a MyStorePriceInfoActivity instance.
 */
package com.kakao.rocket.feature.mystore.price.ui;

public interface MyStorePriceInfoActivity_GeneratedInjector {
  void injectMyStorePriceInfoActivity(MyStorePriceInfoActivity myStorePriceInfoActivity);
}

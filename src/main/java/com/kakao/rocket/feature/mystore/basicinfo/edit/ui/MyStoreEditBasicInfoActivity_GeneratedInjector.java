/*
 * Method that the activity component implements to inject MyStoreEditBasicInfoActivity's fields.
 */
package com.kakao.rocket.feature.mystore.basicinfo.edit.ui;

public interface MyStoreEditBasicInfoActivity_GeneratedInjector {
  void injectMyStoreEditBasicInfoActivity(MyStoreEditBasicInfoActivity myStoreEditBasicInfoActivity);
}

package com.kakao.rocket.feature.mystore.basicinfo.location.ui;

/**
 * Entry point that injects the fields of a MyStoreEditLocationActivity.
 */
public interface MyStoreEditLocationActivity_GeneratedInjector {
  void injectMyStoreEditLocationActivity(MyStoreEditLocationActivity myStoreEditLocationActivity);
}

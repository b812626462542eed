/*
 * Declares the entry point a component implements to inject MyStoreTemporaryActivity's
 * dependencies.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

public interface MyStoreTemporaryActivity_GeneratedInjector {
  void injectMyStoreTemporaryActivity(MyStoreTemporaryActivity myStoreTemporaryActivity);
}

/*
 * Declares the entry point a component implements to inject MyStoreSimpleTextBottomSheet's
 * dependencies.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.dialog;

public interface MyStoreSimpleTextBottomSheet_GeneratedInjector {
  void injectMyStoreSimpleTextBottomSheet(MyStoreSimpleTextBottomSheet myStoreSimpleTextBottomSheet);
}

/*
 * Declares one method that takes a MyStoreInputBottomSheet to inject into.
 */
package com.kakao.rocket.ui.fragment;

public interface MyStoreInputBottomSheet_GeneratedInjector {
  void injectMyStoreInputBottomSheet(MyStoreInputBottomSheet myStoreInputBottomSheet);
}

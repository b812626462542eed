package com.kakao.rocket.feature.webview;

/**
 * Entry point that injects the fields of a MyStoreWebViewActivity.
 */
public interface MyStoreWebViewActivity_GeneratedInjector {
  void injectMyStoreWebViewActivity(MyStoreWebViewActivity myStoreWebViewActivity);
}

package com.kakao.rocket.feature.webview;

/**
 * Entry point that injects the fields of a StoreAdWebViewActivity.
 */
public interface StoreAdWebViewActivity_GeneratedInjector {
  void injectStoreAdWebViewActivity(StoreAdWebViewActivity storeAdWebViewActivity);
}

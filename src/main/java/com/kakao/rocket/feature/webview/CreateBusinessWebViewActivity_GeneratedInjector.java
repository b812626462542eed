package com.kakao.rocket.feature.webview;

/**
 * Entry point that injects the fields of a CreateBusinessWebViewActivity.
 */
public interface CreateBusinessWebViewActivity_GeneratedInjector {
  void injectCreateBusinessWebViewActivity(CreateBusinessWebViewActivity createBusinessWebViewActivity);
}

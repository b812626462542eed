package com.kakao.rocket.feature.webview;

/**
 * Entry point that injects the fields of a BusinessManagerModalWebViewActivity.
 */
public interface BusinessManagerModalWebViewActivity_GeneratedInjector {
  void injectBusinessManagerModalWebViewActivity(BusinessManagerModalWebViewActivity businessManagerModalWebViewActivity);
}

package com.kakao.rocket.feature.webview;

/**
 * Entry point that injects the fields of a CommonWebViewActivity.
 */
public interface CommonWebViewActivity_GeneratedInjector {
  void injectCommonWebViewActivity(CommonWebViewActivity commonWebViewActivity);
}

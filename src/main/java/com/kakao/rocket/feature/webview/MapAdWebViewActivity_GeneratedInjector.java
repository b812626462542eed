package com.kakao.rocket.feature.webview;

/**
 * Entry point that injects the fields of a MapAdWebViewActivity.
 */
public interface MapAdWebViewActivity_GeneratedInjector {
  void injectMapAdWebViewActivity(MapAdWebViewActivity mapAdWebViewActivity);
}

/*
 * Declares the single call through which the activity's component injects a CustomWebViewActivity.
 */
package com.kakao.rocket.feature.webview;

public interface CustomWebViewActivity_GeneratedInjector {
  void injectCustomWebViewActivity(CustomWebViewActivity customWebViewActivity);
}

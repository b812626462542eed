package com.kakao.rocket.feature.webview;

/**
 * Entry point that injects the fields of a KakaoPayWebViewActivity.
 */
public interface KakaoPayWebViewActivity_GeneratedInjector {
  void injectKakaoPayWebViewActivity(KakaoPayWebViewActivity kakaoPayWebViewActivity);
}

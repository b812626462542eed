package com.kakao.rocket.feature.webview;

/**
 * Entry point that injects the fields of a ChannelAdWebViewActivity.
 */
public interface ChannelAdWebViewActivity_GeneratedInjector {
  void injectChannelAdWebViewActivity(ChannelAdWebViewActivity channelAdWebViewActivity);
}

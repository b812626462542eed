package com.kakao.rocket.channelmanagement.detail.ui;

/**
 * Hook the component implements to inject a ChannelBasicInfoActivity.
 */
public interface ChannelBasicInfoActivity_GeneratedInjector {
  void injectChannelBasicInfoActivity(
      ChannelBasicInfoActivity channelBasicInfoActivity);
}

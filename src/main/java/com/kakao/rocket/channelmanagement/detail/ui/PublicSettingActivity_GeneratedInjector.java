package com.kakao.rocket.channelmanagement.detail.ui;

/**
 * Entry point that injects the fields of a PublicSettingActivity.
 */
public interface PublicSettingActivity_GeneratedInjector {
  void injectPublicSettingActivity(PublicSettingActivity publicSettingActivity);
}

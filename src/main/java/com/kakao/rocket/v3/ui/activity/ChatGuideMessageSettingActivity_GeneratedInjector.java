package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a ChatGuideMessageSettingActivity.
 */
public interface ChatGuideMessageSettingActivity_GeneratedInjector {
  void injectChatGuideMessageSettingActivity(ChatGuideMessageSettingActivity chatGuideMessageSettingActivity);
}

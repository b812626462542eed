package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a ChatUnavailableGuideMessageSettingActivity.
 */
public interface ChatUnavailableGuideMessageSettingActivity_GeneratedInjector {
  void injectChatUnavailableGuideMessageSettingActivity(ChatUnavailableGuideMessageSettingActivity chatUnavailableGuideMessageSettingActivity);
}

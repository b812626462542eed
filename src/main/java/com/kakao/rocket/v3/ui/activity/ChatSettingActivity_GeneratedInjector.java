package com.kakao.rocket.v3.ui.activity;

/**
 * Injection component interface for Activity ChatSettingActivity.
 */
public interface ChatSettingActivity_GeneratedInjector {
  /**
   * Called once per activity from inject().
   */
  void injectChatSettingActivity(ChatSettingActivity chatSettingActivity);
}

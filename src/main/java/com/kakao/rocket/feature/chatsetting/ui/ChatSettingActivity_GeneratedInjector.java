/*
 * Entry point that Hilt_ChatSettingActivity casts its component to when it injects the activity.
 */
package com.kakao.rocket.feature.chatsetting.ui;

public interface ChatSettingActivity_GeneratedInjector {
  void injectChatSettingActivity(ChatSettingActivity chatSettingActivity);
}

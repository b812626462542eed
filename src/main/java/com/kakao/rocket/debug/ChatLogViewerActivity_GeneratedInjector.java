package com.kakao.rocket.debug;

/**
 * Entry point that injects the fields of a ChatLogViewerActivity.
 */
public interface ChatLogViewerActivity_GeneratedInjector {
  void injectChatLogViewerActivity(ChatLogViewerActivity chatLogViewerActivity);
}

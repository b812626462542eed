package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a MessageSenderActivity.
 */
public interface MessageSenderActivity_GeneratedInjector {
  void injectMessageSenderActivity(MessageSenderActivity messageSenderActivity);
}

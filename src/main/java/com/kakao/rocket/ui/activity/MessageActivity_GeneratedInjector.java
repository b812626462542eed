package com.kakao.rocket.ui.activity;

/**
 * Entry point that injects the fields of a MessageActivity.
 */
public interface MessageActivity_GeneratedInjector {
  void injectMessageActivity(MessageActivity messageActivity);
}

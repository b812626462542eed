package com.kakao.rocket.aimessage;

/**
 * Entry point that injects the fields of a AiMessageActivity.
 */
public interface AiMessageActivity_GeneratedInjector {
  void injectAiMessageActivity(AiMessageActivity aiMessageActivity);
}

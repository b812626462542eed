package com.kakao.rocket.ui.message;

/**
 * Entry point that injects the fields of a MessageTemplateActivity.
 */
public interface MessageTemplateActivity_GeneratedInjector {
  void injectMessageTemplateActivity(MessageTemplateActivity messageTemplateActivity);
}

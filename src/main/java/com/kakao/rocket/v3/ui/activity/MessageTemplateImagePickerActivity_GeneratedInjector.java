package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a MessageTemplateImagePickerActivity.
 */
public interface MessageTemplateImagePickerActivity_GeneratedInjector {
  void injectMessageTemplateImagePickerActivity(MessageTemplateImagePickerActivity messageTemplateImagePickerActivity);
}

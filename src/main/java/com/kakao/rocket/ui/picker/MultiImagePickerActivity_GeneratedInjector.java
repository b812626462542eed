package com.kakao.rocket.ui.picker;

/**
 * Entry point that injects the fields of a MultiImagePickerActivity.
 */
public interface MultiImagePickerActivity_GeneratedInjector {
  void injectMultiImagePickerActivity(MultiImagePickerActivity multiImagePickerActivity);
}

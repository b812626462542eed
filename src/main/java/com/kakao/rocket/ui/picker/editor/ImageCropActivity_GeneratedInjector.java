package com.kakao.rocket.ui.picker.editor;

/**
 * Entry point that injects the fields of a ImageCropActivity.
 */
public interface ImageCropActivity_GeneratedInjector {
  void injectImageCropActivity(ImageCropActivity imageCropActivity);
}

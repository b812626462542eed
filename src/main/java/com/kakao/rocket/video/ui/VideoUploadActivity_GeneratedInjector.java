package com.kakao.rocket.video.ui;

/**
 * Injects the members of {@link VideoUploadActivity}.
 */
public interface VideoUploadActivity_GeneratedInjector {
  /**
   * Called from Hilt_VideoUploadActivity.inject(), at most once per activity.
   */
  void injectVideoUploadActivity(VideoUploadActivity videoUploadActivity);
}

package com.kakao.rocket.video.ui;

/**
 * Injects the members of {@link UploadedVideoActivity}.
 */
public interface UploadedVideoActivity_GeneratedInjector {
  /**
   * Called from Hilt_UploadedVideoActivity.inject(), at most once per activity.
   */
  void injectUploadedVideoActivity(UploadedVideoActivity uploadedVideoActivity);
}

/*
 * Supplies UploadedVideoViewModel instances, each built around a VideoRepository drawn from a
 * Provider. create wraps the provider, and get() resolves it and calls newInstance.
 */
package com.kakao.rocket.video.ui;

import com.kakao.rocket.video.data.VideoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UploadedVideoViewModel_Factory implements Factory<UploadedVideoViewModel> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  private UploadedVideoViewModel_Factory(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public UploadedVideoViewModel get() {
    // A new view model and a fresh provider lookup happen on every call.
    return newInstance(videoRepositoryProvider.get());
  }

  public static UploadedVideoViewModel_Factory create(
      Provider<VideoRepository> videoRepositoryProvider) {
    return new UploadedVideoViewModel_Factory(videoRepositoryProvider);
  }

  /**
   * Bypasses the provider when the caller already has a repository.
   */
  public static UploadedVideoViewModel newInstance(VideoRepository videoRepository) {
    return new UploadedVideoViewModel(videoRepository);
  }
}

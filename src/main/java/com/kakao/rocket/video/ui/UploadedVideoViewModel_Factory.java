package com.kakao.rocket.video.ui;

import com.kakao.rocket.video.data.VideoRepository;

import inject.Factory2;
import inject.Provider2;

/**
 * Each get() builds a new UploadedVideoViewModel with a VideoRepository fetched from the provider
 * at that moment.
 */
public final class UploadedVideoViewModel_Factory implements Factory2<UploadedVideoViewModel> {
  private final Provider2<VideoRepository> videoRepositoryProvider;

  private UploadedVideoViewModel_Factory(Provider2<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public UploadedVideoViewModel get() {
    return newInstance(videoRepositoryProvider.get());
  }

  public static UploadedVideoViewModel_Factory create(
      Provider2<VideoRepository> videoRepositoryProvider) {
    return new UploadedVideoViewModel_Factory(videoRepositoryProvider);
  }

  /**
   * Direct construction when the repository is already at hand.
   */
  public static UploadedVideoViewModel newInstance(VideoRepository videoRepository) {
    return new UploadedVideoViewModel(videoRepository);
  }
}

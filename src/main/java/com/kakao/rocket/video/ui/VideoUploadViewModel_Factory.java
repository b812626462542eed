package com.kakao.rocket.video.ui;

import com.kakao.rocket.video.data.GalleryVideoRepository;
import com.kakao.rocket.video.data.VideoRepository;

import inject.Factory2;
import inject.Provider2;

/**
 * Each get() resolves both repositories from their providers and builds a new
 * VideoUploadViewModel. No instance is reused between calls.
 */
public final class VideoUploadViewModel_Factory implements Factory2<VideoUploadViewModel> {
  private final Provider2<GalleryVideoRepository> galleryVideoRepositoryProvider;

  private final Provider2<VideoRepository> videoRepositoryProvider;

  private VideoUploadViewModel_Factory(
      Provider2<GalleryVideoRepository> galleryVideoRepositoryProvider,
      Provider2<VideoRepository> videoRepositoryProvider) {
    this.galleryVideoRepositoryProvider = galleryVideoRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public VideoUploadViewModel get() {
    // Resolved in constructor order: gallery repository first, then video repository.
    return newInstance(galleryVideoRepositoryProvider.get(), videoRepositoryProvider.get());
  }

  public static VideoUploadViewModel_Factory create(
      Provider2<GalleryVideoRepository> galleryVideoRepositoryProvider,
      Provider2<VideoRepository> videoRepositoryProvider) {
    return new VideoUploadViewModel_Factory(galleryVideoRepositoryProvider, videoRepositoryProvider);
  }

  /**
   * Direct construction when both repositories are already at hand, bypassing the providers.
   */
  public static VideoUploadViewModel newInstance(GalleryVideoRepository galleryVideoRepository,
      VideoRepository videoRepository) {
    return new VideoUploadViewModel(galleryVideoRepository, videoRepository);
  }
}

/*
 * Supplies VideoUploadViewModel instances that need both a GalleryVideoRepository and a
 * VideoRepository. Each dependency comes from its own Provider, which create stores. get()
 * resolves both providers and passes the results to newInstance, which calls the constructor.
 */
package com.kakao.rocket.video.ui;

import com.kakao.rocket.video.data.GalleryVideoRepository;
import com.kakao.rocket.video.data.VideoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoUploadViewModel_Factory implements Factory<VideoUploadViewModel> {
  private final Provider<GalleryVideoRepository> galleryVideoRepositoryProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private VideoUploadViewModel_Factory(
      Provider<GalleryVideoRepository> galleryVideoRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    this.galleryVideoRepositoryProvider = galleryVideoRepositoryProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public VideoUploadViewModel get() {
    // The arguments go gallery first, then video, matching newInstance's parameter order; swapping
    // the providers in create would fail to compile, since their types differ.
    return newInstance(galleryVideoRepositoryProvider.get(), videoRepositoryProvider.get());
  }

  /**
   * The providers are stored without being called, so nothing is resolved until get() runs.
   */
  public static VideoUploadViewModel_Factory create(
      Provider<GalleryVideoRepository> galleryVideoRepositoryProvider,
      Provider<VideoRepository> videoRepositoryProvider) {
    return new VideoUploadViewModel_Factory(galleryVideoRepositoryProvider, videoRepositoryProvider);
  }

  public static VideoUploadViewModel newInstance(GalleryVideoRepository galleryVideoRepository,
      VideoRepository videoRepository) {
    // Callers that already hold both repositories can use this directly and skip the providers.
    return new VideoUploadViewModel(galleryVideoRepository, videoRepository);
  }
}

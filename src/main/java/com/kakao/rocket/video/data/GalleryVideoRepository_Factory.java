package com.kakao.rocket.video.data;

import android.content.ContentResolver;

import inject.Factory2;
import inject.Provider2;

/**
 * Builds a new GalleryVideoRepository on each get(). The ContentResolver is fetched from its
 * provider every time rather than held.
 */
public final class GalleryVideoRepository_Factory implements Factory2<GalleryVideoRepository> {
  private final Provider2<ContentResolver> contentResolverProvider;

  private GalleryVideoRepository_Factory(Provider2<ContentResolver> contentResolverProvider) {
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public GalleryVideoRepository get() {
    return newInstance(contentResolverProvider.get());
  }

  public static GalleryVideoRepository_Factory create(
      Provider2<ContentResolver> contentResolverProvider) {
    return new GalleryVideoRepository_Factory(contentResolverProvider);
  }

  /**
   * Direct construction for callers that already hold a resolver.
   */
  public static GalleryVideoRepository newInstance(ContentResolver contentResolver) {
    return new GalleryVideoRepository(contentResolver);
  }
}

/*
 * Builds GalleryVideoRepository instances from a ContentResolver that is supplied through a
 * Provider. create wraps the provider once. Each get() then asks the provider for a resolver and
 * hands it to newInstance, which callers can also use directly when they already hold a resolver.
 */
package com.kakao.rocket.video.data;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GalleryVideoRepository_Factory implements Factory<GalleryVideoRepository> {
  private final Provider<ContentResolver> contentResolverProvider;

  private GalleryVideoRepository_Factory(Provider<ContentResolver> contentResolverProvider) {
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public GalleryVideoRepository get() {
    // Each call constructs a new repository, so any sharing must come from scoping applied
    // elsewhere.
    return newInstance(contentResolverProvider.get());
  }

  public static GalleryVideoRepository_Factory create(
      Provider<ContentResolver> contentResolverProvider) {
    return new GalleryVideoRepository_Factory(contentResolverProvider);
  }

  public static GalleryVideoRepository newInstance(ContentResolver contentResolver) {
    return new GalleryVideoRepository(contentResolver);
  }
}

/*
 * Produces a KageUploader by passing a KageApi.KageVideoService to
 * KageApiModule.provideKageUploader. create records the module and the service provider, and get()
 * resolves the service and delegates to the static method. Callers that already hold a service can
 * invoke that static method directly.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.KageApi;
import com.kakao.rocket.service.KageUploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KageApiModule_ProvideKageUploaderFactory implements Factory<KageUploader> {
  private final KageApiModule module;

  private final Provider<KageApi.KageVideoService> kageVideoServiceProvider;

  private KageApiModule_ProvideKageUploaderFactory(KageApiModule module,
      Provider<KageApi.KageVideoService> kageVideoServiceProvider) {
    this.module = module;
    this.kageVideoServiceProvider = kageVideoServiceProvider;
  }

  @Override
  public KageUploader get() {
    return provideKageUploader(module, kageVideoServiceProvider.get());
  }

  public static KageApiModule_ProvideKageUploaderFactory create(KageApiModule module,
      Provider<KageApi.KageVideoService> kageVideoServiceProvider) {
    return new KageApiModule_ProvideKageUploaderFactory(module, kageVideoServiceProvider);
  }

  public static KageUploader provideKageUploader(KageApiModule module,
      KageApi.KageVideoService kageVideoService) {
    // A null uploader from the module fails fast with NullPointerException. Each call builds
    // through the module again, with no caching in this class.
    return Preconditions.checkNotNullFromProvides(module.provideKageUploader(kageVideoService));
  }
}

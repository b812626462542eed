/*
 * Produces a KageUploaderWrapper via KageApiModule.provideKageUploaderWrapper, from the same
 * KageApi.KageVideoService input that the uploader factory takes. get() resolves the service from
 * its provider on each call and forwards it, with the stored module, to the static method.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.KageApi;
import com.kakao.rocket.service.KageUploaderWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class KageApiModule_ProvideKageUploaderWrapperFactory implements Factory<KageUploaderWrapper> {
  private final KageApiModule module;

  private final Provider<KageApi.KageVideoService> kageVideoServiceProvider;

  private KageApiModule_ProvideKageUploaderWrapperFactory(KageApiModule module,
      Provider<KageApi.KageVideoService> kageVideoServiceProvider) {
    this.module = module;
    this.kageVideoServiceProvider = kageVideoServiceProvider;
  }

  @Override
  public KageUploaderWrapper get() {
    return provideKageUploaderWrapper(module, kageVideoServiceProvider.get());
  }

  public static KageApiModule_ProvideKageUploaderWrapperFactory create(KageApiModule module,
      Provider<KageApi.KageVideoService> kageVideoServiceProvider) {
    return new KageApiModule_ProvideKageUploaderWrapperFactory(module, kageVideoServiceProvider);
  }

  public static KageUploaderWrapper provideKageUploaderWrapper(KageApiModule module,
      KageApi.KageVideoService kageVideoService) {
    // checkNotNullFromProvides returns a non-null wrapper or throws NullPointerException, so
    // injection points never receive null through this path.
    return Preconditions.checkNotNullFromProvides(module.provideKageUploaderWrapper(kageVideoService));
  }
}

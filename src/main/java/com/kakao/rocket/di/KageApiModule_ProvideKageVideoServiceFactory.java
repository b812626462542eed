/*
 * Creates a KageApi.KageVideoService by handing a Retrofit to
 * KageApiModule.provideKageVideoService. The Retrofit is pulled from the stored provider on each
 * get(), and the module does the actual building.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.KageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class KageApiModule_ProvideKageVideoServiceFactory implements Factory<KageApi.KageVideoService> {
  private final KageApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private KageApiModule_ProvideKageVideoServiceFactory(KageApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KageApi.KageVideoService get() {
    return provideKageVideoService(module, retrofitProvider.get());
  }

  public static KageApiModule_ProvideKageVideoServiceFactory create(KageApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new KageApiModule_ProvideKageVideoServiceFactory(module, retrofitProvider);
  }

  public static KageApi.KageVideoService provideKageVideoService(KageApiModule module,
      Retrofit retrofit) {
    // The module's result is null-checked: a null becomes a NullPointerException, so the service
    // object returned is never null.
    return Preconditions.checkNotNullFromProvides(module.provideKageVideoService(retrofit));
  }
}

/*
 * Creates the test-variant KageApi.KageVideoService by passing a Retrofit to
 * KageApiModule.provideKageVideoServiceTest. Apart from that module method it matches the non-test
 * service factory, pulling the Retrofit from its provider each time get() runs.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.KageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class KageApiModule_ProvideKageVideoServiceTestFactory implements Factory<KageApi.KageVideoService> {
  private final KageApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private KageApiModule_ProvideKageVideoServiceTestFactory(KageApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KageApi.KageVideoService get() {
    return provideKageVideoServiceTest(module, retrofitProvider.get());
  }

  public static KageApiModule_ProvideKageVideoServiceTestFactory create(KageApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new KageApiModule_ProvideKageVideoServiceTestFactory(module, retrofitProvider);
  }

  public static KageApi.KageVideoService provideKageVideoServiceTest(KageApiModule module,
      Retrofit retrofit) {
    // checkNotNullFromProvides turns a null from provideKageVideoServiceTest into a
    // NullPointerException, so the returned service is never null.
    return Preconditions.checkNotNullFromProvides(module.provideKageVideoServiceTest(retrofit));
  }
}

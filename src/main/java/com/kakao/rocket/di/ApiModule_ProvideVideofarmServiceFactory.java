package com.kakao.rocket.di;

import com.kakao.rocket.api.VideofarmService;

import inject.Factory2;
import inject.Preconditions;
import inject.Provider2;

import okhttp3.OkHttpClient;

/**
 * Supplies VideofarmService from ApiModule. Unlike the Retrofit-based ApiModule factories, it
 * takes an OkHttpClient, fetched from okHttpClientProvider on each get().
 */
public final class ApiModule_ProvideVideofarmServiceFactory implements Factory2<VideofarmService> {
  private final ApiModule module;

  private final Provider2<OkHttpClient> okHttpClientProvider;

  private ApiModule_ProvideVideofarmServiceFactory(ApiModule module,
      Provider2<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public VideofarmService get() {
    return provideVideofarmService(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvideVideofarmServiceFactory create(ApiModule module,
      Provider2<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideVideofarmServiceFactory(module, okHttpClientProvider);
  }

  /**
   * Takes the client directly and skips the provider.
   */
  public static VideofarmService provideVideofarmService(ApiModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideVideofarmService(okHttpClient));
  }
}

/*
 * Supplies VideofarmService by passing an OkHttpClient from its provider to
 * ApiModule.provideVideofarmService. Unlike the Retrofit-based API factories, this module method
 * receives the client directly, so how the service is built from it lies within the module. Each
 * get() resolves the client and calls the module again.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.VideofarmService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideVideofarmServiceFactory implements Factory<VideofarmService> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private ApiModule_ProvideVideofarmServiceFactory(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public VideofarmService get() {
    return provideVideofarmService(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvideVideofarmServiceFactory create(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideVideofarmServiceFactory(module, okHttpClientProvider);
  }

  /**
   * A null VideofarmService from the module ends in a NullPointerException.
   */
  public static VideofarmService provideVideofarmService(ApiModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideVideofarmService(okHttpClient));
  }
}

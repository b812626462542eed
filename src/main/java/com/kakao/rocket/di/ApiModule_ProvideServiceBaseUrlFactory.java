/*
 * Exposes ApiModule's service base URL as a Factory<HttpUrl>; get() calls the module's method each
 * time and checks the result for null.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class ApiModule_ProvideServiceBaseUrlFactory implements Factory<HttpUrl> {
  /**
   * The module instance is held because provideServiceBaseUrl is an instance method.
   */
  private final ApiModule module;

  public ApiModule_ProvideServiceBaseUrlFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    return provideServiceBaseUrl(module);
  }

  public static ApiModule_ProvideServiceBaseUrlFactory create(ApiModule module) {
    return new ApiModule_ProvideServiceBaseUrlFactory(module);
  }

  public static HttpUrl provideServiceBaseUrl(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceBaseUrl());
  }
}

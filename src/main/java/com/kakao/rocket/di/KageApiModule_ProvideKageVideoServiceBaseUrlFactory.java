/*
 * Supplies the base HttpUrl for the Kage video service straight from KageApiModule, with no other
 * dependency, so create needs only the module.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class KageApiModule_ProvideKageVideoServiceBaseUrlFactory implements Factory<HttpUrl> {
  private final KageApiModule module;

  private KageApiModule_ProvideKageVideoServiceBaseUrlFactory(KageApiModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    return provideKageVideoServiceBaseUrl(module);
  }

  public static KageApiModule_ProvideKageVideoServiceBaseUrlFactory create(KageApiModule module) {
    return new KageApiModule_ProvideKageVideoServiceBaseUrlFactory(module);
  }

  public static HttpUrl provideKageVideoServiceBaseUrl(KageApiModule module) {
    // A null HttpUrl from the module surfaces as NullPointerException here rather than being
    // returned to the caller.
    return Preconditions.checkNotNullFromProvides(module.provideKageVideoServiceBaseUrl());
  }
}

/*
 * Supplies the test-variant base HttpUrl for the Kage video service from
 * KageApiModule.provideKageVideoServiceBaseUrlTest. It mirrors the non-test base URL factory but
 * calls a separate module method.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class KageApiModule_ProvideKageVideoServiceBaseUrlTestFactory implements Factory<HttpUrl> {
  private final KageApiModule module;

  private KageApiModule_ProvideKageVideoServiceBaseUrlTestFactory(KageApiModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    return provideKageVideoServiceBaseUrlTest(module);
  }

  public static KageApiModule_ProvideKageVideoServiceBaseUrlTestFactory create(KageApiModule module) {
    return new KageApiModule_ProvideKageVideoServiceBaseUrlTestFactory(module);
  }

  public static HttpUrl provideKageVideoServiceBaseUrlTest(KageApiModule module) {
    // Each get() calls the module again, and a null URL throws NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(module.provideKageVideoServiceBaseUrlTest());
  }
}

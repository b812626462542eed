/*
 * Supplies Gson by calling NetworkModule.provideGson on every get, with no caching. A null result
 * fails with a NullPointerException.
 */
package com.kakao.rocket.di;

import com.google.gson.Gson;

public final class NetworkModule_ProvideGsonFactory implements dagger.internal.Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static NetworkModule_ProvideGsonFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGsonFactory(module);
  }

  /**
   * Static entry point that callers can use without building a factory.
   */
  public static Gson provideGson(NetworkModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}

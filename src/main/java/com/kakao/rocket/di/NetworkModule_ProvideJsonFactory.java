/*
 * Supplies the kotlinx.serialization Json instance from NetworkModule.provideJson, with the module
 * as its only input.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class NetworkModule_ProvideJsonFactory implements Factory<Json> {
  private final NetworkModule module;

  private NetworkModule_ProvideJsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    return provideJson(module);
  }

  public static NetworkModule_ProvideJsonFactory create(NetworkModule module) {
    return new NetworkModule_ProvideJsonFactory(module);
  }

  public static Json provideJson(NetworkModule module) {
    // No caching happens here, so each get() asks the module again, and a null result is rejected
    // with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideJson());
  }
}

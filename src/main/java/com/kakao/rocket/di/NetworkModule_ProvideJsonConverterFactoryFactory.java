/*
 * Builds the Retrofit Converter.Factory from a kotlinx.serialization Json instance via
 * NetworkModule.provideJsonConverterFactory. get() resolves Json from its provider and delegates
 * to the static method along with the stored module.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

import retrofit2.Converter;

public final class NetworkModule_ProvideJsonConverterFactoryFactory implements Factory<Converter.Factory> {
  private final NetworkModule module;

  private final Provider<Json> jsonProvider;

  private NetworkModule_ProvideJsonConverterFactoryFactory(NetworkModule module,
      Provider<Json> jsonProvider) {
    this.module = module;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Converter.Factory get() {
    // Json is fetched anew on every call, so whether converters share one Json depends on that
    // provider. A null factory from the module throws NullPointerException in the static method.
    return provideJsonConverterFactory(module, jsonProvider.get());
  }

  public static NetworkModule_ProvideJsonConverterFactoryFactory create(NetworkModule module,
      Provider<Json> jsonProvider) {
    return new NetworkModule_ProvideJsonConverterFactoryFactory(module, jsonProvider);
  }

  public static Converter.Factory provideJsonConverterFactory(NetworkModule module, Json json) {
    return Preconditions.checkNotNullFromProvides(module.provideJsonConverterFactory(json));
  }
}

/*
 * Supplies a retrofit2 Converter.Factory by passing a Gson to
 * NetworkModule.providerGsonConverterFactory. Each get draws a Gson from gsonProvider and
 * delegates to the static method, which rejects a null return with a NullPointerException. No
 * caching happens here, so every get calls the module method again.
 */
package com.kakao.rocket.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import retrofit2.Converter;

public final class NetworkModule_ProviderGsonConverterFactoryFactory implements dagger.internal.Factory<Converter.Factory> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProviderGsonConverterFactoryFactory(NetworkModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    // Gson is obtained only when a converter factory is requested, not when this factory is built.
    return providerGsonConverterFactory(module, gsonProvider.get());
  }

  public static NetworkModule_ProviderGsonConverterFactoryFactory create(NetworkModule module,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProviderGsonConverterFactoryFactory(module, gsonProvider);
  }

  public static Converter.Factory providerGsonConverterFactory(NetworkModule instance, Gson gson) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providerGsonConverterFactory(gson));
  }
}

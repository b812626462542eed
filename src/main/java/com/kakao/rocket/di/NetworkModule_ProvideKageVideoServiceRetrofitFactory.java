/*
 * Assembles the Retrofit for the Kage video service through
 * NetworkModule.provideKageVideoServiceRetrofit, from three resolved inputs: a Converter.Factory,
 * an OkHttpClient and a base HttpUrl. create keeps the module and the three providers. get()
 * resolves them in that order and passes them on, and the static method null-checks the result.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideKageVideoServiceRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Converter.Factory> factoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<HttpUrl> httpUrlProvider;

  private NetworkModule_ProvideKageVideoServiceRetrofitFactory(NetworkModule module,
      Provider<Converter.Factory> factoryProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<HttpUrl> httpUrlProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.httpUrlProvider = httpUrlProvider;
  }

  @Override
  public Retrofit get() {
    // All three providers are queried on every get(), so each call reaches the module again, and a
    // Retrofit is reused only if the module or the providers return a shared one.
    return provideKageVideoServiceRetrofit(module, factoryProvider.get(), okHttpClientProvider.get(),
        httpUrlProvider.get());
  }

  public static NetworkModule_ProvideKageVideoServiceRetrofitFactory create(NetworkModule module,
      Provider<Converter.Factory> factoryProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<HttpUrl> httpUrlProvider) {
    return new NetworkModule_ProvideKageVideoServiceRetrofitFactory(module, factoryProvider, okHttpClientProvider, httpUrlProvider);
  }

  public static Retrofit provideKageVideoServiceRetrofit(NetworkModule module,
      Converter.Factory factory, OkHttpClient client, HttpUrl url) {
    return Preconditions.checkNotNullFromProvides(
        module.provideKageVideoServiceRetrofit(factory, client, url));
  }
}

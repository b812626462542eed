/*
 * Assembles the test-variant Retrofit for the Kage video service via
 * NetworkModule.provideKageVideoServiceRetrofitTest, from a Converter.Factory, an OkHttpClient and
 * a base HttpUrl. Its wiring matches the non-test Retrofit factory and only the module method
 * called differs, so which URL and client it uses rests on the providers passed to create.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideKageVideoServiceRetrofitTestFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Converter.Factory> factoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<HttpUrl> httpUrlProvider;

  private NetworkModule_ProvideKageVideoServiceRetrofitTestFactory(NetworkModule module,
      Provider<Converter.Factory> factoryProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<HttpUrl> httpUrlProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.httpUrlProvider = httpUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are resolved in argument order (converter, client, URL) on each get(), and an
    // exception from any of them stops the build before the module is called. A null Retrofit from
    // the module raises NullPointerException.
    return provideKageVideoServiceRetrofitTest(module, factoryProvider.get(), okHttpClientProvider.get(),
        httpUrlProvider.get());
  }

  public static NetworkModule_ProvideKageVideoServiceRetrofitTestFactory create(NetworkModule module,
      Provider<Converter.Factory> factoryProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<HttpUrl> httpUrlProvider) {
    return new NetworkModule_ProvideKageVideoServiceRetrofitTestFactory(module, factoryProvider, okHttpClientProvider, httpUrlProvider);
  }

  public static Retrofit provideKageVideoServiceRetrofitTest(NetworkModule module,
      Converter.Factory factory, OkHttpClient client, HttpUrl url) {
    return Preconditions.checkNotNullFromProvides(
        module.provideKageVideoServiceRetrofitTest(factory, client, url));
  }
}

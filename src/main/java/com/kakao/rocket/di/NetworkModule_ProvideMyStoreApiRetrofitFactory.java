/*
 * Assembles the Retrofit for the MyStore API via NetworkModule.provideMyStoreApiRetrofit, from a
 * Converter.Factory, an OkHttpClient and a service host String. Unlike the Kage Retrofit factories
 * it takes the host as a plain String rather than an HttpUrl, so turning that string into a base
 * URL is left to the module.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideMyStoreApiRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Converter.Factory> factoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> serviceHostProvider;

  private NetworkModule_ProvideMyStoreApiRetrofitFactory(NetworkModule module,
      Provider<Converter.Factory> factoryProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> serviceHostProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.serviceHostProvider = serviceHostProvider;
  }

  @Override
  public Retrofit get() {
    // Each call resolves converter, client and host afresh in that order, so the module always
    // receives the host value current at that moment. A null Retrofit from the module throws
    // NullPointerException.
    return provideMyStoreApiRetrofit(module, factoryProvider.get(), okHttpClientProvider.get(),
        serviceHostProvider.get());
  }

  public static NetworkModule_ProvideMyStoreApiRetrofitFactory create(NetworkModule module,
      Provider<Converter.Factory> factoryProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> serviceHostProvider) {
    return new NetworkModule_ProvideMyStoreApiRetrofitFactory(module, factoryProvider, okHttpClientProvider, serviceHostProvider);
  }

  public static Retrofit provideMyStoreApiRetrofit(NetworkModule module,
      Converter.Factory factory, OkHttpClient client, String serviceHost) {
    return Preconditions.checkNotNullFromProvides(
        module.provideMyStoreApiRetrofit(factory, client, serviceHost));
  }
}

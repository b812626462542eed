/*
 * Supplies the Retrofit for BizGateway calls by giving
 * BizGatewayNetworkModule.provideBizGatewayApiRetrofit a Converter.Factory and an OkHttpClient,
 * each from its own provider. The module decides how the two are combined; this class only
 * resolves them and guards the result.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class BizGatewayNetworkModule_ProvideBizGatewayApiRetrofitFactory implements Factory<Retrofit> {
  private final BizGatewayNetworkModule module;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private BizGatewayNetworkModule_ProvideBizGatewayApiRetrofitFactory(
      BizGatewayNetworkModule module, Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.converterFactoryProvider = converterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Arguments are resolved left to right, so on every call the converter factory is obtained
   * before the OkHttpClient. No Retrofit is cached between calls.
   */
  @Override
  public Retrofit get() {
    return provideBizGatewayApiRetrofit(module, converterFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static BizGatewayNetworkModule_ProvideBizGatewayApiRetrofitFactory create(
      BizGatewayNetworkModule module, Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new BizGatewayNetworkModule_ProvideBizGatewayApiRetrofitFactory(module, converterFactoryProvider, okHttpClientProvider);
  }

  /**
   * The parameter name marks the client as the BizGateway one, but its type is plain OkHttpClient,
   * so which client arrives depends on the provider passed to create. A null Retrofit throws a
   * NullPointerException.
   */
  public static Retrofit provideBizGatewayApiRetrofit(BizGatewayNetworkModule instance,
      Converter.Factory converterFactory, OkHttpClient bizGatewayOkHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideBizGatewayApiRetrofit(converterFactory, bizGatewayOkHttpClient));
  }
}

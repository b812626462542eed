/*
 * Builds the biz gateway OkHttpClient by resolving three dependencies and handing them to
 * BizGatewayNetworkModule. create stores the module and the providers. Each get() pulls a fresh
 * value from every provider and routes them through the static provideBizGatewayOkHttpClient, so
 * this class holds no client of its own.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.interceptor.MockServerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class BizGatewayNetworkModule_ProvideBizGatewayOkHttpClientFactory implements Factory<OkHttpClient> {
  private final BizGatewayNetworkModule module;

  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<Long> readTimeoutSecProvider;

  private final Provider<MockServerInterceptor> mockServerInterceptorProvider;

  private BizGatewayNetworkModule_ProvideBizGatewayOkHttpClientFactory(
      BizGatewayNetworkModule module, Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Long> readTimeoutSecProvider,
      Provider<MockServerInterceptor> mockServerInterceptorProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
    this.readTimeoutSecProvider = readTimeoutSecProvider;
    this.mockServerInterceptorProvider = mockServerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The read timeout arrives boxed and is unboxed with longValue(), so a provider yielding a
    // null Long throws NullPointerException here, before the module is reached.
    return provideBizGatewayOkHttpClient(module, interceptorsProvider.get(),
        readTimeoutSecProvider.get().longValue(), mockServerInterceptorProvider.get());
  }

  public static BizGatewayNetworkModule_ProvideBizGatewayOkHttpClientFactory create(BizGatewayNetworkModule module,
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Long> readTimeoutSecProvider,
      Provider<MockServerInterceptor> mockServerInterceptorProvider) {
    return new BizGatewayNetworkModule_ProvideBizGatewayOkHttpClientFactory(module, interceptorsProvider, readTimeoutSecProvider, mockServerInterceptorProvider);
  }

  public static OkHttpClient provideBizGatewayOkHttpClient(BizGatewayNetworkModule module,
      Set<Interceptor> interceptors, long readTimeoutSec,
      MockServerInterceptor mockServerInterceptor) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException, so
    // callers of this static method never receive null.
    return Preconditions.checkNotNullFromProvides(
        module.provideBizGatewayOkHttpClient(interceptors, readTimeoutSec, mockServerInterceptor));
  }
}

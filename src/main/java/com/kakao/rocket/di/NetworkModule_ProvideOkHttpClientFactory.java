/*
 * Builds the general OkHttpClient through NetworkModule.provideOkHttpClient from an interceptor
 * set, a read timeout in seconds and a MockServerInterceptor. It takes the same three inputs as
 * the biz gateway client factory but calls NetworkModule, so the two clients come from separate
 * module methods. get() resolves all three providers on each call, and the static method
 * null-checks the client.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.interceptor.MockServerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<Long> readTimeoutSecProvider;

  private final Provider<MockServerInterceptor> mockServerInterceptorProvider;

  private NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<Set<Interceptor>> interceptorsProvider, Provider<Long> readTimeoutSecProvider,
      Provider<MockServerInterceptor> mockServerInterceptorProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
    this.readTimeoutSecProvider = readTimeoutSecProvider;
    this.mockServerInterceptorProvider = mockServerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The boxed timeout is unboxed via longValue(), so a null Long from its provider throws
    // NullPointerException before the module runs. The interceptor set and the mock interceptor
    // are fetched around it in argument order.
    return provideOkHttpClient(module, interceptorsProvider.get(),
        readTimeoutSecProvider.get().longValue(), mockServerInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Long> readTimeoutSecProvider,
      Provider<MockServerInterceptor> mockServerInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, interceptorsProvider, readTimeoutSecProvider, mockServerInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule module,
      Set<Interceptor> interceptors, long readTimeoutSec,
      MockServerInterceptor mockServerInterceptor) {
    return Preconditions.checkNotNullFromProvides(
        module.provideOkHttpClient(interceptors, readTimeoutSec, mockServerInterceptor));
  }
}

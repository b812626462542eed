/*
 * Supplies an okhttp3 Interceptor produced by ApiModule.provideServiceInterceptors from another
 * Interceptor taken from requestInterceptorProvider. The input and the output have the same type,
 * so if the provider passed to create resolved back to this factory, get() would recurse without
 * end. Each get() resolves the input and calls the module again.
 */
package com.kakao.rocket.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class ApiModule_ProvideServiceInterceptorsFactory implements Factory<Interceptor> {
  private final ApiModule module;

  private final Provider<Interceptor> requestInterceptorProvider;

  private ApiModule_ProvideServiceInterceptorsFactory(ApiModule module,
      Provider<Interceptor> requestInterceptorProvider) {
    this.module = module;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  @Override
  public Interceptor get() {
    return provideServiceInterceptors(module, requestInterceptorProvider.get());
  }

  public static ApiModule_ProvideServiceInterceptorsFactory create(ApiModule module,
      Provider<Interceptor> requestInterceptorProvider) {
    return new ApiModule_ProvideServiceInterceptorsFactory(module, requestInterceptorProvider);
  }

  /**
   * A null Interceptor from the module throws a NullPointerException.
   */
  public static Interceptor provideServiceInterceptors(ApiModule instance,
      Interceptor requestInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceInterceptors(requestInterceptor));
  }
}

/*
 * Supplies the BizGatewayApi by taking a Retrofit from its provider and passing it to
 * ApiModule.provideBizGatewayApi. Which Retrofit arrives depends on the provider given to create;
 * the factory itself holds no base URL or client. Each get() resolves the Retrofit and calls the
 * module anew.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.BizGatewayApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideBizGatewayApiFactory implements Factory<BizGatewayApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvideBizGatewayApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BizGatewayApi get() {
    return provideBizGatewayApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideBizGatewayApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideBizGatewayApiFactory(module, retrofitProvider);
  }

  /**
   * A null API object from the module is turned into a NullPointerException.
   */
  public static BizGatewayApi provideBizGatewayApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideBizGatewayApi(retrofit));
  }
}

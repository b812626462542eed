package com.kakao.rocket.di;

import com.kakao.rocket.api.BizGatewayApi;

import inject.Factory2;
import inject.Preconditions;
import inject.Provider2;

import retrofit2.Retrofit;

/**
 * Supplies BizGatewayApi from ApiModule using a Retrofit fetched on each get(). The provider given
 * to create fixes which Retrofit is bound.
 */
public final class ApiModule_ProvideBizGatewayApiFactory implements Factory2<BizGatewayApi> {
  private final ApiModule module;

  private final Provider2<Retrofit> retrofitProvider;

  private ApiModule_ProvideBizGatewayApiFactory(ApiModule module,
      Provider2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BizGatewayApi get() {
    return provideBizGatewayApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideBizGatewayApiFactory create(ApiModule module,
      Provider2<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideBizGatewayApiFactory(module, retrofitProvider);
  }

  /**
   * Takes the Retrofit directly and skips the provider.
   */
  public static BizGatewayApi provideBizGatewayApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideBizGatewayApi(retrofit));
  }
}

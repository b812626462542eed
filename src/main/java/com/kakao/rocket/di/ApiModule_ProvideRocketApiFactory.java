package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;

import inject.Factory2;
import inject.Preconditions;
import inject.Provider2;

import retrofit2.Retrofit;

/**
 * Supplies RocketApi from ApiModule with a Retrofit taken from retrofitProvider at get() time. The
 * constructor resolves nothing.
 */
public final class ApiModule_ProvideRocketApiFactory implements Factory2<RocketApi> {
  private final ApiModule module;

  private final Provider2<Retrofit> retrofitProvider;

  private ApiModule_ProvideRocketApiFactory(ApiModule module,
      Provider2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RocketApi get() {
    return provideRocketApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideRocketApiFactory create(ApiModule module,
      Provider2<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideRocketApiFactory(module, retrofitProvider);
  }

  /**
   * Static so a caller holding a Retrofit can skip the provider.
   */
  public static RocketApi provideRocketApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideRocketApi(retrofit));
  }
}

/*
 * Supplies RocketApi by handing the Retrofit from its provider to ApiModule.provideRocketApi. It
 * keeps only the module and one provider, so each get() resolves a Retrofit and invokes the module
 * again.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRocketApiFactory implements Factory<RocketApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvideRocketApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RocketApi get() {
    return provideRocketApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideRocketApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideRocketApiFactory(module, retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static RocketApi provideRocketApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideRocketApi(retrofit));
  }
}

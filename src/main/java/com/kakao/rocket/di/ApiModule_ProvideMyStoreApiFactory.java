/*
 * Supplies MyStoreApi: get() resolves a Retrofit and passes it to ApiModule.provideMyStoreApi. The
 * factory stores only the module and the Retrofit provider, is built only through create and
 * caches nothing, so every get() repeats the Retrofit lookup and the module call.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.MyStoreApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideMyStoreApiFactory implements Factory<MyStoreApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvideMyStoreApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyStoreApi get() {
    return provideMyStoreApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideMyStoreApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideMyStoreApiFactory(module, retrofitProvider);
  }

  /**
   * A null from the module results in a NullPointerException instead of a null MyStoreApi.
   */
  public static MyStoreApi provideMyStoreApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyStoreApi(retrofit));
  }
}

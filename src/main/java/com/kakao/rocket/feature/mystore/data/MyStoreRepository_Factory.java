/*
 * Builds MyStoreRepository instances for the Dagger graph from two providers, one for MyStoreApi
 * and one for BizGatewayApi. create only stores the providers and resolves neither. Each get call
 * pulls one value from each provider and passes both to newInstance. The factory caches nothing,
 * so every get constructs a new repository.
 */
package com.kakao.rocket.feature.mystore.data;

import com.kakao.rocket.api.BizGatewayApi;
import com.kakao.rocket.api.MyStoreApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyStoreRepository_Factory implements Factory<MyStoreRepository> {
  private final Provider<MyStoreApi> apiProvider;

  private final Provider<BizGatewayApi> bizGatewayApiProvider;

  private MyStoreRepository_Factory(Provider<MyStoreApi> apiProvider,
      Provider<BizGatewayApi> bizGatewayApiProvider) {
    this.apiProvider = apiProvider;
    this.bizGatewayApiProvider = bizGatewayApiProvider;
  }

  @Override
  public MyStoreRepository get() {
    // Both providers are resolved on every call. Any failure in either provider surfaces here,
    // before the repository constructor runs.
    return newInstance(apiProvider.get(), bizGatewayApiProvider.get());
  }

  public static MyStoreRepository_Factory create(Provider<MyStoreApi> apiProvider,
      Provider<BizGatewayApi> bizGatewayApiProvider) {
    return new MyStoreRepository_Factory(apiProvider, bizGatewayApiProvider);
  }

  // This is static, so code that already holds both API objects can build a repository without
  // going through providers.
  public static MyStoreRepository newInstance(MyStoreApi api, BizGatewayApi bizGatewayApi) {
    return new MyStoreRepository(api, bizGatewayApi);
  }
}

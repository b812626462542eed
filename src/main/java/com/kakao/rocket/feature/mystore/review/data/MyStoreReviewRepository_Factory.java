/*
 * Supplies MyStoreReviewRepository instances for injection, each built from a BizGatewayApi taken
 * from a provider.
 */
package com.kakao.rocket.feature.mystore.review.data;

import com.kakao.rocket.api.BizGatewayApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyStoreReviewRepository_Factory implements Factory<MyStoreReviewRepository> {
  private final Provider<BizGatewayApi> apiProvider;

  private MyStoreReviewRepository_Factory(Provider<BizGatewayApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MyStoreReviewRepository get() {
    // Asks the provider for the API and creates a new repository on every call; this factory keeps
    // no instance of its own.
    return newInstance(apiProvider.get());
  }

  public static MyStoreReviewRepository_Factory create(Provider<BizGatewayApi> apiProvider) {
    return new MyStoreReviewRepository_Factory(apiProvider);
  }

  public static MyStoreReviewRepository newInstance(BizGatewayApi api) {
    return new MyStoreReviewRepository(api);
  }
}

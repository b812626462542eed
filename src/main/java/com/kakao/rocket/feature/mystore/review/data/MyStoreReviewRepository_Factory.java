package com.kakao.rocket.feature.mystore.review.data;

import com.kakao.rocket.api.BizGatewayApi;

import gg.b_2;
import gg.f_2;

/**
 * Each get() builds a new MyStoreReviewRepository from the api the provider returns. No instance
 * is kept here.
 */
public final class MyStoreReviewRepository_Factory implements b_2<MyStoreReviewRepository> {
  private final f_2<BizGatewayApi> apiProvider;

  private MyStoreReviewRepository_Factory(f_2<BizGatewayApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MyStoreReviewRepository get() {
    return newInstance(apiProvider.get());
  }

  public static MyStoreReviewRepository_Factory create(f_2<BizGatewayApi> apiProvider) {
    return new MyStoreReviewRepository_Factory(apiProvider);
  }

  public static MyStoreReviewRepository newInstance(BizGatewayApi api) {
    return new MyStoreReviewRepository(api);
  }
}

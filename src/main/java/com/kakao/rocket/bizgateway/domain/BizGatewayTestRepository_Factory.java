/*
 * Builds BizGatewayTestRepository objects from a provider of BizGatewayApi, either through get()
 * or directly through newInstance.
 */
package com.kakao.rocket.bizgateway.domain;

import com.kakao.rocket.api.BizGatewayApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BizGatewayTestRepository_Factory implements Factory<BizGatewayTestRepository> {
  private final Provider<BizGatewayApi> apiProvider;

  private BizGatewayTestRepository_Factory(Provider<BizGatewayApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Fetches an API from the provider and wraps it in a new repository, so each call returns a
   * separate repository instance.
   */
  @Override
  public BizGatewayTestRepository get() {
    return newInstance(apiProvider.get());
  }

  public static BizGatewayTestRepository_Factory create(Provider<BizGatewayApi> apiProvider) {
    return new BizGatewayTestRepository_Factory(apiProvider);
  }

  /**
   * Static path for callers that already hold an API and do not need the provider.
   */
  public static BizGatewayTestRepository newInstance(BizGatewayApi api) {
    return new BizGatewayTestRepository(api);
  }
}

/*
 * Builds ChannelManagementRepository instances for Dagger from two providers, one for
 * BizGatewayApi and one for RocketApi. Each get() asks both providers for a value and passes the
 * two to the repository constructor, so whether instances are shared depends on the providers
 * given to create().
 */
package com.kakao.rocket.channelmanagement.data;

import com.kakao.rocket.api.BizGatewayApi;
import com.kakao.rocket.api.RocketApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChannelManagementRepository_Factory implements Factory<ChannelManagementRepository> {
  private final Provider<BizGatewayApi> bizGatewayApiProvider;

  private final Provider<RocketApi> apiProvider;

  private ChannelManagementRepository_Factory(Provider<BizGatewayApi> bizGatewayApiProvider,
      Provider<RocketApi> apiProvider) {
    this.bizGatewayApiProvider = bizGatewayApiProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ChannelManagementRepository get() {
    return newInstance(bizGatewayApiProvider.get(), apiProvider.get());
  }

  public static ChannelManagementRepository_Factory create(
      Provider<BizGatewayApi> bizGatewayApiProvider, Provider<RocketApi> apiProvider) {
    return new ChannelManagementRepository_Factory(bizGatewayApiProvider, apiProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build a repository directly, without going
   * through providers.
   */
  public static ChannelManagementRepository newInstance(BizGatewayApi bizGatewayApi,
      RocketApi api) {
    return new ChannelManagementRepository(bizGatewayApi, api);
  }
}

/*
 * Builds ChatTrustInfoRepository for Dagger around a RocketApi. create stores the API provider,
 * and each get fetches an API instance and constructs a new repository with it through
 * newInstance.
 */
package com.kakao.rocket.chat;

import com.kakao.rocket.api.RocketApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatTrustInfoRepository_Factory implements Factory<ChatTrustInfoRepository> {
  private final Provider<RocketApi> apiProvider;

  private ChatTrustInfoRepository_Factory(Provider<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ChatTrustInfoRepository get() {
    return newInstance(apiProvider.get());
  }

  public static ChatTrustInfoRepository_Factory create(Provider<RocketApi> apiProvider) {
    return new ChatTrustInfoRepository_Factory(apiProvider);
  }

  /**
   * Takes the API directly, for callers that have no provider.
   */
  public static ChatTrustInfoRepository newInstance(RocketApi api) {
    return new ChatTrustInfoRepository(api);
  }
}

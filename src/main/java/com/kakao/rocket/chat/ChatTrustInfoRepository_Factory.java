package com.kakao.rocket.chat;

import com.kakao.rocket.api.RocketApi;

import gg.b_2;
import gg.f_2;

/**
 * Builds ChatTrustInfoRepository from a RocketApi source; each get resolves the api again and
 * returns a new repository.
 */
public final class ChatTrustInfoRepository_Factory implements b_2<ChatTrustInfoRepository> {
  private final f_2<RocketApi> apiProvider;

  private ChatTrustInfoRepository_Factory(f_2<RocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ChatTrustInfoRepository get() {
    return newInstance(apiProvider.get());
  }

  public static ChatTrustInfoRepository_Factory create(f_2<RocketApi> apiProvider) {
    return new ChatTrustInfoRepository_Factory(apiProvider);
  }

  public static ChatTrustInfoRepository newInstance(RocketApi api) {
    return new ChatTrustInfoRepository(api);
  }
}

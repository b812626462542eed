package com.kakao.rocket.chatroom.data;

import com.kakao.rocket.api.RocketApi;

import hf.b_2;
import hf.f_2;

/**
 * Every get() asks the provider again and returns a new ChatRoomRepository.
 */
public final class ChatRoomRepository_Factory implements b_2<ChatRoomRepository> {
  private final f_2<RocketApi> rocketApiProvider;

  private ChatRoomRepository_Factory(f_2<RocketApi> rocketApiProvider) {
    this.rocketApiProvider = rocketApiProvider;
  }

  @Override
  public ChatRoomRepository get() {
    return newInstance(rocketApiProvider.get());
  }

  public static ChatRoomRepository_Factory create(f_2<RocketApi> rocketApiProvider) {
    return new ChatRoomRepository_Factory(rocketApiProvider);
  }

  /**
   * Use this when a RocketApi is already at hand and no provider is involved.
   */
  public static ChatRoomRepository newInstance(RocketApi rocketApi) {
    return new ChatRoomRepository(rocketApi);
  }
}

/*
 * Supplies ChatRoomRepository instances through Dagger's Factory interface, pulling the RocketApi
 * from its provider each time get() is called.
 */
package com.kakao.rocket.chatroom.data;

import com.kakao.rocket.api.RocketApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRoomRepository_Factory implements Factory<ChatRoomRepository> {
  private final Provider<RocketApi> rocketApiProvider;

  private ChatRoomRepository_Factory(Provider<RocketApi> rocketApiProvider) {
    this.rocketApiProvider = rocketApiProvider;
  }

  @Override
  public ChatRoomRepository get() {
    return newInstance(rocketApiProvider.get());
  }

  public static ChatRoomRepository_Factory create(Provider<RocketApi> rocketApiProvider) {
    return new ChatRoomRepository_Factory(rocketApiProvider);
  }

  /**
   * Direct construction path that skips the provider; get() routes through here, so both paths
   * build the repository the same way.
   */
  public static ChatRoomRepository newInstance(RocketApi rocketApi) {
    return new ChatRoomRepository(rocketApi);
  }
}

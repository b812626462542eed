/*
 * Supplies a Single<ChatRoom> from ChatRoomActivityModule, which builds it from a RocketApi taken
 * from its provider. get() runs that path on each call and rejects a null Single.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.api.RocketApi;
import com.kakao.rocket.chat.ChatRoom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * The bound type is Single<ChatRoom>, so consumers receive a one-item source rather than a Chat.
 */
public final class ChatRoomActivityModule_ProvideGetChatByEnterChatRoomFactory implements Factory<Single<ChatRoom>> {
  private final ChatRoomActivityModule module;

  /**
   * Resolved lazily: the RocketApi is fetched only when get() is called.
   */
  private final Provider<RocketApi> apiProvider;

  public ChatRoomActivityModule_ProvideGetChatByEnterChatRoomFactory(ChatRoomActivityModule module,
      Provider<RocketApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public Single<ChatRoom> get() {
    return provideGetChatByEnterChatRoom(module, apiProvider.get());
  }

  public static ChatRoomActivityModule_ProvideGetChatByEnterChatRoomFactory create(
      ChatRoomActivityModule module, Provider<RocketApi> apiProvider) {
    return new ChatRoomActivityModule_ProvideGetChatByEnterChatRoomFactory(module, apiProvider);
  }

  /**
   * Both get() and direct static callers go through this method, so the null check applies on both
   * routes.
   */
  public static Single<ChatRoom> provideGetChatByEnterChatRoom(ChatRoomActivityModule instance,
      RocketApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetChatByEnterChatRoom(api));
  }
}

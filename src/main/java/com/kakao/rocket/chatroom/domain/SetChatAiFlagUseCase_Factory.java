/*
 * Builds SetChatAiFlagUseCase objects for Dagger's Factory interface, reading the
 * ChatRoomRepository from its provider only when get() is called.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SetChatAiFlagUseCase_Factory implements Factory<SetChatAiFlagUseCase> {
  private final Provider<ChatRoomRepository> chatRoomRepositoryProvider;

  private SetChatAiFlagUseCase_Factory(Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  @Override
  public SetChatAiFlagUseCase get() {
    return newInstance(chatRoomRepositoryProvider.get());
  }

  public static SetChatAiFlagUseCase_Factory create(
      Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new SetChatAiFlagUseCase_Factory(chatRoomRepositoryProvider);
  }

  /**
   * Construction step behind get(); callers that already hold a repository can use it directly,
   * and it returns a new use case each time.
   */
  public static SetChatAiFlagUseCase newInstance(ChatRoomRepository chatRoomRepository) {
    return new SetChatAiFlagUseCase(chatRoomRepository);
  }
}

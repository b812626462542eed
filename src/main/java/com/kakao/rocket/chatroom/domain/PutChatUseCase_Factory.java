/*
 * Builds PutChatUseCase objects for Dagger's Factory interface, reading the ChatRoomRepository
 * through a provider on every get() call.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PutChatUseCase_Factory implements Factory<PutChatUseCase> {
  private final Provider<ChatRoomRepository> chatRoomRepositoryProvider;

  /**
   * Private, so create() is the only way to obtain this factory; the provider field is final and
   * is set once here.
   */
  private PutChatUseCase_Factory(Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  @Override
  public PutChatUseCase get() {
    return newInstance(chatRoomRepositoryProvider.get());
  }

  public static PutChatUseCase_Factory create(
      Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new PutChatUseCase_Factory(chatRoomRepositoryProvider);
  }

  public static PutChatUseCase newInstance(ChatRoomRepository chatRoomRepository) {
    return new PutChatUseCase(chatRoomRepository);
  }
}

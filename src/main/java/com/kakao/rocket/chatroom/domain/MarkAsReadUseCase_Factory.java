/*
 * Builds MarkAsReadUseCase objects for Dagger's Factory interface, pulling the ChatRoomRepository
 * from its provider at each get() call.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MarkAsReadUseCase_Factory implements Factory<MarkAsReadUseCase> {
  private final Provider<ChatRoomRepository> chatRoomRepositoryProvider;

  private MarkAsReadUseCase_Factory(Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  @Override
  public MarkAsReadUseCase get() {
    // This factory caches no instance, so callers that need one shared use case must keep the
    // result themselves.
    return newInstance(chatRoomRepositoryProvider.get());
  }

  public static MarkAsReadUseCase_Factory create(
      Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new MarkAsReadUseCase_Factory(chatRoomRepositoryProvider);
  }

  public static MarkAsReadUseCase newInstance(ChatRoomRepository chatRoomRepository) {
    return new MarkAsReadUseCase(chatRoomRepository);
  }
}

/*
 * Builds LeaveChatRoomUseCase objects for Dagger's Factory interface, taking the
 * ChatRoomRepository from a provider only when get() is called.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LeaveChatRoomUseCase_Factory implements Factory<LeaveChatRoomUseCase> {
  private final Provider<ChatRoomRepository> repositoryProvider;

  private LeaveChatRoomUseCase_Factory(Provider<ChatRoomRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LeaveChatRoomUseCase get() {
    // The provider is consulted on every call, so each new use case gets whatever repository the
    // binding yields at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static LeaveChatRoomUseCase_Factory create(
      Provider<ChatRoomRepository> repositoryProvider) {
    return new LeaveChatRoomUseCase_Factory(repositoryProvider);
  }

  public static LeaveChatRoomUseCase newInstance(ChatRoomRepository repository) {
    return new LeaveChatRoomUseCase(repository);
  }
}

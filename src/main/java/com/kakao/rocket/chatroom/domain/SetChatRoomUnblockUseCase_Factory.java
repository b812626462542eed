/*
 * Produces SetChatRoomUnblockUseCase objects for Dagger from a single ChatRoomRepository provider.
 * create is the only way to get the factory, and get delegates to newInstance, which is a plain
 * constructor call.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SetChatRoomUnblockUseCase_Factory implements Factory<SetChatRoomUnblockUseCase> {
  private final Provider<ChatRoomRepository> repositoryProvider;

  private SetChatRoomUnblockUseCase_Factory(Provider<ChatRoomRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetChatRoomUnblockUseCase get() {
    // Each call asks the provider again and returns a new use case, so the factory caches nothing.
    return newInstance(repositoryProvider.get());
  }

  public static SetChatRoomUnblockUseCase_Factory create(
      Provider<ChatRoomRepository> repositoryProvider) {
    return new SetChatRoomUnblockUseCase_Factory(repositoryProvider);
  }

  public static SetChatRoomUnblockUseCase newInstance(ChatRoomRepository repository) {
    return new SetChatRoomUnblockUseCase(repository);
  }
}

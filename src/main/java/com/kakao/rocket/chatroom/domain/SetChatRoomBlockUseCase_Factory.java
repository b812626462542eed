/*
 * Builds SetChatRoomBlockUseCase objects for Dagger. create stores a ChatRoomRepository provider,
 * and each get asks that provider for a repository and passes it to newInstance, so every call
 * returns a new use case.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SetChatRoomBlockUseCase_Factory implements Factory<SetChatRoomBlockUseCase> {
  private final Provider<ChatRoomRepository> repositoryProvider;

  private SetChatRoomBlockUseCase_Factory(Provider<ChatRoomRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetChatRoomBlockUseCase get() {
    // The repository is fetched on every call, so whether it is shared depends on how the provider
    // is scoped, not on this factory.
    return newInstance(repositoryProvider.get());
  }

  public static SetChatRoomBlockUseCase_Factory create(
      Provider<ChatRoomRepository> repositoryProvider) {
    return new SetChatRoomBlockUseCase_Factory(repositoryProvider);
  }

  public static SetChatRoomBlockUseCase newInstance(ChatRoomRepository repository) {
    return new SetChatRoomBlockUseCase(repository);
  }
}

/*
 * Builds PatchChatRoomUseCase objects for Dagger's Factory interface, taking a ChatRoomRepository
 * from its provider whenever get() runs.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PatchChatRoomUseCase_Factory implements Factory<PatchChatRoomUseCase> {
  private final Provider<ChatRoomRepository> repositoryProvider;

  private PatchChatRoomUseCase_Factory(Provider<ChatRoomRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PatchChatRoomUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static PatchChatRoomUseCase_Factory create(
      Provider<ChatRoomRepository> repositoryProvider) {
    return new PatchChatRoomUseCase_Factory(repositoryProvider);
  }

  /**
   * Direct route used by get(); because the repository is passed in, callers can build the use
   * case without a provider.
   */
  public static PatchChatRoomUseCase newInstance(ChatRoomRepository repository) {
    return new PatchChatRoomUseCase(repository);
  }
}

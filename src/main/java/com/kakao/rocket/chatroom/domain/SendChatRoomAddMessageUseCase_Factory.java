/*
 * Builds SendChatRoomAddMessageUseCase objects for Dagger's Factory interface, taking the
 * ChatRoomRepository from its provider each time get() runs.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SendChatRoomAddMessageUseCase_Factory implements Factory<SendChatRoomAddMessageUseCase> {
  private final Provider<ChatRoomRepository> repositoryProvider;

  private SendChatRoomAddMessageUseCase_Factory(Provider<ChatRoomRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendChatRoomAddMessageUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Keeps the provider without resolving it; the repository lookup, and any failure in it, happens
   * only inside get().
   */
  public static SendChatRoomAddMessageUseCase_Factory create(
      Provider<ChatRoomRepository> repositoryProvider) {
    return new SendChatRoomAddMessageUseCase_Factory(repositoryProvider);
  }

  public static SendChatRoomAddMessageUseCase newInstance(ChatRoomRepository repository) {
    return new SendChatRoomAddMessageUseCase(repository);
  }
}

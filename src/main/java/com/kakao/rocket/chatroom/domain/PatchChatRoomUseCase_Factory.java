package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import hf.b_2;
import hf.f_2;

/**
 * Every get() fetches a ChatRoomRepository from the provider and returns a new
 * PatchChatRoomUseCase.
 */
public final class PatchChatRoomUseCase_Factory implements b_2<PatchChatRoomUseCase> {
  private final f_2<ChatRoomRepository> repositoryProvider;

  private PatchChatRoomUseCase_Factory(f_2<ChatRoomRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PatchChatRoomUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static PatchChatRoomUseCase_Factory create(
      f_2<ChatRoomRepository> repositoryProvider) {
    return new PatchChatRoomUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds, bypassing the provider.
   */
  public static PatchChatRoomUseCase newInstance(ChatRoomRepository repository) {
    return new PatchChatRoomUseCase(repository);
  }
}

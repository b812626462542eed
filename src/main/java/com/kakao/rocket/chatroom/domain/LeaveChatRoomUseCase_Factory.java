package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import hf.b_2;
import hf.f_2;

/**
 * Every get() fetches a ChatRoomRepository from the provider and returns a new
 * LeaveChatRoomUseCase.
 */
public final class LeaveChatRoomUseCase_Factory implements b_2<LeaveChatRoomUseCase> {
  private final f_2<ChatRoomRepository> repositoryProvider;

  private LeaveChatRoomUseCase_Factory(f_2<ChatRoomRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LeaveChatRoomUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static LeaveChatRoomUseCase_Factory create(
      f_2<ChatRoomRepository> repositoryProvider) {
    return new LeaveChatRoomUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds, bypassing the provider.
   */
  public static LeaveChatRoomUseCase newInstance(ChatRoomRepository repository) {
    return new LeaveChatRoomUseCase(repository);
  }
}

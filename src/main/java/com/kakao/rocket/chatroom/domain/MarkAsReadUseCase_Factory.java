package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import hf.b_2;
import hf.f_2;

/**
 * Every get() fetches a ChatRoomRepository from the provider and returns a new MarkAsReadUseCase.
 */
public final class MarkAsReadUseCase_Factory implements b_2<MarkAsReadUseCase> {
  private final f_2<ChatRoomRepository> chatRoomRepositoryProvider;

  private MarkAsReadUseCase_Factory(f_2<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  @Override
  public MarkAsReadUseCase get() {
    return newInstance(chatRoomRepositoryProvider.get());
  }

  public static MarkAsReadUseCase_Factory create(
      f_2<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new MarkAsReadUseCase_Factory(chatRoomRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds, bypassing the provider.
   */
  public static MarkAsReadUseCase newInstance(ChatRoomRepository chatRoomRepository) {
    return new MarkAsReadUseCase(chatRoomRepository);
  }
}

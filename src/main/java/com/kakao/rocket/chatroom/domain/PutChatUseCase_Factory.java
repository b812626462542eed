package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import hf.b_2;
import hf.f_2;

/**
 * Every get() fetches a ChatRoomRepository from the provider and returns a new PutChatUseCase.
 */
public final class PutChatUseCase_Factory implements b_2<PutChatUseCase> {
  private final f_2<ChatRoomRepository> chatRoomRepositoryProvider;

  private PutChatUseCase_Factory(f_2<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  @Override
  public PutChatUseCase get() {
    return newInstance(chatRoomRepositoryProvider.get());
  }

  public static PutChatUseCase_Factory create(
      f_2<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new PutChatUseCase_Factory(chatRoomRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds, bypassing the provider.
   */
  public static PutChatUseCase newInstance(ChatRoomRepository chatRoomRepository) {
    return new PutChatUseCase(chatRoomRepository);
  }
}

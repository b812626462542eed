package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import hf.b_2;
import hf.f_2;

/**
 * Every get() fetches a ChatRoomRepository from the provider and returns a new GetChatUseCase.
 */
public final class GetChatUseCase_Factory implements b_2<GetChatUseCase> {
  private final f_2<ChatRoomRepository> chatRoomRepositoryProvider;

  private GetChatUseCase_Factory(f_2<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  @Override
  public GetChatUseCase get() {
    return newInstance(chatRoomRepositoryProvider.get());
  }

  public static GetChatUseCase_Factory create(
      f_2<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new GetChatUseCase_Factory(chatRoomRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds, bypassing the provider.
   */
  public static GetChatUseCase newInstance(ChatRoomRepository chatRoomRepository) {
    return new GetChatUseCase(chatRoomRepository);
  }
}

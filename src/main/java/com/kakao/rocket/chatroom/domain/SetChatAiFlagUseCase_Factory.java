package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import hf.b_2;
import hf.f_2;

/**
 * Every get() fetches a ChatRoomRepository from the provider and returns a new
 * SetChatAiFlagUseCase.
 */
public final class SetChatAiFlagUseCase_Factory implements b_2<SetChatAiFlagUseCase> {
  private final f_2<ChatRoomRepository> chatRoomRepositoryProvider;

  private SetChatAiFlagUseCase_Factory(f_2<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  @Override
  public SetChatAiFlagUseCase get() {
    return newInstance(chatRoomRepositoryProvider.get());
  }

  public static SetChatAiFlagUseCase_Factory create(
      f_2<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new SetChatAiFlagUseCase_Factory(chatRoomRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds, bypassing the provider.
   */
  public static SetChatAiFlagUseCase newInstance(ChatRoomRepository chatRoomRepository) {
    return new SetChatAiFlagUseCase(chatRoomRepository);
  }
}

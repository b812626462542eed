package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import hf.b_2;
import hf.f_2;

/**
 * Every get() fetches a ChatRoomRepository from the provider and builds a new
 * SendChatRoomAddMessageUseCase around it.
 */
public final class SendChatRoomAddMessageUseCase_Factory implements b_2<SendChatRoomAddMessageUseCase> {
  private final f_2<ChatRoomRepository> repositoryProvider;

  private SendChatRoomAddMessageUseCase_Factory(f_2<ChatRoomRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendChatRoomAddMessageUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SendChatRoomAddMessageUseCase_Factory create(
      f_2<ChatRoomRepository> repositoryProvider) {
    return new SendChatRoomAddMessageUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds, bypassing the provider.
   */
  public static SendChatRoomAddMessageUseCase newInstance(ChatRoomRepository repository) {
    return new SendChatRoomAddMessageUseCase(repository);
  }
}

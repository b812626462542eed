package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import hf.b_2;
import hf.f_2;

/**
 * Every get() fetches a ChatRoomRepository from the provider and builds a new
 * SetAddFriendMessageStateUseCase around it.
 */
public final class SetAddFriendMessageStateUseCase_Factory implements b_2<SetAddFriendMessageStateUseCase> {
  private final f_2<ChatRoomRepository> chatRoomRepositoryProvider;

  private SetAddFriendMessageStateUseCase_Factory(
      f_2<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  @Override
  public SetAddFriendMessageStateUseCase get() {
    return newInstance(chatRoomRepositoryProvider.get());
  }

  public static SetAddFriendMessageStateUseCase_Factory create(
      f_2<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new SetAddFriendMessageStateUseCase_Factory(chatRoomRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds, with no provider lookup.
   */
  public static SetAddFriendMessageStateUseCase newInstance(ChatRoomRepository chatRoomRepository) {
    return new SetAddFriendMessageStateUseCase(chatRoomRepository);
  }
}

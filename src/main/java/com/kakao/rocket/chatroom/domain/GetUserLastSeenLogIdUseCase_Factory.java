package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import hf.b_2;
import hf.f_2;

/**
 * Every get() fetches a ChatRoomRepository from the provider and builds a new
 * GetUserLastSeenLogIdUseCase around it.
 */
public final class GetUserLastSeenLogIdUseCase_Factory implements b_2<GetUserLastSeenLogIdUseCase> {
  private final f_2<ChatRoomRepository> chatRoomRepositoryProvider;

  private GetUserLastSeenLogIdUseCase_Factory(
      f_2<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  @Override
  public GetUserLastSeenLogIdUseCase get() {
    return newInstance(chatRoomRepositoryProvider.get());
  }

  public static GetUserLastSeenLogIdUseCase_Factory create(
      f_2<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new GetUserLastSeenLogIdUseCase_Factory(chatRoomRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds, with no provider lookup.
   */
  public static GetUserLastSeenLogIdUseCase newInstance(ChatRoomRepository chatRoomRepository) {
    return new GetUserLastSeenLogIdUseCase(chatRoomRepository);
  }
}

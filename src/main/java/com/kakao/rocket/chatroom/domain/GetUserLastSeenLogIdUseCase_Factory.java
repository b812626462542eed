/*
 * Builds GetUserLastSeenLogIdUseCase objects for Dagger's Factory interface, resolving the
 * ChatRoomRepository through its provider at each get() call.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetUserLastSeenLogIdUseCase_Factory implements Factory<GetUserLastSeenLogIdUseCase> {
  private final Provider<ChatRoomRepository> chatRoomRepositoryProvider;

  /**
   * The constructor is private, so instances come only from create(), and the provider reference
   * stays fixed for the factory's lifetime.
   */
  private GetUserLastSeenLogIdUseCase_Factory(
      Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  @Override
  public GetUserLastSeenLogIdUseCase get() {
    // Any exception from the provider propagates out of get(), and no use case is built.
    return newInstance(chatRoomRepositoryProvider.get());
  }

  public static GetUserLastSeenLogIdUseCase_Factory create(
      Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new GetUserLastSeenLogIdUseCase_Factory(chatRoomRepositoryProvider);
  }

  public static GetUserLastSeenLogIdUseCase newInstance(ChatRoomRepository chatRoomRepository) {
    return new GetUserLastSeenLogIdUseCase(chatRoomRepository);
  }
}

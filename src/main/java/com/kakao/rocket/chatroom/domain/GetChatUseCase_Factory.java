/*
 * Builds GetChatUseCase objects for Dagger's Factory interface, reading the ChatRoomRepository
 * from its provider each time get() runs.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetChatUseCase_Factory implements Factory<GetChatUseCase> {
  private final Provider<ChatRoomRepository> chatRoomRepositoryProvider;

  private GetChatUseCase_Factory(Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  @Override
  public GetChatUseCase get() {
    // Whether repeated calls share one repository depends on the provider's binding, but the use
    // case itself is new on every call.
    return newInstance(chatRoomRepositoryProvider.get());
  }

  public static GetChatUseCase_Factory create(
      Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new GetChatUseCase_Factory(chatRoomRepositoryProvider);
  }

  public static GetChatUseCase newInstance(ChatRoomRepository chatRoomRepository) {
    return new GetChatUseCase(chatRoomRepository);
  }
}

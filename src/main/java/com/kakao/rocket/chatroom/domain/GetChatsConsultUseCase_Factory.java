/*
 * Builds GetChatsConsultUseCase objects for Dagger's Factory interface from a ChatRoomRepository
 * provider that is held in a final field and read lazily.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetChatsConsultUseCase_Factory implements Factory<GetChatsConsultUseCase> {
  private final Provider<ChatRoomRepository> chatRoomRepositoryProvider;

  private GetChatsConsultUseCase_Factory(Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  @Override
  public GetChatsConsultUseCase get() {
    return newInstance(chatRoomRepositoryProvider.get());
  }

  /**
   * Wraps the provider without calling it, so creating the factory does not request a repository;
   * the first request happens at get().
   */
  public static GetChatsConsultUseCase_Factory create(
      Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new GetChatsConsultUseCase_Factory(chatRoomRepositoryProvider);
  }

  public static GetChatsConsultUseCase newInstance(ChatRoomRepository chatRoomRepository) {
    return new GetChatsConsultUseCase(chatRoomRepository);
  }
}

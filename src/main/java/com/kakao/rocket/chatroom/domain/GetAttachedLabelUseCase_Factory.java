/*
 * Builds GetAttachedLabelUseCase objects for Dagger's Factory interface from a ChatRoomRepository
 * provider, which is queried on every get() call rather than once at creation.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetAttachedLabelUseCase_Factory implements Factory<GetAttachedLabelUseCase> {
  private final Provider<ChatRoomRepository> chatRoomRepositoryProvider;

  private GetAttachedLabelUseCase_Factory(
      Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  @Override
  public GetAttachedLabelUseCase get() {
    return newInstance(chatRoomRepositoryProvider.get());
  }

  public static GetAttachedLabelUseCase_Factory create(
      Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new GetAttachedLabelUseCase_Factory(chatRoomRepositoryProvider);
  }

  /**
   * Constructs the use case from a repository that has already been obtained; get() delegates
   * here, so any change to construction belongs in this one place.
   */
  public static GetAttachedLabelUseCase newInstance(ChatRoomRepository chatRoomRepository) {
    return new GetAttachedLabelUseCase(chatRoomRepository);
  }
}

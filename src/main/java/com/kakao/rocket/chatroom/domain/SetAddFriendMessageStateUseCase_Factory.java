/*
 * Builds SetAddFriendMessageStateUseCase objects for Dagger's Factory interface from a
 * ChatRoomRepository provider that is queried on each get() call.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatRoomRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SetAddFriendMessageStateUseCase_Factory implements Factory<SetAddFriendMessageStateUseCase> {
  private final Provider<ChatRoomRepository> chatRoomRepositoryProvider;

  private SetAddFriendMessageStateUseCase_Factory(
      Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    this.chatRoomRepositoryProvider = chatRoomRepositoryProvider;
  }

  @Override
  public SetAddFriendMessageStateUseCase get() {
    // Every call builds a distinct use case, so the instance fields of one object are separate
    // from those of an object returned by a later call.
    return newInstance(chatRoomRepositoryProvider.get());
  }

  public static SetAddFriendMessageStateUseCase_Factory create(
      Provider<ChatRoomRepository> chatRoomRepositoryProvider) {
    return new SetAddFriendMessageStateUseCase_Factory(chatRoomRepositoryProvider);
  }

  public static SetAddFriendMessageStateUseCase newInstance(ChatRoomRepository chatRoomRepository) {
    return new SetAddFriendMessageStateUseCase(chatRoomRepository);
  }
}

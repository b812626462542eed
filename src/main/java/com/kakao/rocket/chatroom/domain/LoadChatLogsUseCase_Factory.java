/*
 * Builds LoadChatLogsUseCase objects for Dagger's Factory interface, wrapping a ChatLogRepository
 * provider that is read at each get() call.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatLogRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadChatLogsUseCase_Factory implements Factory<LoadChatLogsUseCase> {
  private final Provider<ChatLogRepository> chatLogRepositoryProvider;

  private LoadChatLogsUseCase_Factory(Provider<ChatLogRepository> chatLogRepositoryProvider) {
    this.chatLogRepositoryProvider = chatLogRepositoryProvider;
  }

  @Override
  public LoadChatLogsUseCase get() {
    return newInstance(chatLogRepositoryProvider.get());
  }

  public static LoadChatLogsUseCase_Factory create(
      Provider<ChatLogRepository> chatLogRepositoryProvider) {
    return new LoadChatLogsUseCase_Factory(chatLogRepositoryProvider);
  }

  /**
   * Construction step shared by get() and by callers that already hold a ChatLogRepository and
   * need no provider in between.
   */
  public static LoadChatLogsUseCase newInstance(ChatLogRepository chatLogRepository) {
    return new LoadChatLogsUseCase(chatLogRepository);
  }
}

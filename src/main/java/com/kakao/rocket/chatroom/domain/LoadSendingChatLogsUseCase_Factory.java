/*
 * Builds LoadSendingChatLogsUseCase objects for Dagger's Factory interface, holding a
 * ChatLogRepository provider that is consulted once per get() call.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatLogRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadSendingChatLogsUseCase_Factory implements Factory<LoadSendingChatLogsUseCase> {
  private final Provider<ChatLogRepository> chatLogRepositoryProvider;

  private LoadSendingChatLogsUseCase_Factory(
      Provider<ChatLogRepository> chatLogRepositoryProvider) {
    this.chatLogRepositoryProvider = chatLogRepositoryProvider;
  }

  @Override
  public LoadSendingChatLogsUseCase get() {
    return newInstance(chatLogRepositoryProvider.get());
  }

  /**
   * Stores the provider untouched; because the lookup waits for get(), the factory can be created
   * before the repository's own dependencies are ready.
   */
  public static LoadSendingChatLogsUseCase_Factory create(
      Provider<ChatLogRepository> chatLogRepositoryProvider) {
    return new LoadSendingChatLogsUseCase_Factory(chatLogRepositoryProvider);
  }

  public static LoadSendingChatLogsUseCase newInstance(ChatLogRepository chatLogRepository) {
    return new LoadSendingChatLogsUseCase(chatLogRepository);
  }
}

/*
 * Builds LoadSearchChatLogsUseCase objects for Dagger's Factory interface from a ChatLogRepository
 * provider, deferring the provider lookup until get() is called.
 */
package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatLogRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadSearchChatLogsUseCase_Factory implements Factory<LoadSearchChatLogsUseCase> {
  private final Provider<ChatLogRepository> chatLogRepositoryProvider;

  private LoadSearchChatLogsUseCase_Factory(Provider<ChatLogRepository> chatLogRepositoryProvider) {
    this.chatLogRepositoryProvider = chatLogRepositoryProvider;
  }

  @Override
  public LoadSearchChatLogsUseCase get() {
    // Each call yields a separate use case; a failure inside the provider surfaces here as an
    // exception before construction.
    return newInstance(chatLogRepositoryProvider.get());
  }

  public static LoadSearchChatLogsUseCase_Factory create(
      Provider<ChatLogRepository> chatLogRepositoryProvider) {
    return new LoadSearchChatLogsUseCase_Factory(chatLogRepositoryProvider);
  }

  public static LoadSearchChatLogsUseCase newInstance(ChatLogRepository chatLogRepository) {
    return new LoadSearchChatLogsUseCase(chatLogRepository);
  }
}

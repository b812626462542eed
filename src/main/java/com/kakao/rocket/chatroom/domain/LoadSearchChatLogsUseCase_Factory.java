package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatLogRepository;

import hf.b_2;
import hf.f_2;

/**
 * Every get() fetches a ChatLogRepository from the provider and returns a new
 * LoadSearchChatLogsUseCase.
 */
public final class LoadSearchChatLogsUseCase_Factory implements b_2<LoadSearchChatLogsUseCase> {
  private final f_2<ChatLogRepository> chatLogRepositoryProvider;

  private LoadSearchChatLogsUseCase_Factory(f_2<ChatLogRepository> chatLogRepositoryProvider) {
    this.chatLogRepositoryProvider = chatLogRepositoryProvider;
  }

  @Override
  public LoadSearchChatLogsUseCase get() {
    return newInstance(chatLogRepositoryProvider.get());
  }

  public static LoadSearchChatLogsUseCase_Factory create(
      f_2<ChatLogRepository> chatLogRepositoryProvider) {
    return new LoadSearchChatLogsUseCase_Factory(chatLogRepositoryProvider);
  }

  /**
   * Builds the use case from a ChatLogRepository the caller already holds, bypassing the provider.
   */
  public static LoadSearchChatLogsUseCase newInstance(ChatLogRepository chatLogRepository) {
    return new LoadSearchChatLogsUseCase(chatLogRepository);
  }
}

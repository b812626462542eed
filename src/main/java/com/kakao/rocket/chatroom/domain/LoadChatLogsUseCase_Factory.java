package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatLogRepository;

import hf.b_2;
import hf.f_2;

/**
 * Every get() fetches a ChatLogRepository from the provider and returns a new LoadChatLogsUseCase.
 */
public final class LoadChatLogsUseCase_Factory implements b_2<LoadChatLogsUseCase> {
  private final f_2<ChatLogRepository> chatLogRepositoryProvider;

  private LoadChatLogsUseCase_Factory(f_2<ChatLogRepository> chatLogRepositoryProvider) {
    this.chatLogRepositoryProvider = chatLogRepositoryProvider;
  }

  @Override
  public LoadChatLogsUseCase get() {
    return newInstance(chatLogRepositoryProvider.get());
  }

  public static LoadChatLogsUseCase_Factory create(
      f_2<ChatLogRepository> chatLogRepositoryProvider) {
    return new LoadChatLogsUseCase_Factory(chatLogRepositoryProvider);
  }

  /**
   * Builds the use case from a ChatLogRepository the caller already holds, bypassing the provider.
   */
  public static LoadChatLogsUseCase newInstance(ChatLogRepository chatLogRepository) {
    return new LoadChatLogsUseCase(chatLogRepository);
  }
}

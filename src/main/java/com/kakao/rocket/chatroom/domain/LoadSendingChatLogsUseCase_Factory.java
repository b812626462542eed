package com.kakao.rocket.chatroom.domain;

import com.kakao.rocket.chatroom.data.ChatLogRepository;

import hf.b_2;
import hf.f_2;

/**
 * Every get() fetches a ChatLogRepository from the provider and returns a new
 * LoadSendingChatLogsUseCase.
 */
public final class LoadSendingChatLogsUseCase_Factory implements b_2<LoadSendingChatLogsUseCase> {
  private final f_2<ChatLogRepository> chatLogRepositoryProvider;

  private LoadSendingChatLogsUseCase_Factory(
      f_2<ChatLogRepository> chatLogRepositoryProvider) {
    this.chatLogRepositoryProvider = chatLogRepositoryProvider;
  }

  @Override
  public LoadSendingChatLogsUseCase get() {
    return newInstance(chatLogRepositoryProvider.get());
  }

  public static LoadSendingChatLogsUseCase_Factory create(
      f_2<ChatLogRepository> chatLogRepositoryProvider) {
    return new LoadSendingChatLogsUseCase_Factory(chatLogRepositoryProvider);
  }

  /**
   * Builds the use case from a ChatLogRepository the caller already holds, with no provider
   * lookup.
   */
  public static LoadSendingChatLogsUseCase newInstance(ChatLogRepository chatLogRepository) {
    return new LoadSendingChatLogsUseCase(chatLogRepository);
  }
}

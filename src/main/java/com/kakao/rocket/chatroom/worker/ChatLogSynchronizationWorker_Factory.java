/*
 * Builds the chat log synchronization worker from a context and worker parameters supplied at run
 * time, plus a use case taken from a provider. get asks the provider for the use case on each
 * call, then passes all three values to newInstance, which calls the worker's constructor.
 */
package com.kakao.rocket.chatroom.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.kakao.rocket.chatroom.domain.LoadChatLogsUseCase;

import dagger.internal.Provider;

public final class ChatLogSynchronizationWorker_Factory {
  /**
   * A provider rather than a resolved use case, so the lookup happens at each get call and not
   * when the factory is created.
   */
  private final Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider;

  private ChatLogSynchronizationWorker_Factory(
      Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider) {
    this.loadChatLogsUseCaseProvider = loadChatLogsUseCaseProvider;
  }

  public ChatLogSynchronizationWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, loadChatLogsUseCaseProvider.get());
  }

  public static ChatLogSynchronizationWorker_Factory create(
      Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider) {
    return new ChatLogSynchronizationWorker_Factory(loadChatLogsUseCaseProvider);
  }

  public static ChatLogSynchronizationWorker newInstance(Context appContext,
      WorkerParameters workerParams, LoadChatLogsUseCase loadChatLogsUseCase) {
    return new ChatLogSynchronizationWorker(appContext, workerParams, loadChatLogsUseCase);
  }
}

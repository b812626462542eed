package com.kakao.rocket.chatroom.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;

@dagger.Module
public interface ChatLogSynchronizationWorker_HiltModule {
  /**
   * Exposes the worker's assisted factory under the wider factory type.
   */
  @Binds
  WorkerAssistedFactory<? extends ListenableWorker> bind(ChatLogSynchronizationWorker_AssistedFactory factory);
}

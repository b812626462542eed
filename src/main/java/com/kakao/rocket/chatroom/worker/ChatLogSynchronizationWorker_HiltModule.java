package com.kakao.rocket.chatroom.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ChatLogSynchronizationWorker_HiltModule {
  /**
   * Exposes the worker's assisted factory under the wider factory type, in the map of the worker
   * factory under the worker's class name.
   */
  @Binds
  @IntoMap
  @StringKey("com.kakao.rocket.chatroom.worker.ChatLogSynchronizationWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(ChatLogSynchronizationWorker_AssistedFactory factory);
}

package com.kakao.rocket.chatroom.worker;

import androidx.hilt.work.c_2;
import androidx.work.x_2;

import dagger.Binds;

@dagger.Module
public interface ChatLogSynchronizationWorker_HiltModule {
  /**
   * Exposes the worker's assisted factory under the wider factory type.
   */
  @Binds
  c_2<? extends x_2> bind(ChatLogSynchronizationWorker_AssistedFactory factory);
}

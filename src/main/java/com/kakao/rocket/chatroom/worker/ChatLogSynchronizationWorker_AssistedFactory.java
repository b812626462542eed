/*
 * Declares the factory that builds the chat log synchronization worker from the context and worker
 * parameters supplied at run time, with its other dependencies injected.
 */
package com.kakao.rocket.chatroom.worker;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ChatLogSynchronizationWorker_AssistedFactory extends WorkerAssistedFactory<ChatLogSynchronizationWorker> {
  @Override
  ChatLogSynchronizationWorker create(Context context, WorkerParameters parameters);
}

package com.kakao.rocket.chatroom.worker;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

/**
 * Assisted factory for the chat log sync worker; the caller supplies the context and worker
 * parameters at creation time.
 */
public interface ChatLogSynchronizationWorker_AssistedFactory extends WorkerAssistedFactory {
  @Override
  ListenableWorker create(Context context, WorkerParameters parameters);
}

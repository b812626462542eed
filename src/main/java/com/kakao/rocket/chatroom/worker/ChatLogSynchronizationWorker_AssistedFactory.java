package com.kakao.rocket.chatroom.worker;

import android.content.Context;

import androidx.hilt.work.c_2;
import androidx.work.WorkerParameters;
import androidx.work.x_2;

/**
 * Assisted factory for the chat log sync worker; the caller supplies the context and worker
 * parameters at creation time.
 */
public interface ChatLogSynchronizationWorker_AssistedFactory extends c_2 {
  @Override
  x_2 create(Context context, WorkerParameters parameters);
}
